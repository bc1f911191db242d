/*
 * Receives the clicked view and its user model when a user span is clicked.
 */
package com.lanrinex.competition.widget.emoji.richtext.listener;

import android.view.View;

import com.lanrinex.competition.widget.emoji.richtext.UserModel;

public interface SpanAtUserCallBack {
    void onClick(View widget, UserModel userModel);
}
