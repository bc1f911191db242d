/*
 * Horizontal two-way switch between login modes, built from an inflated layout whose direct
 * children act as the options. Tapping child i maps i to a LoginAction through getPosition.
 * selectItem then marks that child and all of its descendants as selected, and the listener
 * receives the new action. The constructor selects VERIFY_LOGIN without notifying anyone.
 * setLoginAction changes only the stored value, not which child looks selected.
 */
package com.lanrinex.competition.widget.classify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanrinex.competition.R;

public class SegmentActionLayout extends LinearLayoutCompat {

    private LoginAction mLoginAction;
    /**
     * -1 means no child is selected yet, so the first selectItem call in the constructor is never
     * skipped as a repeat.
     */
    private int mCheckedPosition = -1;
    private IProxyLoginActionCallback mIProxySegmentSelectListener;

    public SegmentActionLayout(Context context) {
        this(context, null);
    }

    public SegmentActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_login_action_segment, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // default selected first item
        mLoginAction = LoginAction.VERIFY_LOGIN;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            final int finalI = i;
            // Tapping the child that is already selected does nothing and sends no callback. An
            // index above 1 falls back to VERIFY_LOGIN: a third child (i = 2) would highlight
            // child 0 and report VERIFY_LOGIN.
            childView.setOnClickListener(v -> {
                if (mCheckedPosition == finalI) {
                    return;
                }
                selectItem(LoginAction.getPosition(finalI));
                if (mIProxySegmentSelectListener != null) {
                    mIProxySegmentSelectListener.onLoginAction(mLoginAction);
                }

            });
        }

        // Apply the initial selection state to the children
        selectItem(mLoginAction);
    }

    /**
     * Ignores null and repeat selections, then records the action and its position before
     * repainting, so every child's selected state matches mCheckedPosition.
     */
    private void selectItem(LoginAction loginAction) {
        if (loginAction == null) {
            return;
        }

        final int childCount = getChildCount();
        if (mCheckedPosition == loginAction.position) {
            return;
        }

        mLoginAction = loginAction;

        // Save selected position
        mCheckedPosition = mLoginAction.position;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            toggleChild(childView, mCheckedPosition == i);
        }
    }

    /**
     * Recurses so that every nested view, not only the direct child, gets the selected state that
     * state-list backgrounds and text colours depend on.
     */
    public void toggleChild(View view, boolean isSelect) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            parent.setSelected(isSelect);
            for (int j = 0; j < parent.getChildCount(); j++) {
                toggleChild(parent.getChildAt(j), isSelect);
            }
        } else {
            view.setSelected(isSelect);
        }
    }

    /**
     * Falls back to VERIFY_LOGIN if setLoginAction stored null, so callers never receive null.
     */
    public LoginAction getLoginAction() {
        if (mLoginAction == null) {
            mLoginAction = LoginAction.VERIFY_LOGIN;
        }
        return mLoginAction;
    }

    /**
     * Updates only the stored action; mCheckedPosition and the children's selected state stay as
     * they were, and the listener is not told.
     */
    public void setLoginAction(LoginAction loginAction) {
        this.mLoginAction = loginAction;
    }

    public void setIProxySegmentSelectListener(IProxyLoginActionCallback iProxySegmentSelectCallback) {
        this.mIProxySegmentSelectListener = iProxySegmentSelectCallback;
    }

    public enum LoginAction {
        VERIFY_LOGIN(0),
        ACCOUNT_LOGIN(1);

        public int position;

        LoginAction(int position) {
            this.position = position;
        }

        /**
         * 根据位置索引获取对应类型(默认: VERIFY_LOGIN)
         *
         * @param position
         */
        public static LoginAction getPosition(int position) {
            // Any position other than 0 or 1 maps to VERIFY_LOGIN, the default option.
            if (position == VERIFY_LOGIN.position) return VERIFY_LOGIN;
            else if (position == ACCOUNT_LOGIN.position) return ACCOUNT_LOGIN;
            return VERIFY_LOGIN;
        }
    }

    /**
     * Receives the newly chosen action after a tap that changes the selection.
     */
    public interface IProxyLoginActionCallback {
        void onLoginAction(LoginAction loginAction);
    }
}
