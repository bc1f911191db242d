/*
 * Phone-number registration screen: the user asks for an SMS code, then submits phone number, code
 * and app version through the presenter. A successful registration saves the returned user, and
 * only a successful save marks the user signed in and closes the screen. A failed registration or
 * a failed save closes the screen without signing in. The QQ button starts a separate QQ SDK login
 * whose result is only logged.
 */
package com.lanrinex.competition.ui.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.contract.RegisterContract;
import com.lanrinex.competition.mvp.model.action.RegisterModelImpl;
import com.lanrinex.competition.mvp.presenter.action.RegisterPresenterImpl;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.util.AppUtils;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.TyClickLayout;
import com.umeng.qq.tencent.IUiListener;
import com.umeng.qq.tencent.Tencent;
import com.umeng.qq.tencent.UiError;

import org.json.JSONObject;

/**
 * 注册页
 */
public class RegisterActivity extends BaseSubActivity<RegisterPresenterImpl, RegisterModelImpl>
        implements RegisterContract.View {
    /**
     * Created on each QQ button click in onClickLogin, not at startup, so it stays null until the
     * first click.
     */
    Tencent mTencent;
    @BindView(R.id.layout_back)
    TyClickLayout mLayoutBack;
    @BindView(R.id.layout_qq)
    TyClickLayout mLayoutQq;
    @BindView(R.id.layout_wechat)
    TyClickLayout mLayoutWechat;
    @BindView(R.id.layout_register)
    TyClickLayout mLayoutRegister;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.layout_get_code)
    TyClickLayout mLayoutGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    /**
     * Plain start with no extras; onInitialized reads nothing from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        initListener();

    }

    /**
     * The buttons use the custom proxy click callback, except QQ, which gets a standard
     * OnClickListener.
     */
    private void initListener() {
        mLayoutBack.setProxyClickLayoutCallback(view -> finish());
        // The phone number is trimmed before the empty check, so input that is only spaces counts
        // as empty and no request is sent.
        mLayoutGetCode.setProxyClickLayoutCallback(view -> {
            if (TextUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
                showToast(getString(R.string.phone_number_is_null));
                return;
            }

            // The dialog is built here and handed to the presenter, which shows progress while the
            // code request runs.
            mAgencyPresenter.getVerifyCode(buildDialog(R.string.get_verify_code_ing, false, false),
                    mEtPhoneNumber.getText().toString().trim());
        });
        // Checks phone first and then code, so only the first missing field is reported. The
        // password field and the checkbox are not read before submitting.
        mLayoutRegister.setProxyClickLayoutCallback(view -> {
            if (TextUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
                showToast(getString(R.string.phone_number_is_null));
                return;
            }
            if (TextUtils.isEmpty(mEtVerifyCode.getText().toString().trim())) {
                showToast(getString(R.string.verify_code_is_null));
                return;
            }


            // The trimmed values are read again rather than reused, and the app's version name is
            // sent along with them.
            mAgencyPresenter.register(buildDialog(R.string.hint_submit, false, false),
                    mEtPhoneNumber.getText().toString().trim(),
                    mEtVerifyCode.getText().toString().trim(),
                    AppUtils.getVersionName(this));
        });

        mLayoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLogin();
            }
        });
    }

    @Override
    public void onVerifyCodeCallback(BaseEntity<String> responseData) {
        showToast(getString(R.string.verify_code_send_success));
    }

    @Override
    public void onVerifyCodeFailedCallback(BaseEntity<String> failedData) {
        // Drops the result if the screen is already closing, since a toast would outlive it.
        if (isFinishing()) {
            return;
        }
        // A failure with no message shows nothing at all.
        if (TextUtils.isEmpty(failedData.getMessage())) {
            return;
        }
        showToast(failedData.getMessage());
    }

    @Override
    public void onRegisterCallback(BaseEntity<UserEntity> baseEntity) {
        LogUtils.i("Register Success---->" + baseEntity.toString());
        //保存用户数据
        mAgencyPresenter.saveUserData(baseEntity.getData());

    }

    @Override
    public void onRegisterFailedCallback(BaseEntity<UserEntity> failedData) {
        // A failed registration closes the screen, so the user is not shown the failure here.
        LogUtils.i("Register Failed---->" + failedData.toString());
        finish();
    }

    @Override
    public void onSaveUserDataCallback(UserEntity userEntity) {
        // Only reached after registration and the user-data save have both succeeded.
        LoginActivity.onSignedIn(this);
        finish();
    }

    @Override
    public void onSaveUserDataFailedCallback(UserEntity userEntity) {
        finish();
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * Starts a login only when the stored QQ token has no valid session. If a session is already
     * valid, nothing happens.
     */
    private void onClickLogin() {

        mTencent = Tencent.createInstance("appid", super.getApplicationContext());

        if (!mTencent.getQQToken().isSessionValid()) {
            mTencent.login(this, "all", loginListener);

        }
    }

    /**
     * The success handler only logs the JSON, so a completed QQ login does not change the screen.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.i("qq", values.toString());
        }
    };

    /**
     * Base listener that screens out empty results: a null response or a JSON object with no keys
     * returns early, and only a non-empty object reaches doComplete. Error and cancel are ignored.
     */
    private static class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {

                return;
            }
            // The cast assumes the SDK passes a JSONObject. Any other type throws
            // ClassCastException here.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {

                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }
}
