/*
 * Supplies an item count, items by position, and one view per item to the image layouts.
 */
package com.lanrinex.competition.widget.img;

import android.view.View;

/**
 * @Detail: 自定义适配器
 */
public interface ImagePostAdapter<T> {
    public int getItemCount();

    public T getItem(int position);

    public View getItemView(int position, T t);
}
