package com.lanrinex.competition.core;

import android.text.TextUtils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.ui.home.HomeItemFragment;

/**
 * 游戏类型
 */
public enum GameProvider {

    /**
     * 英雄联盟
     */
    LOL("lol", "英雄联盟", HomeItemFragment.class, R.mipmap.icon_lol_large, R.mipmap.ic_lol_bg, 0, 1, 1),
    /**
     * DOTA2
     */
    DOTA2("dota2", "DOTA2", HomeItemFragment.class, R.mipmap.icon_dota2_large, R.mipmap.ic_dota2_bg, 1, 2, 2),
    /**
     * CS:GO
     */
    CSGO("csgo", "CSGO", HomeItemFragment.class, R.mipmap.icon_csgo_large, R.mipmap.ic_csgo_bg, 2, 3, 3);

    public String mAlias;
    public String mName;

    public Class<?> mClass;

    public int mLargeLogo;
    public int mGameBg;
    public int mPosition;

    public int mGameType;

    public int mGameId;

    GameProvider(String alias, String name, Class<?> aClass, int largeLogo,
                 int gameBg, int position, int gameType, int gameId) {
        this.mAlias = alias;
        this.mName = name;
        this.mClass = aClass;
        this.mLargeLogo = largeLogo;
        this.mGameBg = gameBg;
        this.mPosition = position;
        this.mGameType = gameType;
        this.mGameId = gameId;
    }

    /**
     * 是否是csgo
     *
     * @param alias 游戏简称
     * @return true-是，false-否
     */
    public static boolean isCsGo(String alias) {
        return !TextUtils.isEmpty(alias) && TextUtils.equals(alias, CSGO.mAlias);
    }

    /**
     * 从游戏类型中获取
     *
     * @param gameType 游戏类型
     * @return 类型对象，没有匹配时为null
     */
    public static GameProvider convertType(int gameType) {
        GameProvider gameProvider = null;
        int length = GameProvider.values().length;
        for (int i = 0; i < length; i++) {
            if (GameProvider.values()[i].mGameType == gameType) {
                gameProvider = GameProvider.values()[i];
            }
        }
        return gameProvider;
    }

}
