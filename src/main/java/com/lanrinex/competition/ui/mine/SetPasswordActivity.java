/*
 * Lets the user set a new password by typing it twice and tapping the save area in the title bar.
 * The save handler checks, in order, that the trimmed entry is non-empty, equals the confirmation,
 * is 8 to 16 characters long and passes the PatternUtils rule. The first failed check shows its
 * toast and stops. Only then is the trimmed password sent through the presenter, and the success
 * callback shows a toast and closes the screen.
 */
package com.lanrinex.competition.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.SetPasswordContract;
import com.lanrinex.competition.mvp.model.SetPasswordModelImpl;
import com.lanrinex.competition.mvp.presenter.SetPwdPresenterImpl;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.PatternUtils;

/**
 * 设置密码界面。
 */
public class SetPasswordActivity extends BaseSubActivity<SetPwdPresenterImpl, SetPasswordModelImpl>
        implements SetPasswordContract.View {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_ensure_password)
    EditText mEtEnsurePassword;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;

    /**
     * Both bounds are inclusive, and lengths are measured after trimming.
     */
    private final int LENGTH_MIN = 8;
    private final int LENGTH_MAX = 16;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onInitialized(@Nullable Bundle savedInstance, @Nullable Bundle intentBundles) {
        mTxtTitle.setText(getString(R.string.txt_set_pwd));

        // The right-hand title area is turned into the save button here by setting its text,
        // colour and visibility.
        mTxtTitleRight.setText(getString(R.string.txt_save));
        mTxtTitleRight.setTextColor(ContextCompat.getColor(this, R.color.cff26c5ff));
        mRlRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // Input made only of spaces trims to empty and counts as missing.
                if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    showToast(getString(R.string.hint_password_is_null));
                    return;
                }
                // Both fields are compared after trimming, so "abcd1234 " and "abcd1234" match.
                if (!TextUtils.equals(mEtPassword.getText().toString().trim(),
                        mEtEnsurePassword.getText().toString().trim())) {
                    showToast(getString(R.string.hint_ensure_password_not_equal));
                    return;
                }
                // For example, "abc" typed twice passes the match check, but its length of 3 is
                // below 8. The length toast is shown and the format check is never reached.
                if (mEtPassword.getText().toString().trim().length() < LENGTH_MIN
                        || mEtPassword.getText().toString().trim().length() > LENGTH_MAX) {
                    showToast(getString(R.string.hint_password_length_invalid));
                    return;
                }
                if (!PatternUtils.isValidPwd(mEtPassword.getText().toString().trim())) {
                    showToast(getString(R.string.hint_password_format_error));
                    return;
                }

                // The trimmed text is sent, not the raw input, and a progress dialog shows while
                // the request runs.
                mAgencyPresenter.updatePassWord(buildDialog(R.string.hint_submit, false, false),
                        mEtPassword.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSetPwdCallback(BaseEntity<String> baseEntity) {
        if (isFinishing()) {
            return;
        }
        LogUtils.i("########---->" + baseEntity);
        showToast(getString(R.string.hint_pwd_set_success));
        // The screen closes only after success, and the failure callbacks leave it open for
        // another try.
        finish();
    }

    @Override
    public void onSetPwdFailedCallback(BaseEntity<String> baseEntity) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onSetPwdErrorCallback(TYAppException exception) {
        if (isFinishing()) {
            return;
        }

        // A message id of 0 means there is no string resource to show, so nothing is displayed.
        if (exception != null && exception.getResponseMsgId() != 0) {
            showToast(getString(exception.getResponseMsgId()));
            return;
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }
}
