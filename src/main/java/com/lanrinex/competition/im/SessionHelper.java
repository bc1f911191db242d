/*
 * Registers this app's one-to-one chat, group chat and group-info activities with the NIM UIKit,
 * and wraps the UIKit calls that open a one-to-one or group conversation.
 */
package com.lanrinex.competition.im;

import android.content.Context;

import com.lanrinex.competition.im.activity.P2PXMessageActivity;
import com.lanrinex.competition.im.activity.TeamXMessageActivity;
import com.lanrinex.competition.im.activity.UpdateGroupInfoActivity;

import im.nim.uikit.api.NimUIKit;

/**
 * IM 会话窗口的定制：单聊、群聊使用本应用的会话页，群资料使用 UpdateGroupInfoActivity
 */
public class SessionHelper {

    /**
     * UIKit 初始化之后调用一次
     */
    public static void init() {
        // These are static settings on the UIKit, so calling init more than once only re-registers
        // the same classes.
        NimUIKit.setP2PSessionActivity(P2PXMessageActivity.class);
        NimUIKit.setTeamSessionActivity(TeamXMessageActivity.class);
        NimUIKit.setTeamInfoActivity(UpdateGroupInfoActivity.class);
    }

    /**
     * 打开单聊会话
     *
     * @param account 对方云信账号
     */
    public static void startP2PSession(Context context, String account) {
        // Delegates straight to the UIKit; the account is passed on unchecked, so null or unknown
        // accounts are whatever the UIKit makes of them.
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * 打开群聊会话
     *
     * @param tid 群ID
     */
    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
