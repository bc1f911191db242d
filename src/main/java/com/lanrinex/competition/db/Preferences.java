package com.lanrinex.competition.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrinex.competition.app.TYApplication;

/**
 * SharePreferences管理
 */
public class Preferences {

    /**
     * 是否是第一次进入软件
     */
    private static final String IS_FIRST_IN = "is_first_in";

    /**
     * wbs消息艾特我的
     */
    private static final String KEY_MSG_AITE = "aite_me_msg";

    /**
     * wbs消息评论
     */
    private static final String KEY_MSG_COMMENT = "comment_msg";

    /**
     * wbs消息赞和收藏
     */
    private static final String KEY_MSG_COLLECT = "collect_msg";

    /**
     * 系统公告
     */
    private static final String KEY_MSG_NOTICE = "notice_msg";


    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static void saveInteger(String key, int number) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, number);
        editor.commit();
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    // ---------------------- 设置 ----------------------

    /**
     * 设置艾特消息数目
     */
    public static void setAITECount(int number) {
        saveInteger(KEY_MSG_AITE, number);
    }

    public static void increaseNotice() {
        int number = getNoticeCount();
        setNoticeCount(number + 1);
    }

    /**
     * 设置评论消息数目
     */
    public static void setCommentCount(int number) {
        saveInteger(KEY_MSG_COMMENT, number);
    }

    /**
     * 设置赞和收藏消息数目
     */
    public static void setCollectCount(int number) {
        saveInteger(KEY_MSG_COLLECT, number);
    }

    /**
     * 设置系统通知消息数目
     */
    public static void setNoticeCount(int number) {
        saveInteger(KEY_MSG_NOTICE, number);
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public static boolean isFirstIn() {
        return getSharedPreferences().getBoolean(IS_FIRST_IN, true);
    }

    public static void resetFirstInStatus() {
        saveBoolean(IS_FIRST_IN, false);
    }


    // ---------------------- 获取 ----------------------

    /**
     * 获取艾特消息数量
     */
    public static int getAITECount() {
        return getInt(KEY_MSG_AITE);
    }

    /**
     * 获取评论数量
     */
    public static int getCommentCount() {
        return getInt(KEY_MSG_COMMENT);
    }

    /**
     * 获取赞和收藏消息数量
     */
    public static int getCollectCount() {
        return getInt(KEY_MSG_COLLECT);
    }

    /**
     * 获取系统通知消息数量
     */
    public static int getNoticeCount() {
        return getInt(KEY_MSG_NOTICE);
    }

    /**
     * 获取对应key的值
     */
    private static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }


    /**
     * 重置wbs消息数据
     */
    public static void resetWbsInfoData() {
        setCollectCount(0);
        setNoticeCount(0);
        setCommentCount(0);
        setAITECount(0);
    }

    /**
     * 获取总消息量(未读数目)
     */
    public static int getTotalUnreadInfoCount() {
        return getAITECount() + getCommentCount() + getCollectCount() + getNoticeCount();
    }

    static SharedPreferences getSharedPreferences() {
        return TYApplication.getInstance().getSharedPreferences("taiesport", Context.MODE_PRIVATE);
    }

}
