/*
 * Adds no behaviour of its own: both constructors pass straight to ViewPager, so it measures and
 * pages like one.
 */
package com.lanrinex.competition.widget.vp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌在可滚动页面中的 ViewPager（关系页：群组、粉丝、关注）
 */
public class NestedViewPager extends ViewPager {

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
