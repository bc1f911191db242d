/*
 * Overlays a CommunityMenu and a tinted mask that open and close together, and attaches itself to
 * a host FrameLayout at full size. The constructor inflates the layout, binds the two child views
 * through ButterKnife and starts both hidden; a tap on the mask closes the menu. show and dismiss
 * animate both views and report the new state to an optional IProxyFilterCallback. Menu selections
 * go through the CommunityMenu callback that setIProxyCommunityMenuCallback passes to the inner
 * menu.
 */
package com.lanrinex.competition.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;

public class XFilterMenu extends ConstraintLayout {

    private Context mContext;
    @BindView(R.id.layout_menu)
    CommunityMenu mMenuLayout;
    @BindView(R.id.layout_mask)
    LinearLayout mMaskLayout;

    /**
     * The host container recorded by _bindFilterMenu; this view adds itself to it.
     */
    FrameLayout mRootLayout;
    private int mMaskColor = 0x88888888;
    private IProxyFilterCallback mIProxyCoordinateCallback;
    private CommunityMenu.IProxyCommunityMenuCallback mIProxyCommunityMenuCallback;

    public XFilterMenu(Context context) {
        this(context, null);
    }

    public XFilterMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFilterMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_x_filter_menu, this);
        // Must come after inflate, because the bound views are found in the inflated layout; the
        // steps below use them.
        ButterKnife.bind(this, this);
        this.mContext = context;
        mMaskLayout.setBackgroundColor(mMaskColor);
        mMenuLayout.setVisibility(GONE);
        mMaskLayout.setVisibility(GONE);
        mMaskLayout.setOnClickListener(v -> {
            // Taps on the mask do something only while the menu is open.
            if (v != null && isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * 装载布局
     */
    public void _bindFilterMenu(FrameLayout containerLayout) {
        if (containerLayout == null) {
            throw new IllegalArgumentException("ContainerLayout must not null.");
        }
        this.mRootLayout = containerLayout;
        // Added at full width and height so the mask covers the whole container.
        mRootLayout.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 展示下拉菜单
     */
    public void show() {
        // Opening while already open is ignored, so handleMenuFilter(true) fires once per open.
        if (isShowing()) {
            return;
        }
        mMenuLayout.setVisibility(VISIBLE);
        mMenuLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_menu_in));
        mMaskLayout.setVisibility(VISIBLE);
        mMaskLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_mask_in));
        if (mIProxyCoordinateCallback != null) {
            mIProxyCoordinateCallback.handleMenuFilter(true);
        }
    }

    /**
     * 收起下拉菜单
     */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Both views go GONE together, after which isShowing reads false.
        mMenuLayout.setVisibility(GONE);
        mMenuLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_menu_out));
        mMaskLayout.setVisibility(GONE);
        mMaskLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_mask_out));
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
        // True only when the menu and the mask are both VISIBLE.
        return (mMenuLayout.getVisibility() == VISIBLE && mMaskLayout.getVisibility() == VISIBLE);
    }

    public void reselectItem(int position) {
        // Always passes isNeedNotice true; CommunityMenu ignores the call if this position is
        // already selected.
        mMenuLayout.selectItem(position, true);
    }

    public CommunityMenu.IProxyCommunityMenuCallback getCommunityMenuCallback() {
        return mIProxyCommunityMenuCallback;
    }

    /**
     * Stores the callback and forwards it to the inner menu, which is the one that invokes it;
     * getCommunityMenuCallback returns the stored reference.
     */
    public void setIProxyCommunityMenuCallback(CommunityMenu.IProxyCommunityMenuCallback iProxyCommunityMenuCallback) {
        this.mIProxyCommunityMenuCallback = iProxyCommunityMenuCallback;
        mMenuLayout.setIProxyCommunityMenuCallback(mIProxyCommunityMenuCallback);
    }

    public void setIProxyCoordinateCallback(IProxyFilterCallback iProxyFilterCallback) {
        this.mIProxyCoordinateCallback = iProxyFilterCallback;
    }

    /**
     * Receives true after show and false after dismiss.
     */
    public interface IProxyFilterCallback {
        void handleMenuFilter(boolean show);
    }
}
