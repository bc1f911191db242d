/*
 * Keeps an edit box's text and a list of @-ed users in step. Each constructor installs one
 * TextWatcher, which reports each typed '@' or '#' and every finished change to the listener.
 * resolveAtResult and insertIcon edit the Editable at the cursor and move the cursor past what
 * they inserted. The user list is shared state: resolveAtResult adds to it, getRealUserList
 * filters it by what the text still holds, and setModelList replaces it with the caller's own
 * list.
 */
package com.lanrinex.competition.widget.emoji.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanrinex.competition.widget.emoji.richtext.listener.OnEditTextUtilJumpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持 @用户 与表情的输入框：
 * 输入 "@" 或 "#" 时通知监听者，resolveAtResult 在光标处插入着色的 "@昵称 "，insertIcon 插入表情文字并显示为图片。
 */
public class RichEditText extends AppCompatEditText {
    /**
     * Starts as a list of its own; after setModelList, every add goes into the caller's list
     * instead.
     */
    private List<UserModel> mNameList = new ArrayList<>();
    private OnEditTextUtilJumpListener mEditTextAtUtilJumpListener;
    private int mColorAtUser = Color.parseColor("#26C5FF");

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只有键入的单个字符触发，代码插入的 "@昵称 " 不会
                if (count != 1 || mEditTextAtUtilJumpListener == null) {
                    return;
                }
                // start is where the change begins, so with count 1 this is the one new character;
                // pasting a lone "@" triggers it too.
                char c = s.charAt(start);
                if (c == '@') {
                    mEditTextAtUtilJumpListener.notifyAt();
                } else if (c == '#') {
                    mEditTextAtUtilJumpListener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the check above, this runs after every change, including the text that
                // this class inserts itself.
                if (mEditTextAtUtilJumpListener != null) {
                    mEditTextAtUtilJumpListener.onEditTextChanged(s);
                }
            }
        });
    }

    void setModelList(List<UserModel> nameList) {
        mNameList = nameList;
    }

    void setColorAtUser(String colorAtUser) {
        mColorAtUser = Color.parseColor(colorAtUser);
    }

    void setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mEditTextAtUtilJumpListener = listener;
    }

    /**
     * 在光标处插入 "@昵称 " 并记下该用户
     */
    public void resolveAtResult(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        String atText = "@" + userModel.getUser_name();
        Editable editable = getText();
        // getSelectionStart is -1 when the box has no cursor; clamping it to 0 inserts at the
        // start instead.
        int index = Math.max(getSelectionStart(), 0);
        editable.insert(index, atText + " ");
        // Example: cursor at 3, name "Ann": "@Ann " fills 3..7, the colour covers 3 up to 7
        // exclusive (the trailing space stays plain), and the cursor goes to 3+4+1 = 8.
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge uncoloured.
        editable.setSpan(new ForegroundColorSpan(mColorAtUser), index, index + atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(index + atText.length() + 1);
        // The text is inserted even for a user who is already listed; only the list entry stays
        // unique by user id. A user whose id is null never matches, so they are added again on
        // each call.
        for (UserModel model : mNameList) {
            if (model.getUser_id() != null && model.getUser_id().equals(userModel.getUser_id())) {
                return;
            }
        }
        mNameList.add(userModel);
    }

    /**
     * 由键入 "@" 触发的选择：先删掉光标前刚输入的 "@"，再插入 "@昵称 "
     */
    public void resolveAtResultByEnterAt(UserModel userModel) {
        int index = getSelectionStart();
        Editable editable = getText();
        // Removes the character only when it is an '@' right before the cursor; otherwise the name
        // is inserted with nothing deleted.
        if (index > 0 && editable.charAt(index - 1) == '@') {
            editable.delete(index - 1, index);
        }
        resolveAtResult(userModel);
    }

    /**
     * 在光标处插入表情文字（如 "[微笑]"），显示为图片
     */
    public void insertIcon(String key) {
        Editable editable = getText();
        int index = Math.max(getSelectionStart(), 0);
        editable.insert(index, key);
        // Only the inserted range is scanned. The image size is 1.2 times the text size,
        // truncated: 40px text gives 48.
        SmileUtils.addSmiles(getContext(), editable, index, index + key.length(), (int) (getTextSize() * 1.2f));
        setSelection(index + key.length());
    }

    /**
     * 提交用的文本
     */
    public String getRealText() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * 已 @ 且其 "@昵称" 仍在文本中的用户（副本）
     */
    public List<UserModel> getRealUserList() {
        List<UserModel> list = new ArrayList<>();
        String text = getRealText();
        for (UserModel userModel : mNameList) {
            // A plain substring test on "@" plus the name. The result is a new list in mNameList's
            // order, holding the same user objects.
            if (text.contains("@" + userModel.getUser_name())) {
                list.add(userModel);
            }
        }
        return list;
    }

    /**
     * 记录已 @ 用户的列表本身（清空它即忘掉所有 @）
     */
    public List<UserModel> getNameList() {
        return mNameList;
    }
}
