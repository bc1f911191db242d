/*
 * Click callback with separate entry points for URLs and phone numbers.
 */
package com.lanrinex.competition.widget.emoji.richtext.listener;

import android.view.View;

public interface SpanUrlCallBack {
    void url(View widget,String url);

    void phone(View widget,String phone);
}
