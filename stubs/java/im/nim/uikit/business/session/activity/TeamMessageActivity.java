// Stand-in for the NetEase IM UI kit (im.nim.uikit fork, not served): the team conversation screen for the
// team id given under NimUIKit.EXTRA_ACCOUNT, with a "群资料" button to the team info screen.
package im.nim.uikit.business.session.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import im.nim.uikit.api.NimUIKit;

public class TeamMessageActivity extends BaseMessageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleBar == null) return;
        TextView info = text("群资料", Color.WHITE);
        info.setOnClickListener(v -> NimUIKit.startTeamInfo(this, sessionId));
        titleBar.addView(info);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected String getSessionTitle() {
        return "群聊 " + sessionId;
    }
}
