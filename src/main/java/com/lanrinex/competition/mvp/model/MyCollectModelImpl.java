/*
 * Fetches a user's collected items page by page and removes one of them, both through the shared
 * RetrofitClient API. Each result comes back as an unsubscribed Flowable for the presenter to
 * subscribe to.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineCollectEntity;
import com.lanrinex.competition.mvp.contract.MyCollectContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

public class MyCollectModelImpl implements MyCollectContract.Model {
    @Override
    public Flowable<BaseEntity<MineCollectEntity>> queryCollectList(String accountid, int pageSize, int pageNumber) {
        return RetrofitClient.getInstance().getApi().queryMineCollectList(accountid, pageSize, pageNumber);
    }

    /**
     * There is no separate delete request here: removal reuses collectData and passes actionType,
     * type and obj_id through unchanged, so the caller's actionType decides what that call does.
     */
    @Override
    public Flowable<BaseEntity<String>> delCollectItem(String accountId, int actionType, String type, String obj_id) {
        return RetrofitClient.getInstance().getApi().collectData(accountId, actionType, type, obj_id);
    }
}
