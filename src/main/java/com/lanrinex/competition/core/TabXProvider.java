package com.lanrinex.competition.core;

import androidx.fragment.app.Fragment;

import com.lanrinex.competition.ui.community.CommunityPageFragment;
import com.lanrinex.competition.ui.data.DataPageFragment;
import com.lanrinex.competition.ui.home.HomePageFragment;
import com.lanrinex.competition.ui.infor.InforPageFragment;
import com.lanrinex.competition.ui.mine.MinePageFragment;

/**
 * tab选择类型
 */
public enum TabXProvider {

    /**
     * 首页
     */
    HOME(0, HomePageFragment.class.getSimpleName(), false, HomePageFragment.getInstance()),
    /**
     * 数据
     */
    DATA(1, DataPageFragment.class.getSimpleName(), false, DataPageFragment.getInstance()),
    /**
     * 社区
     */
    COMMUNITY(2, CommunityPageFragment.class.getSimpleName(), false, CommunityPageFragment.getInstance()),
    /**
     * 资讯
     */
    INFORMATION(3, InforPageFragment.class.getSimpleName(), false, InforPageFragment.getInstance()),
    /**
     * 我的
     */
    MINE(4, MinePageFragment.class.getSimpleName(), true, MinePageFragment.getInstance());

    public int mPosition;
    public String mAlias;
    public boolean mIsNeedLogin;
    public Fragment mFragment;

    TabXProvider(int position, String alias, boolean isNeedLogin, Fragment fragment) {
        this.mPosition = position;
        this.mAlias = alias;
        this.mIsNeedLogin = isNeedLogin;
        this.mFragment = fragment;
    }
}
