/*
 * Logs out through the local DbHelper rather than the network API, and returns its Boolean
 * Flowable to the presenter.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.mvp.contract.SettingContract;

import io.reactivex.Flowable;

public class SettingModelImpl implements SettingContract.Model {
    @Override
    public Flowable<Boolean> doLoginOut() {
        return DbHelper.getInstance().loginOut();
    }
}
