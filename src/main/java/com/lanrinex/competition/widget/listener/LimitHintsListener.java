/*
 * Click listener that measures the time since the last accepted click with elapsedRealtime and
 * sends each click to one of two abstract handlers.
 */
package com.lanrinex.competition.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 限制连续点击：距上次有效点击不足 MIN_CLICK_INTERVAL 毫秒的点击交给 onFastClick，其余交给 onSingleClick
 */
public abstract class LimitHintsListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starting at minus the interval lets the first click pass, since now + 500 is at least 500.
     */
    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks don't move the mark. Clicks at 1000, 1300 and 1500 ms give single, fast,
        // single.
        if (now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now;
            onSingleClick(v);
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick(View v);

    protected abstract void onFastClick();
}
