/*
 * Horizontal tab strip kept in step with a ViewPager. setViewPager registers the strip as a page
 * listener and builds one FrameLayout-wrapped title per page inside a LinearLayout. Scroll
 * callbacks record the leftmost visible page and the fraction toward the next one; these drive
 * both the centring scroll and the indicator, which onDraw interpolates between two tabs. Page
 * selection and each title setter restyle all titles through updateTabStyles. notifyDataSetChanged
 * reads the ViewPager, so it must not run before setViewPager.
 */
package com.lanrinex.competition.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的滑动 Tab：标题取自 PagerAdapter.getPageTitle，底部指示条随页面滑动。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Values for setTextBold: bold on no tab, on the selected tab only, or on every tab.
     */
    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    /**
     * The scroll view's only child; child i is the tab for page i.
     */
    protected final LinearLayout mTabsContainer;
    protected ViewPager mViewPager;
    private OnTabSelectListener mListener;
    /**
     * Page at the left edge from the last scroll or select callback, not necessarily the selected
     * page. It positions the scroll and the indicator.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way from mCurrentTab toward the next tab.
     */
    private float mCurrentPositionOffset;

    /**
     * True gives every tab an equal share of the width. False sizes each tab to its title with 10
     * dp side padding.
     */
    private boolean mTabSpaceEqual;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = Color.parseColor("#AAFFFFFF");
    private int mTextBold = TEXT_BOLD_NONE;
    private float mTextSize = 14;
    /**
     * A negative value means unselected tabs use mTextSize too.
     */
    private float mTextUnselectSize = -1;
    private boolean mIndicatorWidthEqualTitle;
    /**
     * 0 means the indicator takes the selected text color.
     */
    private int mIndicatorColor = 0;
    /**
     * Indicator height and margins are in dp and are converted to pixels when drawing.
     */
    private float mIndicatorHeight = 2;
    private float mIndicatorMarginLeft, mIndicatorMarginTop, mIndicatorMarginRight, mIndicatorMarginBottom;
    /**
     * Reused across draws; its color is set in every onDraw.
     */
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to the full width when the tabs are narrower,
        // which the equal-weight layout depends on.
        setFillViewport(true);
        // Scroll views skip onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        // Titles come from the adapter, so both the pager and its adapter must exist before tabs
        // are built.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        // Removing first keeps repeated calls from registering this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 按 ViewPager 的标题重建所有 Tab
     */
    public void notifyDataSetChanged() {
        // Rebuilds from scratch, discarding the old tab views and their click handlers.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final int position = i;
            tab.setOnClickListener(v -> {
                // Tapping another tab moves the pager, which triggers onPageSelected and a
                // restyle. Tapping the current tab only reports a reselect.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            // Zero width with weight 1 splits the strip evenly; otherwise each tab wraps its
            // title.
            LinearLayout.LayoutParams params = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!mTabSpaceEqual) {
                tab.setPadding(dp(10), 0, dp(10), 0);
            }
            mTabsContainer.addView(tab, params);
        }
        // The indicator starts under the pager's current page with no partial offset.
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabStyles();
    }

    /**
     * 第 position 个 Tab 显示的标题
     */
    protected CharSequence getTabTitle(int position) {
        // A missing pager, adapter or title gives an empty string, so setText never receives null.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        CharSequence title = adapter == null ? null : adapter.getPageTitle(position);
        return title == null ? "" : title;
    }

    /**
     * The cast holds because notifyDataSetChanged adds only FrameLayouts.
     */
    protected FrameLayout getTabView(int position) {
        return (FrameLayout) mTabsContainer.getChildAt(position);
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * The title is each tab's first and only child.
     */
    public TextView getTitleView(int position) {
        return (TextView) getTabView(position).getChildAt(0);
    }

    protected void updateTabStyles() {
        // Styling follows the pager's selected item, not mCurrentTab. Without a pager, index 0
        // counts as selected, though no tabs exist then.
        int selected = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            boolean isSelect = i == selected;
            title.setText(getTabTitle(i));
            title.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            // The unselected size applies only when it is zero or more. With sizes 14 and 12, the
            // selected tab shows 14 sp and the others 12 sp; with -1, all tabs show 14 sp.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelect || mTextUnselectSize < 0 ? mTextSize : mTextUnselectSize);
            // For example, TEXT_BOLD_WHEN_SELECT bolds only the tab matching the pager's current
            // item.
            boolean bold = mTextBold == TEXT_BOLD_BOTH || (mTextBold == TEXT_BOLD_WHEN_SELECT && isSelect);
            title.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // The indicator can depend on title widths, so the strip is redrawn.
        invalidate();
    }

    private void scrollToCurrentTab() {
        // Guards against an empty strip or an index left over from before the tabs were rebuilt.
        if (getTabCount() <= 0 || mCurrentTab >= getTabCount()) {
            return;
        }
        View tab = getTabView(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centres the tab, shifted by the scroll fraction. With tab left 300, width 100, offset
        // 0.5 and view width 400, the target is 300 + 50 − 150 = 200.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Clamped at 0 so the first tabs don't ask for a negative scroll.
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the page at the left edge, so the indicator moves between it
        // and position + 1.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        // Clearing the offset makes the indicator sit fully under the new tab.
        mCurrentPositionOffset = 0;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In edit mode, or with no valid tab, only the default drawing happens.
        if (isInEditMode() || getTabCount() <= 0 || mCurrentTab >= getTabCount()) {
            return;
        }
        float[] bounds = indicatorBounds(mCurrentTab);
        // Both edges move toward the next tab. Bounds 100–200, next tab 200–320 and offset 0.25
        // give 125–230.
        if (mCurrentPositionOffset > 0 && mCurrentTab < getTabCount() - 1) {
            float[] next = indicatorBounds(mCurrentTab + 1);
            bounds[0] += mCurrentPositionOffset * (next[0] - bounds[0]);
            bounds[1] += mCurrentPositionOffset * (next[1] - bounds[1]);
        }
        // Zero means no indicator color was chosen, so the selected text color is used.
        mIndicatorPaint.setColor(mIndicatorColor != 0 ? mIndicatorColor : mTextSelectColor);
        float bottom = getHeight() - dp(mIndicatorMarginBottom);
        // The left and right margins pull the bar inward from the computed edges, and the bar ends
        // above the bottom margin.
        canvas.drawRect(bounds[0] + dp(mIndicatorMarginLeft), bottom - dp(mIndicatorHeight),
                bounds[1] - dp(mIndicatorMarginRight), bottom, mIndicatorPaint);
    }

    private float[] indicatorBounds(int position) {
        View tab = getTabView(position);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The bar is centred on the tab and made as wide as the measured title text. A tab at
        // 100–200 with a 60 px title gives 120–180.
        if (mIndicatorWidthEqualTitle) {
            TextView title = getTitleView(position);
            float width = title.getPaint().measureText(title.getText().toString());
            float center = (left + right) / 2f;
            left = center - width / 2f;
            right = center + width / 2f;
        }
        return new float[]{left, right};
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        // Tabs are rebuilt only once a pager exists; before that, the flag takes effect when
        // setViewPager builds them.
        if (mViewPager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Setters that change titles restyle immediately, while indicator-only setters just
     * invalidate.
     */
    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * @param textBold TEXT_BOLD_NONE、TEXT_BOLD_WHEN_SELECT 或 TEXT_BOLD_BOTH
     */
    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        mIndicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    /**
     * 标题字号（sp）；未单独设置未选中字号时所有 Tab 都用它
     */
    public void setTextsize(float textSize) {
        mTextSize = textSize;
        updateTabStyles();
    }

    /**
     * 未选中 Tab 的字号（sp）
     */
    public void setTextUnselectSize(float textUnselectSize) {
        mTextUnselectSize = textUnselectSize;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * 指示条外边距（dp）
     */
    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        mIndicatorMarginLeft = left;
        mIndicatorMarginTop = top;
        mIndicatorMarginRight = right;
        mIndicatorMarginBottom = bottom;
        invalidate();
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5 + 0.5, which truncates to 6 px.
     */
    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
