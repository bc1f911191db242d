/*
 * Shows a follow button whose label and selected state reflect a two-value follow state, and
 * reports taps to an optional callback. The constructor inflates the layout, binds the label,
 * hooks the tap handler and starts in UN_FOLLOW. toggleState is the only way the state changes, so
 * a tap alone never flips it: the callback owner decides and then calls toggleState.
 */
package com.lanrinex.competition.widget.community;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyCommunityFollowCallback;
import com.lanrinex.competition.widget.TyClickLayout;

/**
 *  获取焦点样式 关注 or +关注
 */
public class CommunityFollowLayout extends TyClickLayout {
    @BindView(R.id.txt_behavior)
    TextView mTxtBehavior;
    private FollowBehavior mFollowBehavior;
    private IProxyCommunityFollowCallback mIProxyCommunityFollowCallback;

    public CommunityFollowLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommunityFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_community_follow, this);
        ButterKnife.bind(this, this);
        // Passes this view and the state at tap time, and does nothing while no callback has been
        // set.
        setProxyClickLayoutCallback(view -> {
            if (mIProxyCommunityFollowCallback != null) {
                mIProxyCommunityFollowCallback.onFollowActionCallback(this, mFollowBehavior);
            }
        });
        // Must come after ButterKnife.bind, because initFollowLayout writes to mTxtBehavior.
        toggleState(FollowBehavior.UN_FOLLOW);
    }

    private void initFollowLayout() {
        // Selected is true only for FOLLOW, and UN_FOLLOW clears it.
        setSelected(mFollowBehavior == FollowBehavior.FOLLOW);
        mTxtBehavior.setText(mFollowBehavior.behavior);
    }

    public void toggleState(FollowBehavior state) {
        // A null state falls back to UN_FOLLOW, so initFollowLayout never reads a null state.
        if (state == null) {
            state = FollowBehavior.UN_FOLLOW;
        }
        mFollowBehavior = state;
        initFollowLayout();
    }

    public void setIProxyCommunityFollowCallback(IProxyCommunityFollowCallback iProxyCommunityFollowCallback) {
        mIProxyCommunityFollowCallback = iProxyCommunityFollowCallback;
    }


    public enum FollowBehavior {
        FOLLOW("已关注"),
        UN_FOLLOW("+关注");

        private String behavior;

        FollowBehavior(String behavior) {
            this.behavior = behavior;
        }
    }
}
