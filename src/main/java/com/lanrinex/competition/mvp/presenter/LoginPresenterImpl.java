/*
 * Drives the login screen's requests: verify code, register, password login, QQ login, cookie
 * check, saving the user locally and logout on token expiry. Each method takes a request from
 * mModelMeta, applies RxSchedulers.io_main(), and hands the subscription to mRxManager. Results go
 * back to mViewMeta through success, failure or error callbacks. Register and both login paths
 * report through the same pair of view callbacks. saveUserData is the only method that writes to
 * the local database through DbHelper, and it returns the entity it was given rather than anything
 * the database produces.
 */
package com.lanrinex.competition.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.LoginContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import org.reactivestreams.Publisher;

public class LoginPresenterImpl extends LoginContract.Presenter {


    @Override
    public void getVerifyCode(MaterialDialog dialog, String phoneCode) {
        // The dialog and the flag true go to BaseProgressSubscriber. The same flag is true in
        // register, login and testCookie and false in startQQLogin.
        mRxManager.add(mModelMeta.getVerifyCode(phoneCode)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<String>(dialog, true) {

                    @Override
                    public void _handleSuccess(BaseEntity<String> baseEntity) {
                        mViewMeta.onVerifyCodeCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> baseEntity) {
                        // A null failure entity is dropped here, so the view gets no failure
                        // callback at all. The register and login failure handlers pass their
                        // entity on without this check.
                        if (baseEntity != null) {
                            mViewMeta.onVerifyCodeFailedCallback(baseEntity);
                        }
                    }

                    @Override
                    public void _handleError(TYAppException lxException) {
                        // The base error handling runs first, and the view is told only after it
                        // returns.
                        super._handleError(lxException);
                        mViewMeta.onVerifyCodeErrorCallback(lxException);
                    }
                }));
    }

    @Override
    public void register(MaterialDialog dialog, String phoneCode, String verifyCode, String versionName) {
        // Registration needs the phone, the verify code and the version name. A success reaches
        // the same view callback as a login, so the view cannot tell which request produced the
        // user.
        mRxManager.add(mModelMeta.register(phoneCode, verifyCode, versionName)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<UserEntity>(dialog, true) {

                    @Override
                    public void _handleSuccess(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterOrLoginCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterOrLoginFailedCallback(baseEntity);
                    }
                }));
    }

    @Override
    public void saveUserData(final UserEntity userEntity) {
        // insertUserByRx emits a Long, which the flatMap throws away and replaces with the
        // userEntity passed in. onNext therefore always receives the caller's own object.
        mRxManager.add(DbHelper.getInstance().insertUserByRx(userEntity)
                .compose(RxSchedulers.io_main())
                .flatMap((Function<Long, Publisher<UserEntity>>) aLong -> Flowable.just(userEntity))
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableSubscriber<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        mViewMeta.onSaveUserDataCallback(userEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Here userEntity is the method parameter, not onNext's argument, so the
                        // view gets back the entity that failed to save.
                        mViewMeta.onSaveUserDataFailedCallback(userEntity);
                    }

                    // Completion is ignored. The view learns of a successful save only through
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void login(MaterialDialog dialog, String phoneCode, String passWord, String versionName) {
        // Same flow as register, sending a password instead of a verify code, with the same shared
        // view callbacks.
        mRxManager.add(mModelMeta.login(phoneCode, passWord, versionName)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<UserEntity>(dialog, true) {

                    @Override
                    public void _handleSuccess(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterOrLoginCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterOrLoginFailedCallback(baseEntity);
                    }
                }));
    }

    @Override
    public void startQQLogin(MaterialDialog progressDialog, String openId, String nickName, String gender, String avatar) {
        // The QQ profile fields are passed straight to the model. This is the only login path that
        // builds its progress subscriber with false.
        mRxManager.add(mModelMeta.startQQLogin(openId, nickName, gender, avatar)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<UserEntity>(progressDialog,false) {

                    @Override
                    public void _handleSuccess(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterOrLoginCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterOrLoginFailedCallback(baseEntity);
                    }
                }));
    }

    @Override
    public void testCookie(MaterialDialog progressDialog) {
        // Only a boolean reaches the view: true on success, false on failure. Errors are not
        // overridden here, so they go only to BaseProgressSubscriber's handling and no view
        // callback runs.
        mRxManager.add(mModelMeta.testCookie()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<UserEntity>(progressDialog, true) {
                    @Override
                    public void _handleSuccess(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onCookieTestCallback(true);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onCookieTestCallback(false);
                    }
                }));
    }

    @Override
    public void doTokenInvalid() {
        // onTokenInvalid runs on completion and also on error, so the view is told either way. The
        // application user is refreshed only when a true value arrives, and a false value changes
        // nothing.
        mRxManager.add(mModelMeta.doLoginOut()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {//退出登录成功
                            TYApplication.getInstance().updateUser();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mViewMeta.onTokenInvalid();
                    }

                    @Override
                    public void onComplete() {
                        mViewMeta.onTokenInvalid();
                    }
                }));
    }
}
