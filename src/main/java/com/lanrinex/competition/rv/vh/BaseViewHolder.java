package com.lanrinex.competition.rv.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * 所有条目 Holder 的基类：构造时绑定子类的 @BindView 字段（无绑定类的子类不做任何事）
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
