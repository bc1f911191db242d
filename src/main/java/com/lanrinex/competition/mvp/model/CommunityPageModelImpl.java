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
    public Flowable<BaseEntity<CommunityListEntity>> queryCommunityList(int url_index, int platformid, int page_index) {
        // The log labels differ from the parameter names: url_index is logged as gameType,
        // platformid as gameId and page_index as offset.
        LogUtils.i("####gameType= " + url_index + " ,gameId= " + platformid + " ," +
                "offset= " + page_index);
        
        // Arguments are passed through in the same order.
        return RetrofitClient.getInstance().getApi().queryCommunityList(url_index, platformid, page_index);
    }
    
    @Override
    public Flowable<BaseEntity<Boolean>> followGame(String uid, int gid) {
        return RetrofitClient.getInstance().getApi().followGame(uid, gid);
    }

    @Override
    public Flowable<BaseEntity<Boolean>> praisePosts(String account, int type, String sid) {
        return RetrofitClient.getInstance().getApi().praisePosts(account, type, sid);
    }

    @Override
    public Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String sid, String type) {
        return RetrofitClient.getInstance().getApi().refreshInfoItem(sid, type);
    }
}
