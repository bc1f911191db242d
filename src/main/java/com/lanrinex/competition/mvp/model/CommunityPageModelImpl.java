/*
 * Implements the community home page model by passing each call straight to the shared Retrofit
 * API. It fetches the post list by game type, game id and offset, follows a game, praises a post
 * and refreshes a single item. Only the list query adds a step, logging its three arguments before
 * building the request.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.mvp.contract.CommunityPageContract;
import com.lanrinex.competition.net.RetrofitClient;
import com.lanrinex.competition.util.LogUtils;

import io.reactivex.Flowable;

/**
 * 社区首页
 */
public class CommunityPageModelImpl implements CommunityPageContract.Model {
    
    @Override
    public Flowable<BaseEntity<CommunityListEntity>> queryCommunityList(int gameType, int gameId, int offset) {
        // The log line is written each time this method is called, whether or not the returned
        // Flowable is ever subscribed.
        LogUtils.i("####gameType= " + gameType + " ,gameId= " + gameId + " ," +
                "offset= " + offset);
        
        return RetrofitClient.getInstance().getApi().queryCommunityList(gameType, gameId, offset);
    }
    
    @Override
    public Flowable<BaseEntity<Boolean>> followGame(String uid, int gid) {
        return RetrofitClient.getInstance().getApi().followGame(uid, gid);
    }

    /**
     * The account, type and post id go to the API in the order received.
     */
    @Override
    public Flowable<BaseEntity<Boolean>> praisePosts(String account, int type, String postId) {
        return RetrofitClient.getInstance().getApi().praisePosts(account, type, postId);
    }

    /**
     * Uses the same API call as HomeItemModelImpl's refreshInfoItem.
     */
    @Override
    public Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String id, String type) {
        return RetrofitClient.getInstance().getApi().refreshInfoItem(id, type);
    }
}
