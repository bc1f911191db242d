package com.lanrinex.competition.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lanrinex.competition.R;
import com.lanrinex.competition.util.UIUtils;

import java.util.ArrayList;

/**
 * @desc：圈子子频道指示器
 * <p>
 */
public class CommunitySubIndicator extends LinearLayout {
    public CommunitySubIndicator(Context context) {
        this(context, null);
    }

    public CommunitySubIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunitySubIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.layout_community_sub_indicator, this);
        mIndicatorList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    private ArrayList<Integer> mIndicatorList;
    private LayoutInflater mLayoutInflater;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Rebuilds the indicator for size pages and keeps it in step with the pager. reset runs before
     * the size check, so a size of zero or less leaves the indicator empty. Each call replaces the
     * page-change listener that the last call added to the pager.
     */
    public void bindViewPager(ViewPager viewPager, Context context, int size) {
        if (viewPager == null) return;

        reset();
        if (size <= 0) return;

        initIndicator(context, size);

        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the current page at once, because onPageSelected only fires on later page changes.
        select(viewPager.getCurrentItem());
    }

    private LinearLayout getItemView() {
        return (LinearLayout) mLayoutInflater.inflate(R.layout.layout_community_sub_indicator, null);
    }

    /**
     * Backgrounds depend on position. One page gets the single shape, two pages get left and
     * right, and three or more get left, middles, then right. Each added child gets one
     * mIndicatorList entry in the same order, so select can bounds-check against the list.
     */
    private void initIndicator(Context context, int size) {
        Integer idLeftSelector = R.drawable.selector_left_indicator;
        Integer idRightSelector = R.drawable.selector_right_indicator;
        if (size < 3) {
            if (size == 1) {
                mIndicatorList.add(R.drawable.selector_single_indicator);
                LinearLayout itemView = getItemView();
                itemView.setBackgroundResource(R.drawable.selector_single_indicator);
                addView(itemView);
            } else if (size == 2) {
                mIndicatorList.add(idLeftSelector);
                LinearLayout itemView = getItemView();
                itemView.setBackgroundResource(R.drawable.selector_left_indicator);
                // With two pages, the left item gets a 1dp right margin and the right item a 1dp
                // left margin, each in params of its own.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) generateDefaultLayoutParams();
                layoutParams.rightMargin = UIUtils.dip2px(context, 1);
                addView(itemView, layoutParams);

                mIndicatorList.add(idRightSelector);
                itemView = getItemView();
                itemView.setBackgroundResource(R.drawable.selector_right_indicator);
                layoutParams = (ViewGroup.MarginLayoutParams) generateDefaultLayoutParams();
                layoutParams.leftMargin = UIUtils.dip2px(context, 1);
                addView(itemView, layoutParams);
            }
        } else {
            for (int index = 0; index < size; ++index) {
                if (index == 0) {
                    mIndicatorList.add(idLeftSelector);
                    LinearLayout itemView = getItemView();
                    itemView.setBackgroundResource(R.drawable.selector_left_indicator);
                    addView(itemView);
                } else if (index == (size - 1)) {
                    mIndicatorList.add(idRightSelector);
                    LinearLayout itemView = getItemView();
                    itemView.setBackgroundResource(R.drawable.selector_right_indicator);
                    addView(itemView);
                } else {
                    mIndicatorList.add(R.drawable.selector_normal_indicator);
                    LinearLayout itemView = getItemView();
                    itemView.setBackgroundResource(R.drawable.selector_normal_indicator);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) generateDefaultLayoutParams();
                    // Middle items get 2dp on both sides. The end items are added with default
                    // params and no margin.
                    layoutParams.leftMargin = UIUtils.dip2px(context, 2);
                    layoutParams.rightMargin = UIUtils.dip2px(context, 2);
                    addView(itemView, layoutParams);
                }
            }
        }
    }

    public void select(int position) {
        // Ignores positions that have no built item, including pages past size when the pager has
        // more pages than size.
        if (position < 0 || position >= mIndicatorList.size()) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout itemView = (LinearLayout) getChildAt(i);
            if (null == itemView) {
                return;
            }
            if (i == position) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }

    /**
     * Clears the views and the list together so their lengths stay equal.
     */
    public void reset() {
        removeAllViews();
        mIndicatorList.clear();
    }
}
