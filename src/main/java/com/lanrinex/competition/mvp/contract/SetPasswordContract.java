/*
 * Declares the contract for setting a password after registration. The presenter takes a loading
 * dialog and the new password. The model sends the password and returns the reply as a Flowable.
 * The view has three outcome callbacks.
 */
package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

/**
 * 设置密码
 */
public interface SetPasswordContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 注册完后更新密码
         *
         * @param loadingDialog 加载弹窗
         * @param password      新密码
         */
        public abstract void updatePassWord(MaterialDialog loadingDialog, String password);

    }

    interface Model extends BaseModel {

        Flowable<BaseEntity<String>> setPassword(String pwd);

    }

    interface View extends BaseView {

        /**
         * Unlike the other two callbacks, this one receives a TYAppException rather than a server
         * reply, so errors reach the view on a separate path.
         */
        void onSetPwdErrorCallback(TYAppException entity);

        void onSetPwdCallback(BaseEntity<String> entity);

        void onSetPwdFailedCallback(BaseEntity<String> entity);
    }
}
