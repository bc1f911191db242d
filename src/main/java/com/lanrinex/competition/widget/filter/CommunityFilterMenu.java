/*
 * Shows and hides a popup view inside a host FrameLayout and reports each change to an optional
 * callback. bind must run before show: it wraps the popup in a full-width, wrap-height
 * FrameLayout, adds that wrapper to the container and starts it hidden. show and dismiss switch
 * the wrapper between VISIBLE and GONE with an enter or exit animation. isShowing reads that same
 * visibility, so it is the single source of open or closed state.
 */
package com.lanrinex.competition.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanrinex.competition.R;

/**
 * 圈子筛选下拉菜单
 */
public class CommunityFilterMenu extends LinearLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mPopupRootLayout;
    private FrameLayout mContainerLayout;
    private View mMaskView;
    private IProxyFilterCallback mIProxyCoordinateCallback;

    private int mMaskColor = 0x88888888;

    public CommunityFilterMenu(Context context) {
        this(context, null);
    }

    public CommunityFilterMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityFilterMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 装载布局
     *
     * @param containerLayout
     * @param popupView
     */
    public void bind(FrameLayout containerLayout, final View popupView) {
        // A null container is rejected before any view is created or added.
        if (containerLayout == null) {
            throw new IllegalArgumentException("ContainerLayout must not null.");
        }
        this.mContainerLayout = containerLayout;

        mPopupRootLayout = new FrameLayout(mContext);
        mPopupRootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mPopupRootLayout.addView(popupView);
        containerLayout.addView(mPopupRootLayout);
        // GONE keeps the menu from taking space until show is called, and makes isShowing start
        // out false.
        mPopupRootLayout.setVisibility(GONE);
    }

    /**
     * 展示下拉菜单
     */
    public void show() {
        // Opening while already open is ignored, so handleMenuFilter(true) fires once per open.
        if (isShowing()) {
            return;
        }
        mPopupRootLayout.setVisibility(VISIBLE);
        mPopupRootLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_menu_in));

        if (mIProxyCoordinateCallback != null) {
            mIProxyCoordinateCallback.handleMenuFilter(true);
        }
    }

    /**
     * 收起下拉菜单
     */
    public void dismiss() {
        // Closing while already closed is ignored; before bind this returns early because
        // isShowing is false.
        if (!isShowing()) {
            return;
        }
        mPopupRootLayout.setVisibility(GONE);
        mPopupRootLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_menu_out));

        if (mIProxyCoordinateCallback != null) {
            mIProxyCoordinateCallback.handleMenuFilter(false);
        }
    }

    /**
     * 下拉菜单是否正在显示操作
     *
     * @return
     */
    public boolean isShowing() {
        // False until bind creates the wrapper; after that it is true only while the wrapper is
        // VISIBLE, and GONE or INVISIBLE both count as closed.
        return mPopupRootLayout != null && mPopupRootLayout.getVisibility() == VISIBLE;
    }

    public void setIProxyCoordinateCallback(IProxyFilterCallback mIProxyCoordinateCallback) {
        this.mIProxyCoordinateCallback = mIProxyCoordinateCallback;
    }

    /**
     * This class calls only handleMenuFilter: true after show and false after dismiss.
     */
    public interface IProxyFilterCallback {
        void handleMenuFilter(boolean show);
        void selectedPosition(int position);
    }
}
