/*
 * Presents a three-tab segment bar for popular, latest and activity, where the tapped tab and all
 * its descendants become selected and the change is reported to an optional listener. Tab state is
 * held in mCheckedPosition, the index of the selected direct child, together with
 * mCommunityClassify. Each enum's position doubles as that child index, so the inflated direct
 * children must come in enum order. Setting mCheckedPosition to -1 is how callers force a reselect
 * past the same-tab guards.
 */
package com.lanrinex.competition.widget.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanrinex.competition.R;

/**
 * 页面社区
 */
public class CommunitySegmentLayout extends ConstraintLayout {
    private int mCheckedPosition;
    private CommunityClassify mCommunityClassify;
    private IProxySegmentSelectListener mIProxySegmentSelectListener;
    TextView mTxtPopular;
    TextView mTxtLatest;
    TextView mTxtActivity;

    public CommunitySegmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommunitySegmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunitySegmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 matches no tab, so the first selectItem below applies the selection.
        mCheckedPosition = -1;
        mCommunityClassify = CommunityClassify.POPULAR;
        setBackgroundColor(ContextCompat.getColor(context, R.color.c4Dffffff));
        inflate(context, R.layout.layout_community_segment, this);
        mTxtPopular = findViewById(R.id.txt_popular);
        mTxtLatest = findViewById(R.id.txt_latest);
        mTxtActivity = findViewById(R.id.txt_activity);
        mTxtPopular.setText(CommunityClassify.POPULAR.name);
        mTxtLatest.setText(CommunityClassify.LATEST.name);
        mTxtActivity.setText(CommunityClassify.ACTIVITY.name);
        // Adds one listener per direct child, and child index i maps to a category by position:
        // for example, tapping child 1 gives LATEST, whose type is 2.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            int finalI = i;
            childView.setOnClickListener(v -> {
                //防止重复点击
                if (mCheckedPosition == finalI) return;
                selectItem(CommunityClassify.getPosition(finalI));
                // The listener is notified only after selectItem has updated mCommunityClassify.
                if (mIProxySegmentSelectListener != null) {
                    mIProxySegmentSelectListener.onSelected(mCommunityClassify);
                }
            });
        }
        selectItem(CommunityClassify.POPULAR);
    }

    /**
     * 最新
     */
    public void selectLatestSegment() {
        // Clearing the position lets the simulated click pass the same-tab check, so the listener
        // is notified even when LATEST is already selected.
        mCheckedPosition = -1;
        getChildAt(CommunityClassify.LATEST.position).callOnClick();
    }

    /**
     * 获取当前分类
     */
    public CommunityClassify getCurrentClassify(){
        // Never returns null, and falls back to POPULAR if the field is unset.
        if(mCommunityClassify==null){
            mCommunityClassify = CommunityClassify.POPULAR;
        }
        return mCommunityClassify;
    }

    private void selectItem(CommunityClassify communityClassify) {
        if (communityClassify == null) return;
        int childCount = getChildCount();
        // Reselecting the current tab leaves both the views and the state unchanged.
        if (mCheckedPosition == communityClassify.position) return;
        mCommunityClassify = communityClassify;
        mCheckedPosition = communityClassify.position;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Only the child whose index equals the new position is marked selected, and every
            // other child is cleared.
            boolean isChecked = mCheckedPosition == i;
            toggleChild(childView, isChecked);
        }
    }

    public void toggleChild(View childView, boolean isChecked) {
        // Recurses so that a tab which is a group also selects its own children, letting the inner
        // views share its state.
        if (childView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) childView;
            parentView.setSelected(isChecked);
            for (int j = 0; j < parentView.getChildCount(); j++) {
                toggleChild(parentView.getChildAt(j), isChecked);
            }
        } else {
            childView.setSelected(isChecked);
        }
    }

    public void resetSegmentPosition() {
        // Unlike selectLatestSegment, this selects POPULAR directly and does not notify the
        // listener.
        mCheckedPosition = -1;
        selectItem(CommunityClassify.POPULAR);
    }

    public CommunitySegmentLayout setIProxySegmentSelectListener(IProxySegmentSelectListener iProxySegmentSelectListener) {
        mIProxySegmentSelectListener = iProxySegmentSelectListener;
        return this;
    }

    public interface IProxySegmentSelectListener {
        void onSelected(CommunityClassify classify);
    }

    public enum CommunityClassify{
        POPULAR("热门",0,1),
        LATEST("最新",1,2),
        ACTIVITY("活动",2,3);
        private final String name;
        private final int position;
        private final int type;//POPULAR 对应 type=1  LATEST type=2 ACTIVITY type=3

        CommunityClassify(String name, int position, int type) {
            this.name = name;
            this.position = position;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public int getType() {
            return type;
        }

        /**
         * Any position other than 0 or 1, including negative values or values past the last tab,
         * returns ACTIVITY.
         */
        public static CommunityClassify getPosition(int position){
            if(position==POPULAR.position) return POPULAR;
            if(position==LATEST.position) return LATEST;
            return ACTIVITY;
        }
    }
}
