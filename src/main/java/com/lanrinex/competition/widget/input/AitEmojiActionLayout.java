/*
 * Drives an emoji and aite bar for a RichEditText that is supplied later through bindRichEdit, and
 * reports to a host through IProxyInputActionCallback. The constructor inflates the bar and wires
 * the smile control to toggle the EmoticonPickerView and the aite control to ask the host for a
 * user. Opening the picker first tells the host to hide the input method, then makes the picker
 * visible after a short delay. A touch in the bound editor, or a call to changePageStatus, closes
 * the picker and cancels any pending show. Emoji keys picked in the picker come back through
 * onEmojiSelected and are inserted into, or deleted from, the bound editor.
 */
package com.lanrinex.competition.widget.input;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyClickLayoutCallback;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.emoji.richtext.RichEditBuilder;
import com.lanrinex.competition.widget.emoji.richtext.RichEditText;
import com.lanrinex.competition.widget.emoji.richtext.SmileUtils;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;
import com.lanrinex.competition.widget.emoji.richtext.listener.OnEditTextUtilJumpListener;

import im.nim.uikit.business.session.emoji.EmoticonPickerView;
import im.nim.uikit.business.session.emoji.IEmoticonSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class AitEmojiActionLayout extends LinearLayout implements IEmoticonSelectedListener {

    private final String TAG = "InputAction";

    private EmoticonPickerView mEmojPickerView;

    private boolean mIsKeyboardShowed = true;

    private RichEditText mRichEditText;//RichEditText

    private TyClickLayout mLayoutSmile;

    private TyClickLayout mLayoutAite;

    private IProxyInputActionCallback mIProxyInputActionCallback;

    /**
     * Handed to RichEditBuilder in bindRichEdit as the editor's user model list; getUserList reads
     * the editor's real user list instead of this field.
     */
    private List<UserModel> mUserList = new ArrayList<UserModel>();

    /**
     * Milliseconds between showEmojiLayout and the picker becoming visible through
     * mShowEmojRunnable.
     */
    private final int TIME_EMOJI_SHOW_DELAY = 200;

    /**
     * Tapping the aite control passes false, while the notifyAt path in bindRichEdit passes true,
     * so the host can tell the two sources apart.
     */
    private IProxyClickLayoutCallback mAiteTriggerCallback = new IProxyClickLayoutCallback() {
        @Override
        public void onLayoutClickListener(View view) {
            if (mIProxyInputActionCallback != null) {
                mIProxyInputActionCallback.onAiteActionTrigger(false);
            }
        }
    };

    private IProxyClickLayoutCallback mEmojClickCallback = new IProxyClickLayoutCallback() {
        @Override
        public void onLayoutClickListener(View view) {
            toggleEmojiLayout();
        }
    };

    private Handler mUIHandler;

    public AitEmojiActionLayout(Context context) {
        this(context, null);
    }

    public AitEmojiActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AitEmojiActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_emoji_bar, this);
        mLayoutSmile = findViewById(R.id.layout_smile);
        mLayoutAite = findViewById(R.id.layout_aite);
        mEmojPickerView = findViewById(R.id.emoticon_picker_view);
        mLayoutSmile.setProxyClickLayoutCallback(mEmojClickCallback);
        mLayoutAite.setProxyClickLayoutCallback(mAiteTriggerCallback);
        mUIHandler = new Handler();
    }

    /**
     * Must run before getUserList or onEmojiSelected can act on an editor; it builds the rich-text
     * behaviour with highlight colour #26C5FF and forwards typed triggers and text changes to the
     * host callback when one is set.
     */
    public void bindRichEdit(RichEditText richEditText) {
        this.mRichEditText = richEditText;
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(mRichEditText).setUserModels(mUserList).setColorAtUser("#26C5FF")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        if (mIProxyInputActionCallback != null) {
                            mIProxyInputActionCallback.onAiteActionTrigger(true);
                        }
                    }

                    @Override
                    public void notifyTopic() {

                    }

                    @Override
                    public void onEditTextChanged(CharSequence s) {
                        if (mIProxyInputActionCallback != null) {
                            mIProxyInputActionCallback.onInputChanged(s);
                        }
                    }
                }).builder();
        // Returning false leaves the touch to the editor, so the cursor and focus behave as usual;
        // a press only closes the picker.
        mRichEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    changePageStatus(true);
                }
                return false;
            }
        });
    }

    /**
     * Reads from the bound editor, so it throws a NullPointerException if bindRichEdit has not
     * been called.
     */
    public List<UserModel> getUserList() {
        return mRichEditText.getRealUserList();
    }

    /**
     * 输入法切换
     */
    public void changePageStatus(boolean isKeyboardShowed) {
        // Passing true only hides the picker; false also runs hideInputMethod, which notifies the
        // host.
        hideEmojiLayout();
        if (!isKeyboardShowed) {
            hideInputMethod();
        }
    }

    /**
     * emoji状态切换
     */
    private void toggleEmojiLayout() {
        // Any visibility other than GONE, including INVISIBLE, counts as open and leads to a
        // close.
        if (mEmojPickerView != null && mEmojPickerView.getVisibility() != View.GONE) {
            hideEmojiLayout();
        } else {
            showEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        // The host is told to hide the input method first; the picker gets this view as its
        // selection listener at once but becomes visible only after the delay.
        hideInputMethod();
        mUIHandler.postDelayed(mShowEmojRunnable, TIME_EMOJI_SHOW_DELAY);
        mEmojPickerView.show(this);
    }

    private Runnable mShowEmojRunnable = new Runnable() {
        @Override
        public void run() {
            mEmojPickerView.setVisibility(View.VISIBLE);
        }
    };

    private void hideEmojiLayout() {
        // Cancelling the pending show first keeps a close that happens within the 200 ms delay
        // from being undone when the runnable fires.
        mUIHandler.removeCallbacks(mShowEmojRunnable);
        if (mEmojPickerView != null) {
            mEmojPickerView.setVisibility(View.GONE);
        }
    }

    private void hideInputMethod() {
        // The host is notified through onEmojiLayoutSwitch(true); with no callback set, only the
        // flag changes.
        mIsKeyboardShowed = false;
        if (mIProxyInputActionCallback != null) {
            mIProxyInputActionCallback.onEmojiLayoutSwitch(true);
        }
    }

    public void setIProxyInputActionCallback(IProxyInputActionCallback inputActionCallback) {
        this.mIProxyInputActionCallback = inputActionCallback;
    }

    @Override
    public void onEmojiSelected(String key) {
        LogUtils.i("#OnEmojiSelected->" + key);
        if (mRichEditText == null) {
            return;
        }
        // Any exception while editing is printed and swallowed, so the text stays as it was at
        // that point.
        try {
            // /DEL removes one whole emoji token ending right before the cursor. For example, with
            // text ab[x] and the cursor at 5, start is 2 and end is 4, which equals 5-1, so [x] is
            // deleted if SmileUtils knows that key. Otherwise, or when the character before the
            // cursor is not ], nothing is removed.
            if (key.equals("/DEL")) {

                if (!TextUtils.isEmpty(mRichEditText.getText())) {
                    int selectionStart = mRichEditText.getSelectionStart();
                    if (selectionStart > 0) {
                        String tempStr = mRichEditText.getText().toString().substring(0, selectionStart);
                        int start = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        int end = tempStr.lastIndexOf("]");
                        if (start != -1 && end == selectionStart - 1) {
                            String emojiKey = tempStr.substring(start, selectionStart);
                            if (SmileUtils.containsKey(emojiKey))
                                mRichEditText.getEditableText().delete(start, selectionStart);
                        }
                    }

                }
            } else {
                // Every other key is handed to the editor's insertIcon.
                mRichEditText.insertIcon(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        // Stickers are only logged and never reach the editor.
        LogUtils.i("#onStickerSelected->" + categoryName + " , stickerName--> " + stickerName);
    }

    /**
     * Implemented by the host; onEmojiLayoutSwitch is only ever called with true, from
     * hideInputMethod.
     */
    public interface IProxyInputActionCallback {
        void onEmojiLayoutSwitch(boolean isKeyboardShow);

        void onAiteActionTrigger(boolean isInput);

        void onInputChanged(CharSequence charSequence);
    }

}
