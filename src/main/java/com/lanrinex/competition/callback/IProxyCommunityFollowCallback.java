/*
 * Listener that receives both the follow layout and its shown behaviour, so one handler can serve
 * several layouts.
 */
package com.lanrinex.competition.callback;

import com.lanrinex.competition.widget.community.CommunityFollowLayout;

/**
 * 关注按钮点击回调，behavior 为点击时显示的状态
 */
public interface IProxyCommunityFollowCallback {
    void onFollowActionCallback(CommunityFollowLayout layout, CommunityFollowLayout.FollowBehavior behavior);
}
