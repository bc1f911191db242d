package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.CreateGroupEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.mvp.contract.CreateGroupContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * V - P - M
 * 创建群
 */
public class CreateGroupModelImpl implements CreateGroupContract.Model {
    /**
     * isNeedRefreshData is not used here.
     */
    @Override
    public Flowable<BaseEntity<MineFansEntity>> queryMineFansList(boolean isNeedRefreshData,
                                                                  String uid, int page_index) {
        // The page size is fixed at 10 per request, and type is fixed as well.
        int pageSize = 10;
        int type = 2;

        // The API order is uid, type, page size, page index, which differs from this
        // method's parameter order.
        return RetrofitClient.getInstance().getApi().queryFansList(uid, type, pageSize, page_index);
    }

    /**
     * 查询群好友列表
     *
     * @param isNeedRefreshData 是否刷新
     * @param accountId         账号id
     * @param groupId           群组id
     * @param currentPage       当前页码
     */
    @Override
    public Flowable<BaseEntity<MineFansEntity.FansBean>> queryMemberList(boolean isNeedRefreshData,
                                                                         String accountId, String groupId,
                                                                         int currentPage) {
        // Same fixed page size of 10 as the fans list. No platform id is sent.
        int pageSize = 10;

        return RetrofitClient.getInstance().getApi().queryMemberList(accountId, groupId,
                pageSize, currentPage);
    }

    /**
     * 创建群
     *
     * @param tname   群名称
     * @param tleader 创建人id
     * @param tmember 群成员id
     * @param msg     验证消息
     * @param magree  成员邀请验证(成员能否加群)
     * @param joinmode  进群方式
     */
    @Override
    public Flowable<BaseEntity<CreateGroupEntity>> createGroup(String tname, String tleader, String tmember,
                                                               String msg, int magree, int joinmode) {
        // These values are fixed, and the caller cannot set them.
        String announcement = "这是群公告";
        String intro = "这是一个描述";
        String icon = "";
        int beinvitemode = 0;
        int invitemode = 0;
        // beinvitemode, invitemode and uptinfomode are all sent as 0.
        int uptinfomode = 0;

        return RetrofitClient.getInstance().getApi().createGroupsChat(tname, tleader,  tmember,
                msg, magree, joinmode, announcement, intro, icon, beinvitemode, invitemode, uptinfomode);
    }
}
