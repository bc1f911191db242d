package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface LoginContract {

    interface View extends BaseView {

        void onRegisterOrLoginCallback(BaseEntity<UserEntity> resultData);

        void onRegisterOrLoginFailedCallback(BaseEntity<UserEntity> resultData);

        void onTokenInvalid();

        void onVerifyCodeCallback(BaseEntity<String> codeNumber);

        void onVerifyCodeErrorCallback(TYAppException exception);

        void onVerifyCodeFailedCallback(BaseEntity<String> codeNumber);

        void onCookieTestCallback(boolean status);

        void onSaveUserDataCallback(UserEntity result);

        void onSaveUserDataFailedCallback(UserEntity result);
    }

    interface Model extends BaseModel {

        Flowable<BaseEntity<UserEntity>> login(String account, String password, String versionName);

        Flowable<BaseEntity<UserEntity>> register(String account, String verifyCode, String versionName);

        Flowable<BaseEntity<String>> getVerifyCode(String mobile);

        Flowable<BaseEntity<UserEntity>> testCookie();

        /**
         * 登出
         * @return
         */
        Flowable<Boolean> doLoginOut();

        Flowable<BaseEntity<UserEntity>> startQQLogin(String openId, String nickName, String gender, String avatar);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void saveUserData(UserEntity userModel);

        public abstract void login(MaterialDialog dialog, String account, String password, String versionName);

        public abstract void register(MaterialDialog dialog, String account, String verifyCode, String versionName);

        public abstract void getVerifyCode(MaterialDialog dialog, String mobile);

        public abstract void testCookie(MaterialDialog dialog);

        public abstract void doTokenInvalid();

        public abstract void startQQLogin(MaterialDialog dialog,String openId, String nickName, String gender, String avatar);

        @Override
        public void onPreHandle() {
        }
    }
}
