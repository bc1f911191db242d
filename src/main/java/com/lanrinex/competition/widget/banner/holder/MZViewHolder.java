package com.lanrinex.competition.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播页的 Holder：createView 创建页面视图，onBind 填充该页数据
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
