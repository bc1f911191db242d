/*
 * Subclasses the IM kit's group chat activity without changing its behaviour.
 */
package com.lanrinex.competition.im.activity;

import im.nim.uikit.business.session.activity.TeamMessageActivity;

public class TeamXMessageActivity extends TeamMessageActivity {
}
