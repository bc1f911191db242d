package com.lanrinex.competition.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinex.competition.callback.IProxyClickLayoutCallback;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

/**
 * 可点击的容器布局：点击（限制连续点击）时把布局本身交给 IProxyClickLayoutCallback；
 * 选中状态随 ViewGroup 默认行为传给子控件。
 */
public class TyClickLayout extends FrameLayout {

    public TyClickLayout(@NonNull Context context) {
        this(context, null);
    }

    public TyClickLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TyClickLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProxyClickLayoutCallback(IProxyClickLayoutCallback callback) {
        if (callback == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(new LimitHintsListener() {
            @Override
            protected void onSingleClick(View v) {
                callback.onLayoutClickListener(v);
            }

            @Override
            protected void onFastClick() {
            }
        });
    }
}
