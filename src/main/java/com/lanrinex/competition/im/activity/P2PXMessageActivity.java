/*
 * Subclasses the IM kit's one-to-one chat activity without changing its behaviour.
 */
package com.lanrinex.competition.im.activity;

import im.nim.uikit.business.session.activity.P2PMessageActivity;

public class P2PXMessageActivity extends P2PMessageActivity {
}
