/*
 * The constructor builds a full-screen mask with a bottom-aligned container that subclasses fill
 * with content. show attaches the mask to the Activity's content frame and slides the container
 * in, and dismiss detaches it again. Being attached to a parent is the only showing state. The
 * cancelable flag controls both tap-outside and back-key closing.
 */
package com.lanrinex.competition.widget.picker.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.lanrinex.competition.R;

/**
 * 从底部弹出的选择面板：子类把内容布局加入 contentContainer；show 时盖在当前 Activity 的内容之上。
 * 可取消时点击面板外的遮罩或按返回键关闭。
 */
public class BasePickerView {
    private static final int MASK_COLOR = Color.parseColor("#60000000");

    protected Context context;
    protected ViewGroup contentContainer;
    private final ViewGroup rootView;
    private boolean cancelable;

    public BasePickerView(Context context) {
        this.context = context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(MASK_COLOR);
        // Being focusable lets the mask receive key events once show requests focus.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });
        root.setOnKeyListener((v, keyCode, event) -> {
            // Closes only on key up, and only while showing and cancelable. Otherwise it returns
            // false so the event is passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelable && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        });
        FrameLayout container = new FrameLayout(context);
        // The clickable container consumes taps on the content, so they never reach the mask's
        // dismiss handler.
        container.setClickable(true);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = root;
        contentContainer = container;
    }

    /**
     * Searches only the content container, not the rest of the Activity.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public BasePickerView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        return this;
    }

    public void show() {
        // Without an Activity context there is nothing to attach to, so the call does nothing. A
        // second show while already showing is also ignored.
        if (isShowing() || !(context instanceof Activity)) {
            return;
        }
        ViewGroup decorView = ((Activity) context).findViewById(android.R.id.content);
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_picker_slide_in_bottom));
        // Focus is needed so the back-key listener receives events.
        rootView.requestFocus();
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Ends any slide-in that is still running before the overlay is removed.
        contentContainer.clearAnimation();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }
}
