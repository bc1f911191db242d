package com.lanrinex.competition.widget.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * RecyclerAdapter 的条目 Holder：构造时绑定子类的 @BindView 字段
 */
public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindView(T data);

    public void bindView(T data, int position) {
        bindView(data);
    }
}
