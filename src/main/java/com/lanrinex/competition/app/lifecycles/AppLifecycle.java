/*
 * Feeds AppManager's Activity record from Android lifecycle callbacks. An Activity is added when
 * created and removed when destroyed, so AppManager's list mirrors the Activities alive between
 * those two events. Every other callback only logs the Activity's simple class name under one tag.
 */
package com.lanrinex.competition.app.lifecycles;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrinex.competition.app.AppManager;
import com.lanrinex.competition.util.LogUtils;

public class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    private final String TAG_LOG = "AppLifeCycle";
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.i(TAG_LOG, "Activity->" + activity.getClass().getSimpleName() + " created.");
        // Adding at creation puts the new Activity at the end of the list, where AppManager looks
        // for the front screen; a StartupActivity added here resets the list.
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.i(TAG_LOG, "Activity->" + activity.getClass().getSimpleName() + " started.");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.i(TAG_LOG, "Activity->" + activity.getClass().getSimpleName() + " resumed.");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.i(TAG_LOG, "Activity->" + activity.getClass().getSimpleName() + " paused.");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.i(TAG_LOG, "Activity->" + activity.getClass().getSimpleName() + " stopped.");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtils.i(TAG_LOG, "Activity->" + activity.getClass().getSimpleName() + " saveInstanceState.");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.i(TAG_LOG, "Activity->" + activity.getClass().getSimpleName() + " destroyed.");
        // Without this removal, destroyed Activities would stay in the list and could be reported
        // as the front screen.
        AppManager.getInstance().removeActivity(activity);
    }
}
