/*
 * Declares the profile-editing contract. The presenter takes a loading dialog and starts either a
 * profile update or an image upload. The model returns each server reply as a Flowable of
 * BaseEntity. The view has a success and a failure callback for each request. The presenter is
 * typed on this file's own Model and View through BasePresenter, so an implementation must pair
 * exactly these two.
 */
package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 个人信息
 */
public interface PersonalInfoContract {
    
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Unlike the model's updateAccountName, this takes an actionType, and the view's
         * onUpdateCallback also takes one.
         */
        public abstract void startUpdateAccountName(MaterialDialog loadingDialog, String nickname, String avatar, String introduction, String gender,
                                                    int actionType);
    
        /**
         * The parts list matches the model's uploadFile argument, and the view offers
         * onUploadCallback and onUploadFailedCallback for the UploadImg reply.
         */
        public abstract void uploadImg(MaterialDialog loadingDialog, List<MultipartBody.Part> parts);
    }
    
    interface Model extends BaseModel {
        /**
         * 更新账户名称
         */
        Flowable<BaseEntity<String>> updateAccountName(String nickname, String avatar, String introduction, String gender);
    
        /**
         * 上传图片
         */
        Flowable<BaseEntity<UploadImg>> uploadFile(List<MultipartBody.Part> parts);
    }
    
    interface View extends BaseView {
        /**
         * On success the view gets the avatar, the gender and the action type along with the
         * server reply. On failure it gets only the reply.
         */
        void onUpdateCallback(String avatar, BaseEntity<String> entity, String gender, int actionType);
    
        void onUpdateFailedCallback(BaseEntity<String> entity);
    
        void onUploadCallback(BaseEntity<UploadImg> entity);
    
        void onUploadFailedCallback(BaseEntity<UploadImg> entity);
    }
}
