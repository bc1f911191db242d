/*
 * Builds a community title bar from an inflated layout: a game-name label, an arrow inside a
 * clickable game area, and an add-post button. A click on the game area flips the choosing state
 * held in mIsChose, rotates the arrow, and then reports the new state through the registered
 * callback. The add-post button only forwards its click. toggle() lets the host bring the arrow in
 * line with state changes made elsewhere, without triggering the callback. The title starts as the
 * name of GameProvider.LOL and can be replaced later with setTitle().
 */
package com.lanrinex.competition.widget.head;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrinex.competition.R;
import com.lanrinex.competition.core.GameProvider;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Detail: 社区主页tittle样式
 */

public class CommunityTitleLayout extends ConstraintLayout {
    TextView mTxtGameName;

    ImageView mImgArrow;

    RelativeLayout mLayoutChose;

    FrameLayout mLayoutAddPost;

    // true:正在选择游戏,false:未选择
    private AtomicBoolean mIsChose = new AtomicBoolean(false);
    /**
     * Optional listener. Every call site checks it for null, so clicks still work when no callback
     * has been set.
     */
    private IProxyTitleClickCallback mIProxyTitleClickCallback;
    private GameProvider mGameProvider;

    public CommunityTitleLayout(Context context) {
        this(context, null);
    }

    public CommunityTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_community_title, this);
        mLayoutChose = findViewById(R.id.layout_game_area);
        mTxtGameName = findViewById(R.id.txt_game_name);
        mImgArrow = findViewById(R.id.img_arrow);
        mLayoutAddPost = findViewById(R.id.layout_add_post);
        mLayoutChose.setOnClickListener(v -> {
            // The state is flipped and the arrow animated before the callback runs. A callback
            // that then calls toggle() with the same value finds the state already matching, and
            // nothing happens.
            if (mIsChose.get()) {
                stopChoseGame();
                if (mIProxyTitleClickCallback != null)
                    mIProxyTitleClickCallback.onStateChanged(false);
            } else {
                startChoseGame();
                if (mIProxyTitleClickCallback != null)
                    mIProxyTitleClickCallback.onStateChanged(true);
            }
        });
        mGameProvider = GameProvider.LOL;
        setTitle(mGameProvider.mName);
        mLayoutAddPost.setOnClickListener(v -> {
            if (mIProxyTitleClickCallback != null)
                mIProxyTitleClickCallback.onAddClickListener();
        });
    }

    /**
     * 设置标题游戏名称
     */
    public void setTitle(String gameName) {
        // A null or empty name is ignored, so the label keeps its previous text.
        if (TextUtils.isEmpty(gameName)) return;
        mTxtGameName.setText(gameName);
    }

    //======================动画===============================//

    /**
     * @param isShow false:箭头向下(关闭结果集)，
     *               true:箭头看上去，打开结果集
     */
    public void toggle(boolean isShow) {
        // Each branch acts only when the requested state differs from the current one, so repeated
        // calls with the same value start no extra rotation. Unlike a click, this never notifies
        // the callback.
        if (isShow && !mIsChose.get()) startChoseGame();
        else if (!isShow && mIsChose.get()) stopChoseGame();
    }

    /**
     * 开启选择更多游戏
     */
    private void startChoseGame() {
        mIsChose.set(true);
        // Opening turns the arrow from 0 to 180 degrees. Closing continues from 180 to 360, which
        // looks the same as the start, so each open/close pair ends where it began.
        ObjectAnimator.ofFloat(mImgArrow, "rotation", 0f, 180f).start();
    }

    /**
     * 结束选择更多游戏
     */
    private void stopChoseGame() {
        mIsChose.set(false);
        ObjectAnimator.ofFloat(mImgArrow, "rotation", 180f, 360f).start();
    }

    //=====================回调方法==============================//
    public interface IProxyTitleClickCallback {
        /**
         * @param isChoose true:开始选择游戏，false:结束选择
         */
        void onStateChanged(boolean isChoose);

        void onAddClickListener();
    }

    public void setIProxyTitleClickCallback(IProxyTitleClickCallback iProxyTitleClickCallback) {
        mIProxyTitleClickCallback = iProxyTitleClickCallback;
    }

}
