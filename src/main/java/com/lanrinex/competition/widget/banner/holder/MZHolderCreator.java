package com.lanrinex.competition.widget.banner.holder;

/**
 * 为每个轮播页创建新的 Holder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
