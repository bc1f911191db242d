/*
 * Sends a new password as given to the shared API's setPassword call and returns the unsubscribed
 * Flowable to the presenter.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.mvp.contract.SetPasswordContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

public class SetPasswordModelImpl implements SetPasswordContract.Model {

    @Override
    public Flowable<BaseEntity<String>> setPassword(String password) {
        return RetrofitClient.getInstance().getApi().setPassword(password);
    }
}
