/*
 * Loads the list of accounts a user follows and toggles following for one of them, through the
 * shared API. Each result comes back as an unsubscribed Flowable, and this class keeps no state.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.mvp.contract.MyFocusContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

public class MyFocusModelImpl implements MyFocusContract.Model {
    @Override
    public Flowable<BaseEntity<MineFocusEntity>> queryFocusList(String accountId, int type, int currentPage) {
        // The values 1 and 10 are fixed here and sent ahead of currentPage.
        return RetrofitClient.getInstance().getApi().queryFocusList(accountId, 1, 10, currentPage);
    }

    @Override
    public Flowable<BaseEntity<RelationActionEntity>> toggleFollowStatus(String accountId, String facountid, int type) {
        // This is the same toggleFollowStatus call as in the fans and user page models, so a
        // change to its API signature touches all three.
        return RetrofitClient.getInstance().getApi().toggleFollowStatus(accountId, facountid, type);
    }
}
