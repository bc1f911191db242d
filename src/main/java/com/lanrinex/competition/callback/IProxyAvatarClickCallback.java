/*
 * Generic listener that passes a list position and the item of type T at that row.
 */
package com.lanrinex.competition.callback;

/**
 * 列表条目头像点击回调
 */
public interface IProxyAvatarClickCallback<T> {
    void onClickAvatar(int position, T data);
}
