/*
 * Builds an input overlay from a translucent background, a RichEditText, a publish button, aite
 * and emoji controls, and an EmoticonPickerView, all inflated in the constructor. User actions
 * become IProxyAitEmojiInputCallback calls. Publish sends the real text, the pair from AitUtils
 * and the chosen users. Tapping the background asks the host to dismiss. Aite taps and typed
 * triggers ask the host for a user, which comes back through addAite. Keyboard visibility is left
 * to the host through showInputPanel and onEmojiLayoutSwitch, and the host can call
 * _showInputBoard and _hideInputBoard as helpers. The emoji picker opens after a 200 ms delay and
 * closes on a press in the editor.
 */
package com.lanrinex.competition.widget.input;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyClickLayoutCallback;
import com.lanrinex.competition.util.AitUtils;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.emoji.richtext.RichEditBuilder;
import com.lanrinex.competition.widget.emoji.richtext.RichEditText;
import com.lanrinex.competition.widget.emoji.richtext.SmileUtils;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;
import com.lanrinex.competition.widget.emoji.richtext.listener.OnEditTextUtilJumpListener;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

import im.nim.uikit.business.session.emoji.EmoticonPickerView;
import im.nim.uikit.business.session.emoji.IEmoticonSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class AitEmojiInputLayout extends FrameLayout implements IEmoticonSelectedListener {

    private EmoticonPickerView mEmojPickerView;

    private final int TIME_EMOJI_SHOW_DELAY = 200;

    /**
     * ARGB colour with alpha 0x88, applied to the background layout in the constructor.
     */
    private int mMaskColor = 0x88888888;

    private boolean mIsKeyboardShowed = true;

    private LinearLayout mLayoutBg;//BackgroundLayout

    private RichEditText mEtInput;//RichEditText

    private TextView mTxtPublish;//publishBtn

    private TyClickLayout mLayoutEmoji;//emoji

    private TyClickLayout mLayoutAite;//aite

    private IProxyAitEmojiInputCallback mIProxyAitEmojiInputCallback;

    /**
     * Stays true until showByInstance runs once, so isFirstIn tells the host whether the overlay
     * has been opened that way yet.
     */
    private boolean mIsFirstIn = true;

    /**
     * Passed to RichEditBuilder as the editor's user model list; publishing and cleanup use the
     * editor's real user list rather than this field.
     */
    private List<UserModel> mUserList = new ArrayList<UserModel>();

    private Runnable mShowEmojRunnable = new Runnable() {
        @Override
        public void run() {
            mEmojPickerView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The aite control passes false, while the typed-trigger path in initInputEvent passes true;
     * the host returns the same flag to addAite.
     */
    private IProxyClickLayoutCallback mAiteClickCallback = new IProxyClickLayoutCallback() {
        @Override
        public void onLayoutClickListener(View view) {
            if (mIProxyAitEmojiInputCallback != null) {
                mIProxyAitEmojiInputCallback.onClickAite(false);
            }
        }
    };

    private IProxyClickLayoutCallback mEmojiClickCallback = new IProxyClickLayoutCallback() {
        @Override
        public void onLayoutClickListener(View view) {
            toggleEmojiLayout();
        }
    };

    private Handler mUIHandler;

    public AitEmojiInputLayout(Context context) {
        this(context, null);
    }

    public AitEmojiInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AitEmojiInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_ait_emoji_input, this);
        mLayoutBg = findViewById(R.id.layout_bg);
        mLayoutAite = findViewById(R.id.layout_aite);
        mLayoutEmoji = findViewById(R.id.layout_emoji);
        mEtInput = findViewById(R.id.et_input);
        mTxtPublish = findViewById(R.id.txt_publish);
        mEmojPickerView = findViewById(R.id.emoticon_picker_view);
        mUIHandler = new Handler();
        // Taps that LimitHintsListener routes to onFastClick are dropped, so only single clicks
        // publish. Text and users are read at click time, and the input is not cleared here;
        // dismissAndCleanInput does that.
        mTxtPublish.setOnClickListener(new LimitHintsListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mIProxyAitEmojiInputCallback != null) {
                    mIProxyAitEmojiInputCallback.startPublishPost(mEtInput.getRealText(), getParams(), mEtInput.getRealUserList());
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        mLayoutBg.setBackgroundColor(mMaskColor);
        // Tapping the mask only forwards dismiss to the host; this view does not hide itself.
        mLayoutBg.setOnClickListener(new LimitHintsListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mIProxyAitEmojiInputCallback != null) {
                    mIProxyAitEmojiInputCallback.dismiss();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        mLayoutAite.setProxyClickLayoutCallback(mAiteClickCallback);
        mLayoutEmoji.setProxyClickLayoutCallback(mEmojiClickCallback);

        // Runs after mEtInput is found, because the builder and the touch listener both attach to
        // it.
        initInputEvent();
    }

    /**
     * Recomputed on every call from the editor's current real text and real user list.
     */
    private Pair<String, String> getParams() {
        return AitUtils.transformAitContent(mEtInput.getRealText(), mEtInput.getRealUserList());
    }

    private void initInputEvent() {
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        // #FDA129 is the highlight colour for inserted users; a typed trigger is reported as
        // onClickAite(true), and text changes are not forwarded.
        richEditBuilder.setEditText(mEtInput).setUserModels(mUserList).setColorAtUser("#FDA129")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        if (mIProxyAitEmojiInputCallback != null) {
                            mIProxyAitEmojiInputCallback.onClickAite(true);
                        }
                    }

                    @Override
                    public void notifyTopic() {

                    }

                    @Override
                    public void onEditTextChanged(CharSequence s) {

                    }
                }).builder();
        // Returning false lets the editor handle the touch normally; a press only closes the
        // picker.
        mEtInput.setOnTouchListener(new OnTouchListener() {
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
     * Only makes this view visible, without showing the mask, focusing the editor or asking for
     * the keyboard, and leaves isFirstIn unchanged.
     */
    public void show() {
        this.setVisibility(VISIBLE);
    }

    /**
     * Focuses the editor before asking the host for the input panel, so the panel opens on
     * mEtInput.
     */
    public void showByInstance() {
        this.setVisibility(VISIBLE);
        mLayoutBg.setVisibility(VISIBLE);
        mEtInput.requestFocus();
        showInputMethod();
        mIsFirstIn = false;
    }

    public boolean isFirstIn() {
        return mIsFirstIn;
    }

    /**
     * Clears the text and the editor's user and name lists before dismiss, so the next opening
     * starts empty; the visibility of this view is not changed.
     */
    public void dismissAndCleanInput() {
        mEtInput.getText().clear();
        mEtInput.getRealUserList().clear();
        mEtInput.getNameList().clear();
        dismiss();
    }

    /**
     * Closes the picker and notifies the host through onEmojiLayoutSwitch(true); this view and the
     * mask keep their visibility.
     */
    public void dismiss() {
        hideEmojiLayout();
        hideInputMethod();
    }

    /**
     * true means the request came from a trigger typed in the editor, and false means it came from
     * the aite control; each picks the matching resolve method of RichEditText.
     */
    public void addAite(UserModel userModel, boolean isInput) {
        if (isInput) {
            mEtInput.resolveAtResultByEnterAt(userModel);
        } else {
            mEtInput.resolveAtResult(userModel);
        }
    }

    /**
     * 输入法切换
     */
    public void changePageStatus(boolean isKeyboardShowed) {
        // Passing true only hides the picker; false also notifies the host through
        // hideInputMethod.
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
        // listener at once but becomes visible only after TIME_EMOJI_SHOW_DELAY.
        hideInputMethod();
        mUIHandler.postDelayed(mShowEmojRunnable, TIME_EMOJI_SHOW_DELAY);
        mEmojPickerView.show(this);
    }

    private void hideEmojiLayout() {
        // Removing the pending runnable keeps a close within the 200 ms window from being reversed
        // when the delayed show fires.
        mUIHandler.removeCallbacks(mShowEmojRunnable);
        if (mEmojPickerView != null) {
            mEmojPickerView.setVisibility(View.GONE);
        }
    }

    private void hideInputMethod() {
        mIsKeyboardShowed = false;
        if (mIProxyAitEmojiInputCallback != null) {
            mIProxyAitEmojiInputCallback.onEmojiLayoutSwitch(true);
        }
    }

    private void showInputMethod() {
        // The flag is set before the host is asked to show the panel; without a callback, nothing
        // else happens.
        mIsKeyboardShowed = true;
        if (mIProxyAitEmojiInputCallback != null) {
            mIProxyAitEmojiInputCallback.showInputPanel();
        }
    }

    public void _showInputBoard(Activity activity) {
        // Requires a non-null Activity; it asks the system input method service to show the
        // keyboard for mEtInput, with no flags.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtInput, 0); //显示键盘
    }

    public void _hideInputBoard(Activity activity) {
        // A null or finishing Activity returns early, without touching the input method service.
        if (activity == null || activity.isFinishing()){
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the editor's window token, so the keyboard is hidden for the window that holds
        // mEtInput.
        imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
    }

    public void setIProxyAitEmojiInputCallback(IProxyAitEmojiInputCallback aitEmojiInputCallback) {
        this.mIProxyAitEmojiInputCallback = aitEmojiInputCallback;
    }

    @Override
    public void onEmojiSelected(String key) {
        LogUtils.i("#OnEmojiSelected->" + key);
        if (mEtInput == null) {
            return;
        }
        // Any exception while editing is printed and swallowed, leaving the text as it was at that
        // point.
        try {
            // /DEL deletes a whole emoji token that ends right before the cursor. For example,
            // with text hi[y] and the cursor at 5, start is 2 and end is 4, which equals 5-1, so
            // [y] is removed if SmileUtils contains that key. When the preceding character is not
            // ], nothing changes.
            if (key.equals("/DEL")) {
                if (!TextUtils.isEmpty(mEtInput.getText())) {
                    int selectionStart = mEtInput.getSelectionStart();
                    if (selectionStart > 0) {
                        String tempStr = mEtInput.getText().toString().substring(0, selectionStart);
                        int start = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        int end = tempStr.lastIndexOf("]");
                        if (start != -1 && end == selectionStart - 1) {
                            String emojiKey = tempStr.substring(start, selectionStart);
                            if (SmileUtils.containsKey(emojiKey))
                                mEtInput.getEditableText().delete(start, selectionStart);
                        }
                    }
                }
            } else {
                // Every other key goes to the editor's insertIcon.
                mEtInput.insertIcon(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stickers are ignored by this overlay.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    public interface IProxyAitEmojiInputCallback {
        void onEmojiLayoutSwitch(boolean isKeyboardShow);

        void onClickAite(boolean isInput);

        /**
         * content is the editor's real text and userList its real user list, both read at the
         * moment of the publish click; pair comes from AitUtils.transformAitContent on the same
         * data.
         */
        void startPublishPost(String content, Pair<String, String> pair, List<UserModel> userList);

        void showInputPanel();

        void dismiss();
    }

}
