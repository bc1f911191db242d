/*
 * Sets a new password through mModelMeta and reports the outcome to mViewMeta through one of three
 * callbacks: success, failure or error. The request runs through RxSchedulers.io_main(), and its
 * subscription is handed to mRxManager.
 */
package com.lanrinex.competition.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.SetPasswordContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;

public class SetPwdPresenterImpl extends SetPasswordContract.Presenter {

    /**
     * Intentionally empty: setting a password needs no prior setup.
     */
    @Override
    public void onPreHandle() {
    }

    @Override
    public void updatePassWord(MaterialDialog progressDialog, String pwd) {
        // The password string is passed unchanged to the model.
        mRxManager.add(mModelMeta.setPassword(pwd)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<String>(progressDialog,false) {

                    @Override
                    public void _handleSuccess(BaseEntity<String> baseEntity) {
                        mViewMeta.onSetPwdCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> baseEntity) {
                        mViewMeta.onSetPwdFailedCallback(baseEntity);
                    }

                    @Override
                    public void _handleError(TYAppException lxException) {
                        super._handleError(lxException);
                        // After the base error handling, the view's error callback receives null
                        // rather than the exception, so the view cannot see the cause.
                        mViewMeta.onSetPwdErrorCallback(null);
                    }
                }));
    }
}
