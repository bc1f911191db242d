/*
 * A login form that switches between verification-code and password modes, with a phone field, a
 * second input field, a "get code" button and a clear icon. The constructor inflates the layout,
 * binds the views, enters code mode and wires the listeners. A click on the button checks the
 * phone number and passes it to the registered callback. The caller then drives the countdown
 * shown on the button through updateDownTimer.
 */
package com.lanrinex.competition.widget.action;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyClickLayoutCallback;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.classify.SegmentActionLayout.LoginAction;
import com.lanrinex.competition.widget.toast.ToastUtil;

public class LoginActionLayout extends LinearLayoutCompat {

    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.layout_get_code)
    TyClickLayout mLayoutGetCode;
    @BindView(R.id.txt_count_down)
    TextView mTxtCountDown;
    @BindView(R.id.img_clear)
    ImageView mImgClear;

    private LoginAction mLoginAction;

    public LoginActionLayout(Context context) {
        this(context, null);
    }

    public LoginActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_login_action, this);
        ButterKnife.bind(this, this);
        // mLoginAction is still null here, so toggle's same-mode check cannot skip this first
        // setup.
        toggle(LoginAction.VERIFY_LOGIN);
        mLayoutGetCode.setProxyClickLayoutCallback(new IProxyClickLayoutCallback() {
            @Override
            public void onLayoutClickListener(View view) {
                if (view.getVisibility() != VISIBLE && mLoginAction == null && mLoginAction != LoginAction.VERIFY_LOGIN)
                    return;
                // updateDownTimer disables the button while a countdown runs, so clicks during
                // that time are dropped here.
                if (!view.isEnabled()) return;
                // Input that is empty or only spaces shows a toast and never reaches the callback.
                if (TextUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.toast(context.getString(R.string.phone_number_is_null));
                    return;
                }
                // Without a registered callback, a valid click does nothing.
                if (mIProxyLoginActionCallback != null) {
                    mIProxyLoginActionCallback.getVerifyCode(mEtPhoneNumber.getText().toString().trim());
                }
            }
        });
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the phone field does not
                // shift as text comes and goes.
                mImgClear.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }
        });
        // Clearing the text fires afterTextChanged with length 0, which hides the icon again.
        mImgClear.setOnClickListener(v -> mEtPhoneNumber.getEditableText().clear());
    }

    /**
     * timeFinished true restores the "get code" label, re-enables the button and uses normal
     * weight. Otherwise timeStr is shown in bold and the button stays disabled until a later call
     * passes true.
     */
    public void updateDownTimer(Context context, boolean timeFinished, String timeStr) {
        if (timeFinished) {
            mTxtCountDown.setText(context.getString(R.string.get_verify_code));
            mLayoutGetCode.setEnabled(true);
            mTxtCountDown.setTextSize(14f);
            mTxtCountDown.getPaint().setFakeBoldText(false);
        } else {
            mTxtCountDown.setText(timeStr);
            mLayoutGetCode.setEnabled(false);
            mTxtCountDown.setTextSize(14f);
            mTxtCountDown.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Null is ignored. Asking for the current mode again returns early, so text already typed in
     * the second field is not wiped.
     */
    public void toggle(LoginAction loginAction) {
        if (loginAction == null) return;
        if (mLoginAction != null && mLoginAction == loginAction) return;
        mLoginAction = loginAction;
        mEtPhoneNumber.setHint(getContext().getString(R.string.input_your_phone_number));
        if (mLoginAction == LoginAction.VERIFY_LOGIN) {
            mEtPassword.setHint(getContext().getString(R.string.input_your_verify_code));
            // Switching modes always empties the second field, so a code never carries over into
            // password mode or the reverse.
            mEtPassword.getEditableText().clear();
            mEtPassword.setSingleLine(true);
            // Code mode uses a numeric keyboard. Password mode combines text class with the
            // password variation, so the input is masked.
            mEtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            mLayoutGetCode.setVisibility(VISIBLE);
        } else {
            mEtPassword.setHint(getContext().getString(R.string.input_your_password));
            mEtPassword.getEditableText().clear();
            mEtPassword.setSingleLine(true);
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // INVISIBLE keeps the button's space, so the row keeps the same width in both modes.
            mLayoutGetCode.setVisibility(INVISIBLE);
        }
    }

    public LoginAction getLoginAction() {
        return mLoginAction;
    }

    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString().trim();
    }

    /**
     * Returns the trimmed second field, which holds the verification code or the password
     * depending on the current mode.
     */
    public String getPassWord() {
        return mEtPassword.getText().toString().trim();
    }

    /**
     * Set by the host. It is only read by the get-code click handler.
     */
    private IProxyLoginActionCallback mIProxyLoginActionCallback;

    public void setIProxyLoginActionCallback(IProxyLoginActionCallback proxyLoginActionCallback) {
        this.mIProxyLoginActionCallback = proxyLoginActionCallback;
    }

    /**
     * getVerifyCode receives the trimmed, non-empty phone number at the moment the button was
     * clicked.
     */
    public interface IProxyLoginActionCallback {
        void getVerifyCode(String phoneNumber);
    }
}
