/*
 * Updates an account's nickname, avatar, introduction and gender through the shared API's
 * updateAccountInfo call, the same call the personal info and user page models use. The result is
 * returned unsubscribed.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.mvp.base.UpdateAccNameContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

public class UpdateAccModelImpl implements UpdateAccNameContract.Model {
    @Override
    public Flowable<BaseEntity<String>> updateAccountName(String nickName, String avatar, String introduction, String gender) {
        return RetrofitClient.getInstance().getApi().updateAccountInfo(nickName, avatar, introduction, gender);
    }
}
