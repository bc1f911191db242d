/*
 * Collects the settings for a RichEditText through chained setters and applies them in builder().
 * The user list and the @ colour are applied only when they were set, so the input box otherwise
 * keeps its own empty list and default colour. The listener is always passed on, even when null.
 * setEditText must be called first, or builder() fails on a null box.
 */
package com.lanrinex.competition.widget.emoji.richtext;

import com.lanrinex.competition.widget.emoji.richtext.listener.OnEditTextUtilJumpListener;

import java.util.List;

/**
 * 配置 RichEditText：@用户列表、@文字颜色与输入监听，builder() 时一并设置到输入框
 */
public class RichEditBuilder {
    private RichEditText mEditText;
    private List<UserModel> mUserModels;
    private String mColorAtUser;
    private OnEditTextUtilJumpListener mEditTextAtUtilJumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        mEditText = editText;
        return this;
    }

    /**
     * 输入框直接使用这个列表保存已 @ 的用户
     */
    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        mUserModels = userModels;
        return this;
    }

    public RichEditBuilder setColorAtUser(String colorAtUser) {
        mColorAtUser = colorAtUser;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mEditTextAtUtilJumpListener = listener;
        return this;
    }

    public RichEditText builder() {
        if (mUserModels != null) {
            mEditText.setModelList(mUserModels);
        }
        // The string goes to Color.parseColor, which throws IllegalArgumentException for text it
        // cannot parse; a form like "#26C5FF" works.
        if (mColorAtUser != null) {
            mEditText.setColorAtUser(mColorAtUser);
        }
        mEditText.setEditTextAtUtilJumpListener(mEditTextAtUtilJumpListener);
        return mEditText;
    }
}
