/*
 * Sends the edited nickname, avatar, description and gender to the model and passes the server's
 * reply to the view. BaseProgressSubscriber, tied to the given dialog, splits the reply into a
 * success callback and a failure callback.
 */
package com.lanrinex.competition.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.mvp.base.UpdateAccNameContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;

public class UpdateAccPresenterImpl extends UpdateAccNameContract.Presenter {

    @Override
    public void startUpdateAccountName(MaterialDialog dialog, String nickName, String avatar, String desc, String gender) {
        // All four values go to the model unchanged. Only the view callbacks below are overridden,
        // so error handling stays with BaseProgressSubscriber.
        mRxManager.add(mModelMeta.updateAccountName(nickName, avatar, desc, gender).compose(RxSchedulers.<BaseEntity<String>>io_main())
                .subscribeWith(new BaseProgressSubscriber<String>(dialog, false) {

                    @Override
                    public void _handleSuccess(BaseEntity<String> baseEntity) {
                        mViewMeta.onUpdateCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> baseEntity) {
                        mViewMeta.onUpdateFailedCallback(baseEntity);
                    }
                }));
    }
}
