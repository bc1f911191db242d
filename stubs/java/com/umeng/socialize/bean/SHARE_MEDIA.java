// Stand-in for Umeng share (not served): the share targets.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
