/*
 * A full-screen comment input dialog that combines a rich text field with @-mentions, an emoji
 * picker and a publish button, and hands mention picking, keyboard display and posting to a host
 * callback. The constructor inflates the layout, wires the clicks and sets up mention handling.
 * show() stretches the window, focuses the field and asks the callback to show the input panel
 * once the field has been laid out. The picker and the soft keyboard take turns: opening the
 * picker hides the keyboard and reveals the picker after a delay, while touching the field or
 * dismissing cancels that pending reveal. The callback should be set before show(), because every
 * hook skips a null callback silently.
 */
package com.lanrinex.competition.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import im.nim.uikit.business.session.emoji.EmoticonPickerView;
import im.nim.uikit.business.session.emoji.IEmoticonSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CommentXMsgDialog extends Dialog implements IEmoticonSelectedListener {

    private int mMaskColor = 0x88000000 | 0x888888;

    private TextView mTxtPublish;
    private View mViewBg;
    private Handler mUIHandler;
    /**
     * Delay in milliseconds between asking the keyboard to hide and making the picker visible;
     * hideEmojiLayout cancels the pending reveal if it runs first.
     */
    private final int TIME_EMOJI_SHOW_DELAY = 200;
    private Context mContext;
    /**
     * Records the last keyboard request made through this dialog's helpers, not the real keyboard
     * state: false after hideInputMethod, true after showInputMethod or _showInputBoard.
     */
    private boolean mIsKeyboardShowed = true;
    private TyClickLayout mLayoutAite;
    private TyClickLayout mLayoutEmoji;
    private RichEditText mEtInput;
    private EmoticonPickerView mEmojPickerView;
    private IProxyAitEmojiInputCallback mIProxyAitEmojiInputCallback;
    private View mContainerView;
    /**
     * Stays true until the first show() finishes, so the host can use isFirstIn to tell a first
     * opening from a reopening.
     */
    private boolean mIsFirstIn = true;

    /**
     * Handed to RichEditBuilder at setup; mentions for publishing are read from
     * mEtInput.getRealUserList() instead.
     */
    private List<UserModel> mUserList = new ArrayList<>();

    /**
     * Posted with a delay by showEmojiLayout and removed by hideEmojiLayout.
     */
    private Runnable mShowEmojRunnable = new Runnable() {
        @Override
        public void run() {
            mEmojPickerView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * onClickAite gets false from the @ button and true when @ is typed in the field; the host
     * answers through addAite with the same flag.
     */
    public interface IProxyAitEmojiInputCallback {
        void onClickAite(boolean isInput);

        void onEmojiLayoutSwitch(boolean isShown);

        void dismiss();

        /**
         * Receives the plain text, the pair built by AitUtils.transformAitContent from that text
         * and the mentioned users, and the mentioned users themselves.
         */
        void startPublishPost(String content, Pair<String, String> aitPair, List<UserModel> aitUsers);

        void showInputPanel();
    }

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

    public CommentXMsgDialog(Context context) {
        this(context, 0);
    }

    /**
     * The window style is always R.style.dialog_shadow_style, whatever theme is passed.
     */
    public CommentXMsgDialog(Context context, int theme) {
        super(context, R.style.dialog_shadow_style);
        mContext = context;
        mContainerView = LayoutInflater.from(context).inflate(R.layout.layout_ait_emoji_input_dialog, null);
        mLayoutAite = mContainerView.findViewById(R.id.layout_aite);
        mLayoutEmoji = mContainerView.findViewById(R.id.layout_emoji);
        mEtInput = mContainerView.findViewById(R.id.et_input);
        mTxtPublish = mContainerView.findViewById(R.id.txt_publish);
        mEmojPickerView = mContainerView.findViewById(R.id.emoticon_picker_view);
        mViewBg = mContainerView.findViewById(R.id.view_transition);
        mUIHandler = new Handler();
        // With the window at full screen this background view takes taps outside the content, so
        // they go through the overridden dismiss and also close the picker and the keyboard.
        mViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTxtPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // togglePublishStatus can disable the button; this guard drops any click that
                // still arrives while it is disabled.
                if (v != null && !v.isEnabled()) {
                    LogUtils.i("###Button enabled: false");
                    return;
                }
                if (mIProxyAitEmojiInputCallback != null) {
                    mIProxyAitEmojiInputCallback.startPublishPost(mEtInput.getRealText(), getParams(), mEtInput.getRealUserList());
                }
            }
        });
        mLayoutAite.setProxyClickLayoutCallback(mAiteClickCallback);
        mLayoutEmoji.setProxyClickLayoutCallback(mEmojiClickCallback);
        initInputEvent();
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(mContainerView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private Pair<String, String> getParams() {
        // Reads the text and the mention list at call time, so it matches what startPublishPost
        // receives in the same click.
        return AitUtils.transformAitContent(mEtInput.getRealText(), mEtInput.getRealUserList());
    }

    private void initInputEvent() {
        // Mentions are drawn in #FDA129, and typing @ reaches notifyAt, which asks the host to
        // pick a user.
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder
                .setEditText(mEtInput)
                .setUserModels(mUserList)
                .setColorAtUser("#FDA129")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void onEditTextChanged(CharSequence content) {
                    }

                    @Override
                    public void notifyAt() {
                        if (mIProxyAitEmojiInputCallback != null) {
                            mIProxyAitEmojiInputCallback.onClickAite(true);
                        }
                    }

                    @Override
                    public void notifyTopic() {
                    }
                })
                .builder();

        // A touch down on the field hides the picker so the keyboard can take over; returning
        // false lets the EditText still move its cursor and take focus.
        mEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    changePageStatus(true);
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Window settings are applied after super.show(), once the window exists.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Let the dialog fill the whole screen
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        // Posting to the field delays showInputPanel until the field is attached, so a keyboard
        // request has a window to target.
        mEtInput.post(new Runnable() {
            @Override
            public void run() {
                if (mIProxyAitEmojiInputCallback != null) {
                    mIProxyAitEmojiInputCallback.showInputPanel();
                }
            }
        });
        mIsFirstIn = false;
    }

    public boolean isFirstIn() {
        return mIsFirstIn;
    }

    /**
     * Clears the text and both mention lists so the next opening starts empty; a plain dismiss
     * keeps the draft.
     */
    public void dismissAndCleanInput() {
        mEtInput.getText().clear();
        mEtInput.getRealUserList().clear();
        mEtInput.getNameList().clear();
        dismiss();
    }

    @Override
    public void dismiss() {
        // The picker and keyboard are hidden first, while the container still has its window token
        // for hideSoftInputFromWindow.
        hideEmojiLayout();
        hideInputMethod();
        super.dismiss();
    }

    /**
     * isInput picks one of the two RichEditText insert paths and follows the flag sent to
     * onClickAite; the keyboard is then brought back for typing.
     */
    public void addAite(UserModel userModel, boolean isInput) {
        if (isInput) {
            mEtInput.resolveAtResultByEnterAt(userModel);
        } else {
            mEtInput.resolveAtResult(userModel);
        }
        showInputMethod();
    }

    /**
     * The picker is hidden in both cases; the keyboard is hidden only when false is passed.
     */
    public void changePageStatus(boolean isKeyboardShowed) {
        hideEmojiLayout();
        if (!isKeyboardShowed) {
            hideInputMethod();
        }
    }

    private void toggleEmojiLayout() {
        // Any state other than GONE counts as shown, including INVISIBLE; a picker still waiting
        // for its delayed reveal counts as hidden.
        if (mEmojPickerView != null && mEmojPickerView.getVisibility() != View.GONE) {
            hideEmojiLayout();
        } else {
            showEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        // The keyboard is hidden first, then the reveal is scheduled, and show(this) makes this
        // dialog receive onEmojiSelected.
        hideInputMethod();
        mUIHandler.postDelayed(mShowEmojRunnable, TIME_EMOJI_SHOW_DELAY);
        mEmojPickerView.show(this);
    }

    private void hideEmojiLayout() {
        mUIHandler.removeCallbacks(mShowEmojRunnable);
        if (mEmojPickerView != null) {
            mEmojPickerView.setVisibility(View.GONE);
        }
    }

    private void hideInputMethod() {
        mIsKeyboardShowed = false;
        InputMethodManager imm = (InputMethodManager) mContainerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mContainerView.getWindowToken(), 0);
        }
    }

    private void showInputMethod() {
        mIsKeyboardShowed = true;
        // Unlike _showInputBoard, this toggles the keyboard rather than aiming at mEtInput.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * For hosts that hold the Activity; the request targets mEtInput, so the field should have
     * focus.
     */
    public void _showInputBoard(Activity activity) {
        mIsKeyboardShowed = true;
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtInput, 0);
    }

    public void _hideInputBoard(Activity activity) {
        // Nothing is done for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
    }

    public void setIProxyAitEmojiInputCallback(IProxyAitEmojiInputCallback callback) {
        mIProxyAitEmojiInputCallback = callback;
    }

    public void togglePublishStatus(boolean enabled) {
        if (mTxtPublish != null) {
            // Both enabled and clickable are switched, so a disabled button neither looks active
            // nor takes clicks.
            mTxtPublish.setEnabled(enabled);
            mTxtPublish.setClickable(enabled);
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        LogUtils.i("#OnEmojiSelected->" + key);
        if (mEtInput == null) {
            return;
        }
        try {
            // Backspace from the picker removes a complete known emoji token that ends right at
            // the cursor. With "hi[a]" and the cursor at 5, i = 2 and j = 4, so "[a]" is deleted
            // if SmileUtils knows it. Without a token there, the character before the cursor goes.
            if (key.equals("/DEL")) {
                if (!TextUtils.isEmpty(mEtInput.getText())) {
                    int selectionStart = mEtInput.getSelectionStart();
                    // With the cursor at 0 there is nothing before it, so nothing is deleted.
                    if (selectionStart > 0) {
                        String body = mEtInput.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        int i = tempStr.lastIndexOf("[");
                        int j = tempStr.lastIndexOf("]");
                        // A whole emoji token right before the cursor is removed as one
                        if (i != -1 && j == selectionStart - 1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            // A bracketed token that SmileUtils does not know, such as "[x]"
                            // before the cursor, is left in place and nothing is deleted.
                            if (SmileUtils.containsKey(cs.toString()))
                                mEtInput.getEditableText().delete(i, selectionStart);
                        } else {
                            mEtInput.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }
            } else {
                mEtInput.insertIcon(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stickers are ignored; only emoji keys change the text.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }
}
