/*
 * Drives phone registration. getVerifyCode requests an SMS code, register submits the phone, code
 * and version name, and saveUserData stores the returned user locally. Each step reports back to
 * the view through its own success and failure callbacks. All subscriptions are added to
 * mRxManager.
 */
package com.lanrinex.competition.mvp.presenter.action;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.contract.RegisterContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import org.reactivestreams.Publisher;

public class RegisterPresenterImpl extends RegisterContract.Presenter {


    @Override
    public void getVerifyCode(MaterialDialog dialog, String phone) {
        mRxManager.add(mModelMeta.getVerifyCode(phone).compose(RxSchedulers.<BaseEntity<String>>io_main()).
                subscribeWith(new BaseProgressSubscriber<String>(dialog, true) {

                    @Override
                    public void _handleSuccess(BaseEntity<String> baseEntity) {
                        mViewMeta.onVerifyCodeCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> baseEntity) {
                        // A failure with a null entity is dropped, so the view gets no verify-code
                        // callback in that case.
                        if (baseEntity != null)
                            mViewMeta.onVerifyCodeFailedCallback(baseEntity);
                    }
                }));
    }

    @Override
    public void register(MaterialDialog dialog, String phone, String verifyCode, String versionName) {
        mRxManager.add(mModelMeta.register(phone, verifyCode, versionName)
                .compose(RxSchedulers.<BaseEntity<UserEntity>>io_main())
                .subscribeWith(new BaseProgressSubscriber<UserEntity>(dialog, true) {
                    @Override
                    public void _handleSuccess(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UserEntity> baseEntity) {
                        mViewMeta.onRegisterFailedCallback(baseEntity);
                    }
                }));
    }

    @Override
    public void saveUserData(UserEntity userEntity) {
        // The Long emitted by the insert is ignored. flatMap replaces it with the same userEntity
        // that was passed in, so the view gets back the object it saved.
        mRxManager.add(DbHelper.getInstance().insertUserByRx(userEntity)
                .compose(RxSchedulers.<Long>io_main())
                .flatMap(new Function<Long, Publisher<UserEntity>>() {
                    @Override
                    public Publisher<UserEntity> apply(Long aLong) throws Exception {
                        // Here userEntity is the method parameter, captured by the inner class.
                        return Flowable.just(userEntity);
                    }
                })
                .compose(RxSchedulers.<UserEntity>io_main())
                .subscribeWith(new DisposableSubscriber<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        mViewMeta.onSaveUserDataCallback(userEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a failed insert the method's original userEntity is returned to the
                        // view, because no object is emitted on error.
                        mViewMeta.onSaveUserDataFailedCallback(userEntity);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
