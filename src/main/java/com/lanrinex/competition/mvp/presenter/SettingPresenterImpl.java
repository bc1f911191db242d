/*
 * Signs the user out through the model and, if the model emits true, clears the logged-in data
 * through DbHelper and replaces the application's user with an empty UserEntity. The subscription
 * is added to mRxManager, and the view's onLoginOutCallback runs on both completion and error.
 */
package com.lanrinex.competition.mvp.presenter;

import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.contract.SettingContract;
import com.lanrinex.competition.rx.RxSchedulers;

import io.reactivex.subscribers.DisposableSubscriber;

public class SettingPresenterImpl extends SettingContract.Presenter {


    @Override
    public void onPreHandle() {

    }

    @Override
    public void doLoginOut() {
        mRxManager.add(mModelMeta.doLoginOut().compose(RxSchedulers.<Boolean>io_main())
                .subscribeWith(new DisposableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On false the local user data is kept, but onComplete still notifies the
                        // view, so the callback alone does not mean the logout succeeded.
                        if (aBoolean) {
                            DbHelper.getInstance().loginOut();
                            TYApplication.getInstance().setUserEntity(new UserEntity());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Error and completion are both terminal, so only one of them fires and
                        // the view gets exactly one callback per doLoginOut call.
                        mViewMeta.onLoginOutCallback();
                    }

                    @Override
                    public void onComplete() {
                        mViewMeta.onLoginOutCallback();
                    }
                }));
    }
}
