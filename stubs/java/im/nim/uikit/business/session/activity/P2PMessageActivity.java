// Stand-in for the NetEase IM UI kit (im.nim.uikit fork, not served): the P2P conversation screen for the
// account given under NimUIKit.EXTRA_ACCOUNT.
package im.nim.uikit.business.session.activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class P2PMessageActivity extends BaseMessageActivity {
    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    protected String getSessionTitle() {
        return sessionId;
    }
}
