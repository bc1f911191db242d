/*
 * Declares the phone registration contract. The presenter requests a verification code, registers
 * with phone number, code and app version name, and saves the returned user. Each outcome has a
 * paired success or failure callback on the view. The model covers only the two network calls.
 * Saving user data has view callbacks but no model method in this contract.
 */
package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

/**
 * 注册契约类
 */
public interface RegisterContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 获取验证码
         *
         * @param dialog 加载提示框
         */
        public abstract void getVerifyCode(MaterialDialog dialog, String phoneNumber);

        /**
         * 用户注册
         *
         * @param verify 验证码
         */
        public abstract void register(MaterialDialog dialog, String phoneNumber, String verify, String versionName);

        /**
         * 保存用户数据到数据库
         */
        public abstract void saveUserData(UserEntity userEntity);

        /**
         * The body is empty, so presenters of this contract do nothing in this step unless they
         * override it again.
         */
        @Override
        public void onPreHandle() {
            //预处理操作
        }
    }


    interface View extends BaseView {

        /**
         * 保存数据成功回调
         */
        void onSaveUserDataCallback(UserEntity entity);

        /**
         * 保存数据失败回调
         */
        void onSaveUserDataFailedCallback(UserEntity entity);

        void onVerifyCodeCallback(BaseEntity<String> entity);

        void onVerifyCodeFailedCallback(BaseEntity<String> entity);

        void onRegisterCallback(BaseEntity<UserEntity> entity);

        void onRegisterFailedCallback(BaseEntity<UserEntity> entity);
    }

    /**
     * LoginModelImpl implements these same two signatures, getVerifyCode and register, for the
     * login contract.
     */
    interface Model extends BaseModel {
        /**
         * 验证码
         */
        Flowable<BaseEntity<String>> getVerifyCode(String phoneNumber);

        /**
         * 用户注册
         *
         * @param phoneNumber 手机号
         * @param verify      验证码
         */
        Flowable<BaseEntity<UserEntity>> register(String phoneNumber, String verify, String versionName);

    }
}
