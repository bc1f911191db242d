/*
 * Keeps one reusable, app-wide Toast with a custom layout inside the single enum constant. build
 * inflates the layout, finds its text view and attaches the view to a new Toast. Each show call
 * then rewrites that text, sets the duration and centering, and displays the Toast. build must run
 * first, since every show reads the fields it sets.
 */
package com.lanrinex.competition.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.lanrinex.competition.R;

public enum ToastEnum {
    INSTANCE;

    //Toast容器
    private Toast mInstance;
    //显示的内容
    private TextView mDescView;
    //容器View
    private View mContainerView;
    //上下文
    private Context mContext;

    /**
     * Calling build again replaces all four fields, so later toasts use the new Context and a
     * freshly inflated view.
     */
    public void build(Context mContext) {
        this.mContext = mContext;
        //Toast布局
        mContainerView = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_base, null);
        mDescView = mContainerView.findViewById(R.id.tv_desc);
        mInstance = new Toast(mContext);
        mInstance.setView(mContainerView);
    }

    public void show(@StringRes int resId) {
        // Zero or negative ids return before getString is reached.
        if (resId <= 0) {
            return;
        }
        String msg = mContext.getString(resId);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        show(msg);
    }

    public void show(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void show(CharSequence msg, int duration) {
        // Null or empty text returns without touching the Toast, so the view keeps its previous
        // message.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mDescView.setText(msg);
        mInstance.setDuration(duration);
        mInstance.setGravity(Gravity.CENTER, 0, 0);
        mInstance.show();
    }
}
