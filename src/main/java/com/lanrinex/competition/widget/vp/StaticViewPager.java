/*
 * A ViewPager whose drag paging can be switched off. When the flag is false, both touch hooks
 * return false without consulting ViewPager, so it neither intercepts touches from its pages nor
 * pages on a swipe, and setCurrentItem still changes pages.
 */
package com.lanrinex.competition.widget.vp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager（setScroll(false) 后只能通过代码或 Tab 切页）
 */
public class StaticViewPager extends ViewPager {
    /**
     * True by default, so a new pager swipes like a plain ViewPager.
     */
    private boolean mIsScroll = true;

    public StaticViewPager(Context context) {
        super(context);
    }

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mIsScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mIsScroll && super.onTouchEvent(ev);
    }
}
