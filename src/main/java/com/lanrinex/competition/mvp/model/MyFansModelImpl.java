/*
 * Loads the fans list for an account and follows or unfollows one fan, handing both requests to
 * the shared API. Each result comes back as an unsubscribed Flowable. RetrofitClient.getInstance()
 * is looked up on every call, so this class keeps no state of its own.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.mvp.contract.MyFansContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

public class MyFansModelImpl implements MyFansContract.Model {
    @Override
    public Flowable<BaseEntity<MineFansEntity>> queryMineFansList(boolean isRefresh, String accountId, int currentPage) {
        // The values 2 and 10 are fixed here and sent ahead of currentPage, so callers can vary
        // only the account and the page.
        return RetrofitClient.getInstance().getApi().queryFansList(accountId, 2, 10, currentPage);
    }

    @Override
    public Flowable<BaseEntity<RelationActionEntity>> toggleFollowStatus(String accountId, String facountid, int type) {
        return RetrofitClient.getInstance().getApi().toggleFollowStatus(accountId, facountid, type);
    }
}
