/*
 * Fetches the group list for one account through the shared RetrofitClient API. It returns the
 * unsubscribed Flowable to the presenter, which owns subscribing and threading.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineGroupsEntity;
import com.lanrinex.competition.mvp.contract.MyGroupsContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * 我的圈子
 */
public class MyGroupsModelImpl implements MyGroupsContract.Model {
    @Override
    public Flowable<BaseEntity<MineGroupsEntity>> queryGroupsList(String accountId, int currentPage) {
        return RetrofitClient.getInstance().getApi().queryGroupList(accountId);
    }
}
