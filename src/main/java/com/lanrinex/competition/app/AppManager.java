/*
 * Keeps an ordered record of live Activities so the app can find the front one, test which screen
 * is on top, and finish them all. The list is fed from lifecycle callbacks, so its last element is
 * the newest Activity still alive. Adding a StartupActivity wipes the earlier entries first.
 */
package com.lanrinex.competition.app;

import android.app.Activity;
import android.content.Context;

import com.lanrinex.competition.ui.StartupActivity;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.action.RegisterActivity;
import com.lanrinex.competition.util.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Description：应用Activity和前后台管理类
 */
public class AppManager {

    /**
     * Built lazily; the second null check inside the class lock stops two racing threads from both
     * creating an instance.
     */
    private static AppManager sInstance = null;
    private List<Activity> mActivityList = new LinkedList<>();


    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return 已记录的Activity数量
     */
    public int size() {
        return mActivityList.size();
    }

    public synchronized Activity getForwardActivity() {
        // Returns null when nothing is recorded.
        return (size()) > 0 ? mActivityList.get(size() - 1) : null;
    }

    /**
     * 添加Activity至mActivityList，启动页加入时先清空已有记录
     *
     * @param activity
     */
    public synchronized void addActivity(Activity activity) {
        LogUtils.i("--->mActivityList Size-->"+mActivityList.size());
        int size = mActivityList.size();
        // Old records are dropped without finishing those Activities.
        if (activity instanceof StartupActivity && size > 0) {
            mActivityList.clear();
        }
        mActivityList.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
        }
    }

    /**
     * 返回mActivityList末尾的Activity，即当前栈顶Activity
     *
     * @return 栈顶Activity，列表为空时返回null
     */
    public Activity getCurrentActivity() {
        int size = mActivityList.size();
        if (size > 0) {
            return mActivityList.get(size - 1);
        }
        return null;
    }


    public synchronized void clear() {
        // After each removal i is reset to the new size minus one, so the loop always takes the
        // current last element; with 3 entries it visits 2, 1, 0 and stops at -1.
        for (int i = mActivityList.size() - 1; i > -1; i = mActivityList.size(), i--) {
            Activity activity = mActivityList.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * 判断当前处于启动页
     *
     * @return
     */
    public boolean isOnSplashActivity() {
        // An empty list counts as the startup screen, for example before the first Activity is
        // created.
        if (mActivityList.isEmpty()) {
            return true;
        }
        int listSize = mActivityList.size();
        if (mActivityList.get(listSize - 1) instanceof StartupActivity) {
            return true;
        }
        return false;
    }

    /**
     * 栈顶是否为登录或注册Activity
     *
     * @return -> true, 栈顶为登录或注册Activity
     * false, 列表为空或栈顶为其他Activity
     */
    public boolean isLoginPageOnFront() {
        if (mActivityList.isEmpty()) {
            return false;
        }
        int listSize = mActivityList.size();
        if (mActivityList.get(listSize - 1) instanceof LoginActivity || mActivityList.get(listSize - 1) instanceof RegisterActivity) {
            return true;
        }
        return false;
    }
    /**
     * 退出应用程序
     */
    public void exit(Context context) {
        try {
            // Every recorded Activity is finished before the process exits with status 0.
            clear();
            System.exit(0);
        } catch (Exception e) {
        }
    }

}
