/*
 * Callback contract for text edits and for '#' and '@' triggers.
 */
package com.lanrinex.competition.widget.emoji.richtext.listener;

public interface OnEditTextUtilJumpListener {
    void onEditTextChanged(CharSequence text);//当text发生改变时会执行此方法
    void notifyTopic();//当点击“#”时会执行此方法
    void notifyAt();//当点击“@”时回执行此方法
}
