/*
 * Keeps the current total of unread conversation messages in a single ReminderItem and pushes
 * every new value to the registered callbacks; the one shared instance is created on first use.
 */
package com.lanrinex.competition.im.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读数管理：会话未读数变化时通知已注册的回调（如主页消息 tab 的角标）
 */
public class ReminderManager {

    private static ReminderManager sInstance;

    private final List<UnreadNumChangedCallback> mUnreadNumChangedCallbacks = new ArrayList<>();

    /**
     * Every callback receives this same object, so it reads the latest count at the time it looks,
     * not a copy.
     */
    private final ReminderItem mSessionItem = new ReminderItem(ReminderId.SESSION);

    public static synchronized ReminderManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReminderManager();
        }
        return sInstance;
    }

    /**
     * 更新会话未读总数
     */
    public void updateSessionUnreadNum(int unreadNum) {
        // No range or change check: the value is stored as given, even negative or unchanged, and
        // callbacks are notified on every call.
        mSessionItem.setUnread(unreadNum);
        // Iterates over a copy, so a callback may register or unregister during notification
        // without a ConcurrentModificationException.
        for (UnreadNumChangedCallback callback : new ArrayList<>(mUnreadNumChangedCallbacks)) {
            callback.onUnreadNumChanged(mSessionItem);
        }
    }

    public int getSessionUnreadNum() {
        return mSessionItem.getUnread();
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        // contains compares with equals, so registering the same callback twice still notifies it
        // once per update.
        if (!mUnreadNumChangedCallbacks.contains(callback)) {
            mUnreadNumChangedCallbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        mUnreadNumChangedCallbacks.remove(callback);
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    /**
     * 一项未读提醒，id 见 ReminderId
     */
    public static class ReminderItem {
        private final int mId;
        private int mUnread;

        public ReminderItem(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }

        public int getUnread() {
            return mUnread;
        }

        public void setUnread(int unread) {
            mUnread = unread;
        }
    }
}
