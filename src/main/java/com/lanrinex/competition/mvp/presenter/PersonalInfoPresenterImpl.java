/*
 * Handles the personal-info screen: uploading image parts and updating the profile fields. Both
 * requests run through RxSchedulers.io_main() with a BaseProgressSubscriber built from the
 * caller's dialog and false. Each subscription is handed to mRxManager, and results go back to
 * mViewMeta.
 */
package com.lanrinex.competition.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.mvp.contract.PersonalInfoContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;

import java.util.List;

import okhttp3.MultipartBody;

public class PersonalInfoPresenterImpl extends PersonalInfoContract.Presenter {

    /**
     * Intentionally empty: nothing needs preparing before this presenter's requests.
     */
    @Override
    public void onPreHandle() {

    }

    @Override
    public void uploadImg(MaterialDialog progressDialog, List<MultipartBody.Part> filesList) {
        // The whole list of multipart parts goes to the model in one upload call, and one
        // UploadImg entity comes back for it.
        mRxManager.add(mModelMeta.uploadFile(filesList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<UploadImg>(progressDialog,false) {

                    @Override
                    public void _handleSuccess(BaseEntity<UploadImg> baseEntity) {
                        mViewMeta.onUploadCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UploadImg> baseEntity) {
                        mViewMeta.onUploadFailedCallback(baseEntity);
                    }
                }));
    }

    @Override
    public void startUpdateAccountName(MaterialDialog progressDialog, String nickname, String avatar, String introduction, String gender, int actionType) {
        // All four fields go out in one request. On success the view also gets avatar, gender and
        // actionType back unchanged; actionType is never sent to the server. On failure it gets
        // only the entity.
        mRxManager.add(mModelMeta.updateAccountName(nickname, avatar, introduction, gender)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<String>(progressDialog,false) {
                    @Override
                    public void _handleSuccess(BaseEntity<String> baseEntity) {
                        mViewMeta.onUpdateCallback(avatar, baseEntity, gender, actionType);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> baseEntity) {
                        mViewMeta.onUpdateFailedCallback(baseEntity);
                    }
                }));
    }
}
