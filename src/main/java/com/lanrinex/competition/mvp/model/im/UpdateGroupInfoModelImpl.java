/*
 * Adds members to a group, given its tid and owner, through the shared API, and returns an
 * unsubscribed Flowable of the IM result.
 */
package com.lanrinex.competition.mvp.model.im;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.IMResult;
import com.lanrinex.competition.mvp.contract.im.UpdateGroupInfoContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * 圈组信息更新
 */
public class UpdateGroupInfoModelImpl implements UpdateGroupInfoContract.Model {
    @Override
    public Flowable<BaseEntity<IMResult>> startAddGroupMember(String tid, String ownerId, String members) {
        // The 0 and the message text are fixed, so every add-member request sends the same values
        // for them.
        return RetrofitClient.getInstance().getApi().addGroupMember(tid, ownerId, members, 0, "快来一起开黑啊~");
    }
}
