/*
 * Shows two extras on a sliding tab strip: a number appended to a tab's title and a red unread
 * badge in the tab's top-end corner. Both values are kept in sparse arrays keyed by tab position.
 * A value stored before its tab exists is applied once the tab is built, through the overridden
 * getTabTitle and through notifyDataSetChanged. notifyDataSetChanged rebinds the badge of every
 * tab after the superclass rebuilds the tabs.
 */
package com.lanrinex.competition.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * SlidingTabLayout 加上未读角标（showMsg）与标题后的数量（updateTab）
 */
public class SlidingTabLayoutX extends SlidingTabLayout {
    /**
     * Count shown after each tab's title, by tab position; once a position is set it stays set.
     */
    private final SparseIntArray mCounts = new SparseIntArray();
    /**
     * Unread number for each tab's badge, by tab position; a missing entry reads as 0.
     */
    private final SparseIntArray mMsgs = new SparseIntArray();

    public SlidingTabLayoutX(Context context) {
        super(context);
    }

    public SlidingTabLayoutX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayoutX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在第 index 个 Tab 的标题后显示数量，如“我的粉丝 12”
     */
    public void updateTab(int index, int count) {
        if (index < 0) {
            return;
        }
        // The count is stored even when no tab exists at this index yet, so a tab created later
        // still gets it.
        mCounts.put(index, count);
        if (index < getTabCount()) {
            // Rebuilds the title through the overridden getTabTitle, which appends the stored
            // count.
            getTitleView(index).setText(getTabTitle(index));
            invalidate();
        }
    }

    /**
     * 第 position 个 Tab 的未读角标：num 大于 0 时显示数字，否则隐藏
     */
    public void showMsg(int position, int num) {
        if (position < 0) {
            return;
        }
        mMsgs.put(position, num);
        // Beyond the current tabs, only the stored value is kept; notifyDataSetChanged binds it
        // later.
        if (position < getTabCount()) {
            bindMsg(position);
        }
    }

    @Override
    protected CharSequence getTabTitle(int position) {
        CharSequence title = super.getTabTitle(position);
        int index = mCounts.indexOfKey(position);
        // A stored 0 is still appended. For example, title "Fans" with count 12 gives "Fans 12".
        return index < 0 ? title : title + " " + mCounts.valueAt(index);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < getTabCount(); i++) {
            bindMsg(i);
        }
    }

    private void bindMsg(int position) {
        FrameLayout tab = getTabView(position);
        // The tab's second child, if it has one, is taken to be the badge added further down.
        TextView msgView = tab.getChildCount() > 1 ? (TextView) tab.getChildAt(1) : null;
        int num = mMsgs.get(position, 0);
        if (msgView == null) {
            // A badge is only created for a positive number, so hiding a badge that was never
            // shown adds no view.
            if (num <= 0) {
                return;
            }
            msgView = new TextView(getContext());
            msgView.setTextColor(Color.WHITE);
            msgView.setTextSize(10);
            msgView.setGravity(Gravity.CENTER);
            msgView.setMinWidth(dp(16));
            msgView.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#FF4B4B"));
            background.setCornerRadius(dp(8));
            msgView.setBackground(background);
            // The badge is pinned over the title at the tab's top-end corner.
            tab.addView(msgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        }
        // Numbers above 99 are capped: 100 shows "99+", 7 shows "7".
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        msgView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
