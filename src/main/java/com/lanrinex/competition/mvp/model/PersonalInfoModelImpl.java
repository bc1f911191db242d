/*
 * Uploads image parts and updates profile fields for the personal info screen, each as a direct
 * pass-through to the shared API. Nothing here links the two calls, so any order between them is
 * left to the presenter.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.mvp.contract.PersonalInfoContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 个人信息
 */
public class PersonalInfoModelImpl implements PersonalInfoContract.Model {
    @Override
    public Flowable<BaseEntity<UploadImg>> uploadFile(List<MultipartBody.Part> fileList) {
        return RetrofitClient.getInstance().getApi().uploadFile(fileList);
    }

    @Override
    public Flowable<BaseEntity<String>> updateAccountName(String nickName, String avatar, String introduction, String gender) {
        // This is the same updateAccountInfo call used by UpdateAccModelImpl and the user page
        // model, and all four fields are always sent together, in this order.
        return RetrofitClient.getInstance().getApi().updateAccountInfo(nickName,avatar,introduction,gender);
    }
}
