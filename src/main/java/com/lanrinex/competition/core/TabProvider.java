package com.lanrinex.competition.core;

import com.lanrinex.competition.ui.community.CommunityPageFragment;
import com.lanrinex.competition.ui.data.DataPageFragment;
import com.lanrinex.competition.ui.home.HomePageFragment;
import com.lanrinex.competition.ui.infor.InforPageFragment;
import com.lanrinex.competition.ui.mine.MinePageFragment;

/**
 * tab选择类型
 */
public enum TabProvider {

    /**
     * 首页
     */
    HOME(0, HomePageFragment.class.getSimpleName(), false, HomePageFragment.class.getName()),
    /**
     * 数据
     */
    DATA(1, DataPageFragment.class.getSimpleName(), false, DataPageFragment.class.getName()),
    /**
     * 社区
     */
    COMMUNITY(2, CommunityPageFragment.class.getSimpleName(), false, CommunityPageFragment.class.getName()),
    /**
     * 资讯
     */
    INFORMATION(3, InforPageFragment.class.getSimpleName(), false, InforPageFragment.class.getName()),
    /**
     * 我的
     */
    MINE(4, MinePageFragment.class.getSimpleName(), true, MinePageFragment.class.getName());

    public int mPosition;
    public String mAlias;
    public boolean mIsNeedLogin;
    public String mClassName;

    TabProvider(int position, String alias, boolean isNeedLogin, String className) {
        this.mPosition = position;
        this.mAlias = alias;
        this.mIsNeedLogin = isNeedLogin;
        this.mClassName = className;
    }
}
