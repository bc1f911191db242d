package com.lanrinex.competition.im.reminder;

/**
 * 监视配置项
 */
public class ReminderSettings {
    /**
     * 最大未读数
     */
    public static final int MAX_UNREAD_SHOW_NUMBER = 99;

    /**
     * 最大未读显示数量规则
     *
     * @param unreadNumber 未读数量
     */
    public static int unreadMessageShowRule(int unreadNumber) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unreadNumber);
    }

    /**
     * 格式化未读数量
     */
    public static String formatUnreadMsg(int unreadNumber) {
        return unreadMessageShowRule(unreadNumber) >= MAX_UNREAD_SHOW_NUMBER ?
                unreadMessageShowRule(unreadNumber) + "+" :
                String.valueOf(unreadMessageShowRule(unreadNumber));
    }
}
