/*
 * Builds a centred game-filter panel with a tinted full-screen mask inside a host FrameLayout, and
 * reports picks and open or close changes through CommunityFilterMenu.IProxyFilterCallback. bind
 * inflates the panel and sizes it from the screen width. It then adds the mask and the panel
 * wrapper to the container, both starting INVISIBLE, and wires the click listeners. Tapping one of
 * the three game images passes that game's type to selectedPosition, and tapping the mask
 * dismisses. show and dismiss change the panel and the mask together, and isShowing needs both to
 * be VISIBLE.
 */
package com.lanrinex.competition.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.util.DeviceInfoUtils;

/**
 * 圈子筛选下拉菜单
 */
public class CommunityFilterMenuNew extends FrameLayout {

    private Context mContext;
    private FrameLayout mPopupRootLayout;

    private View mMaskView;
    private CommunityFilterMenu.IProxyFilterCallback mIProxyCoordinateCallback;

    /**
     * ARGB colour for the mask; the 0x88 alpha byte makes it partly see-through.
     */
    private int mMaskColor = 0x88888888;

    public CommunityFilterMenuNew(Context context) {
        this(context, null);
    }

    public CommunityFilterMenuNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityFilterMenuNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Assigned in bind from the inflated layout; initListener needs all three to be non-null.
     */
    ImageView mIvLol;
    ImageView mIvCsgo;
    ImageView mIvDota;

    /**
     * 装载布局
     *
     * @param containerLayout
     */
    public void bind(FrameLayout containerLayout) {

        FrameLayout menuLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_community_filter_menu, null);
        mIvLol = menuLayout.findViewById(R.id.iv_lol);
        mIvCsgo = menuLayout.findViewById(R.id.iv_csgo);
        mIvDota = menuLayout.findViewById(R.id.iv_dota);
        double displayWidth = DeviceInfoUtils.getDeviceWidth(getContext());
        // Panel width is 55% of the device width, truncated to whole pixels.
        int widthSpace = (int) (displayWidth * 0.55);

        // 按 254:296 的宽高比计算高度
        int heightSpace = (int) (displayWidth * 0.55) * 296 / 254;
        // Height keeps the 254:296 ratio using integer arithmetic. Example: a 1080 px wide screen
        // gives width 594 and height 594 * 296 / 254 = 692.
        menuLayout.setLayoutParams(new FrameLayout.LayoutParams(widthSpace, heightSpace, Gravity.CENTER_HORIZONTAL));

        // The mask is added before the panel wrapper, so the panel is drawn above it in the
        // container.
        mMaskView = new View(mContext);
        mMaskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMaskView.setBackgroundColor(mMaskColor);
        mMaskView.setOnClickListener(v -> dismiss());
        containerLayout.addView(mMaskView);
        // INVISIBLE hides the mask while keeping it laid out; isShowing stays false until show.
        mMaskView.setVisibility(INVISIBLE);

        mPopupRootLayout = new FrameLayout(mContext);
        mPopupRootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        mPopupRootLayout.addView(menuLayout);
        containerLayout.addView(mPopupRootLayout);
        mPopupRootLayout.setVisibility(INVISIBLE);

        initListener();
    }

    /**
     * Maps positions 1, 2 and 3 to LOL, DOTA2 and CSGO in that order; any other value does
     * nothing. This path does not check the callback for null, so a callback must be set before it
     * is called.
     */
    public void selectItem(int position) {
        if (position == 1) {
            mIProxyCoordinateCallback.selectedPosition(GameProvider.LOL.mGameType);
        } else if (position == 2) {
            mIProxyCoordinateCallback.selectedPosition(GameProvider.DOTA2.mGameType);
        } else if (position == 3) {
            mIProxyCoordinateCallback.selectedPosition(GameProvider.CSGO.mGameType);
        }
    }

    /**
     * Runs at the end of bind, after the image views and the mask exist. Each image reports its
     * game type only when a callback is set.
     */
    private void initListener() {

        mIvLol.setOnClickListener(v -> {
            if (mIProxyCoordinateCallback != null) {
                mIProxyCoordinateCallback.selectedPosition(GameProvider.LOL.mGameType);
            }
        });

        mIvDota.setOnClickListener(v -> {
            if (mIProxyCoordinateCallback != null) {
                mIProxyCoordinateCallback.selectedPosition(GameProvider.DOTA2.mGameType);
            }
        });

        mIvCsgo.setOnClickListener(v -> {
            if (mIProxyCoordinateCallback != null) {
                mIProxyCoordinateCallback.selectedPosition(GameProvider.CSGO.mGameType);
            }
        });

        mMaskView.setOnClickListener(v -> dismiss());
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

        // The mask fades in with its own animation alongside the panel's animation.
        mMaskView.setVisibility(VISIBLE);
        mMaskView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_mask_in));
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
        // Closing uses GONE rather than the INVISIBLE start state; isShowing treats both as
        // closed.
        mPopupRootLayout.setVisibility(GONE);
        mPopupRootLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_menu_out));

        mMaskView.setVisibility(GONE);
        mMaskView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_mask_out));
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
        // False before bind. After that it is true only when both views are VISIBLE, so a
        // half-visible state counts as closed and show will make both visible again.
        return !(mPopupRootLayout == null || mMaskView == null) && (mMaskView.getVisibility() == VISIBLE && mPopupRootLayout.getVisibility() == VISIBLE);
    }

    public void setIProxyCoordinateCallback(CommunityFilterMenu.IProxyFilterCallback mIProxyCoordinateCallback) {
        this.mIProxyCoordinateCallback = mIProxyCoordinateCallback;
    }

}
