/*
 * Generic item-click listener that passes the position and the tapped item of type T.
 */
package com.lanrinex.competition.callback;

/**
 * 社区条目点击回调
 */
public interface IProxyCommunityItemCallback<T> {
    void onItemClick(int position, T data);
}
