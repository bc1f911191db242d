package com.lanrinex.competition.core;

import com.lanrinex.competition.ui.mine.relation.MyFansFragment;
import com.lanrinex.competition.ui.mine.relation.MyFollowFragment;
import com.lanrinex.competition.ui.mine.relation.MyGroupsFragment;

/**
 * 项目配置
 */
public class AppConfig {

    /**
     * 首页资讯tab数据(按照时间排序)
     */
    public static final float RATIO_INFO_SINGLE = 0.67f;
    /**
     * 首页资讯3张图片
     */
    public static final float RATIO_INFO_THREE = 0.67f;
    /**
     * 首页banner默认
     */
    public static final float RATIO_BANNER_DEFAULT = 0.41f;
    /**
     * 社区帖子单张
     */
    public static final float RATIO_COMMUNITY_SINGLE = 0.51f;
    /**
     * 社区帖子两张
     */
    public static final float RATIO_COMMUNITY_TWO = 0.28f;
    /**
     * 社区帖子3张
     */
    public static final float RATIO_COMMUNITY_THREE = 0.8f;
    /**
     * 视频帖子单张
     */
    public static final float RATIO_VIDEO_SINGLE = 0.51f;
    /**
     * 首页 资讯 tab segmentation
     */
    public static final String[] INFO_SEGMENT_ARRAY = {"按时间", "按热度"};
    /**
     * 我的 -> 群组、粉丝、关注 标题
     */
    public static final String[] TITLE_MINE_RELATION_ITEM = {"我的群组", "我的粉丝", "我的关注"};
    /**
     * 他的 -> 群组、粉丝、关注 标题
     */
    public static final String[] TITLE_OTHER_RELATION_ITEM = {"Ta的群组", "Ta的粉丝", "Ta的关注"};
    /**
     * 我的 -> 群组、粉丝、关注
     */
    public static final Class[] CLASSES_MINE_RELATION_COLLECT = {
            MyGroupsFragment.class, MyFansFragment.class, MyFollowFragment.class};


}
