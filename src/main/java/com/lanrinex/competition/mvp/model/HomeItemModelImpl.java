/*
 * Implements the home tab model on the shared Retrofit API. It loads the first screen by game id,
 * fetches further pages of news sorted either by time or by comment count, and refreshes a single
 * item. Several parameters the contract passes in are dropped before the request.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.mvp.contract.HomeItemContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * V - P - M
 * 底部导航-首页模块的model
 */
public class HomeItemModelImpl implements HomeItemContract.Model {
    
    /**
     * Only gameId reaches the API. The refresh flag, tag and page are ignored, so the
     * request depends on gameId alone.
     */
    @Override
    public Flowable<BaseEntity<HomeListEntity>> queryHomeList(boolean isNeedRefreshData,
                                                              String tag,
                                                              int currentPage,
                                                              int gameId) {
        return RetrofitClient.getInstance().getApi().queryHomeList(gameId);
    }
    
    @Override
    public Flowable<BaseEntity<HomeListEntity.NewsListBean>>
    queryHomeInformationList(boolean isNeedRefreshData,
                             String tag,
                             int currentPage,
                             boolean isSortByTime,
                             int gameId) {
        // Each page of news asks for 10 entries, whatever the caller's page number.
        int pagesize = 10;
        // comment and time are opposite flags. isSortByTime true sends comment 0 and time 1; false
        // sends comment 1 and time 0, so exactly one is set.
        int comment = !isSortByTime ? 1 : 0;
        int time = isSortByTime ? 1 : 0;
        
        // isNeedRefreshData and tag are not sent.
        return RetrofitClient.getInstance().getApi().queryHomeMoreList(pagesize, currentPage, comment, time, gameId);
    }
    
    /**
     * The id and type are forwarded unchanged, as in CommunityPageModelImpl's refreshInfoItem.
     */
    @Override
    public Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String id, String type) {
        
        return RetrofitClient.getInstance().getApi().refreshInfoItem(id, type);
    }
}
