package com.lanrinex.competition.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.event.action.SwitchLoginStatusEvent;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.LoginContract;
import com.lanrinex.competition.mvp.model.LoginModelImpl;
import com.lanrinex.competition.mvp.presenter.LoginPresenterImpl;
import com.lanrinex.competition.service.NotifyService;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.ui.web.SingleUrlActivity;
import com.lanrinex.competition.util.AppUtils;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.TimeCountDown;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.action.LoginActionLayout;
import com.lanrinex.competition.widget.classify.SegmentActionLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.qq.tencent.IUiListener;
import com.umeng.qq.tencent.Tencent;
import com.umeng.qq.tencent.UiError;

import im.nim.uikit.api.NimUIKit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录页：验证码登录（未注册的手机号即注册）、密码登录、QQ登录；token失效时先登出再登录
 */
public class LoginActivity extends BaseSubActivity<LoginPresenterImpl, LoginModelImpl>
        implements LoginContract.View {
    /**
     * 用户服务协议、隐私政策（与设置页相同）
     */
    public static final String URL_SERVICE_AGREEMENT = "http://open.app-host.example/dview/u1.html";
    public static final String URL_PRIVACY = "http://open.app-host.example/dview/up.html";
    private static final String QQ_APP_ID = "appid";
    /**
     * 验证码倒计时(秒)
     */
    private static final int VERIFY_CODE_COUNT_DOWN = 60;

    @BindView(R.id.layout_wechat)
    TyClickLayout mLayoutWechat;
    @BindView(R.id.layout_qq)
    TyClickLayout mLayoutQq;
    @BindView(R.id.txt_hint)
    TextView mTxtHint;
    @BindView(R.id.txt_forget_pwd)
    TextView mTxtForgetPwd;
    @BindView(R.id.txt_register)
    TextView mTxtRegister;
    @BindView(R.id.layout_login)
    TyClickLayout mLayoutLogin;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.layout_action_segment)
    SegmentActionLayout mActionSegment;
    @BindView(R.id.layout_back)
    TyClickLayout mLayoutBack;
    @BindView(R.id.layout_action)
    LoginActionLayout mLayoutAction;

    private TimeCountDown mTimeCountDown;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * @param action 来源，如 EventAlias.ACTION_START_FROM_MAIN，可为空
     */
    public static void start(Context context, String action) {
        Intent intent = buildIntent(context, action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 登录成功时返回 RESULT_OK
     */
    public static void startForResult(Activity activity, String action, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, action), requestCode);
    }

    /**
     * token失效：登出本地用户后打开登录页
     */
    public static void _startTokenInvalid(Activity activity) {
        activity.startActivity(buildIntent(activity, EventAlias.FILTER_TOKEN_INVALID));
    }

    private static Intent buildIntent(Context context, String action) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EventAlias.ACTION_START_LOGIN, action);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle intentBundle) {
        initAgreement();
        initListener();
        String action = intentBundle == null ? null : intentBundle.getString(EventAlias.ACTION_START_LOGIN);
        if (TextUtils.equals(EventAlias.FILTER_TOKEN_INVALID, action)) {
            mAgencyPresenter.doTokenInvalid();
        }
    }

    private void initListener() {
        mLayoutBack.setProxyClickLayoutCallback(view -> finish());
        mActionSegment.setIProxySegmentSelectListener(loginAction -> mLayoutAction.toggle(loginAction));
        mLayoutAction.setIProxyLoginActionCallback(phoneNumber ->
                mAgencyPresenter.getVerifyCode(buildDialog(R.string.get_verify_code_ing, false, false), phoneNumber));
        mLayoutLogin.setProxyClickLayoutCallback(view -> startLogin());
        mLayoutQq.setProxyClickLayoutCallback(view -> startQQAuth());
        mTxtRegister.setOnClickListener(v -> RegisterActivity.start(this));
    }

    /**
     * 协议提示：《用户服务协议》《隐私政策》可点击
     */
    private void initAgreement() {
        String hint = getString(R.string.txt_login_agreement_hint);
        SpannableStringBuilder builder = new SpannableStringBuilder(hint);
        setLinkSpan(builder, hint, getString(R.string.txt_user_service_agreement), URL_SERVICE_AGREEMENT);
        setLinkSpan(builder, hint, getString(R.string.txt_secret_policy), URL_PRIVACY);
        mTxtHint.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtHint.setText(builder);
    }

    private void setLinkSpan(SpannableStringBuilder builder, String hint, final String title, final String url) {
        int start = hint.indexOf(title);
        if (start < 0) return;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SingleUrlActivity.start(LoginActivity.this, title, url);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private boolean isAgreementChecked() {
        if (!mCheckbox.isChecked()) {
            showToast(getString(R.string.hint_agreement_not_checked));
            return false;
        }
        return true;
    }

    private void startLogin() {
        String phoneNumber = mLayoutAction.getPhoneNumber();
        String password = mLayoutAction.getPassWord();
        boolean isVerifyLogin = mActionSegment.getLoginAction() == SegmentActionLayout.LoginAction.VERIFY_LOGIN;
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.phone_number_is_null));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(isVerifyLogin ? R.string.verify_code_is_null : R.string.hint_password_is_null));
            return;
        }
        if (!isAgreementChecked()) return;
        if (isVerifyLogin) {
            // 验证码登录，未注册的手机号同时完成注册
            mAgencyPresenter.register(buildDialog(R.string.hint_submit, false, false),
                    phoneNumber, password, AppUtils.getVersionName(this));
        } else {
            mAgencyPresenter.login(buildDialog(R.string.hint_submit, false, false),
                    phoneNumber, password, AppUtils.getVersionName(this));
        }
    }

    private void startQQAuth() {
        if (!isAgreementChecked()) return;
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        tencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (!(response instanceof JSONObject) || isFinishing()) return;
                JSONObject values = (JSONObject) response;
                String openId = values.optString("openid");
                if (TextUtils.isEmpty(openId)) return;
                mAgencyPresenter.startQQLogin(buildDialog(R.string.hint_submit, false, false), openId,
                        values.optString("nickname"), values.optString("gender"), values.optString("figureurl_qq_2"));
            }

            @Override
            public void onError(UiError e) {
                LogUtils.i("QQ login error.");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onRegisterOrLoginCallback(BaseEntity<UserEntity> resultData) {
        mAgencyPresenter.saveUserData(resultData.getData());
    }

    @Override
    public void onRegisterOrLoginFailedCallback(BaseEntity<UserEntity> resultData) {
        if (isFinishing() || resultData == null || TextUtils.isEmpty(resultData.getMessage())) return;
        showToast(resultData.getMessage());
    }

    @Override
    public void onTokenInvalid() {
        NIMClient.getService(AuthService.class).logout();
        stopService(new Intent(this, NotifyService.class));
        Preferences.resetWbsInfoData();
        EventBus.getDefault().post(SwitchLoginStatusEvent.actionToChangeLoginStatus());
        showToast(getString(R.string.exception_token_invalid));
    }

    @Override
    public void onVerifyCodeCallback(BaseEntity<String> codeNumber) {
        showToast(getString(R.string.verify_code_send_success));
        if (mTimeCountDown == null) {
            mTimeCountDown = new TimeCountDown();
            mTimeCountDown.setCountDownListener(new TimeCountDown.CountDownListener() {
                @Override
                public void onComplete() {
                    if (mLayoutAction != null) mLayoutAction.updateDownTimer(LoginActivity.this, true, null);
                }

                @Override
                public void surplusTime(int time) {
                    if (mLayoutAction != null) mLayoutAction.updateDownTimer(LoginActivity.this, false, time + "s");
                }
            });
        }
        mTimeCountDown.startCountTime(VERIFY_CODE_COUNT_DOWN);
    }

    @Override
    public void onVerifyCodeErrorCallback(TYAppException exception) {
        LogUtils.i("Get verify code error.");
    }

    @Override
    public void onVerifyCodeFailedCallback(BaseEntity<String> codeNumber) {
        if (isFinishing() || TextUtils.isEmpty(codeNumber.getMessage())) return;
        showToast(codeNumber.getMessage());
    }

    @Override
    public void onCookieTestCallback(boolean status) {
    }

    @Override
    public void onSaveUserDataCallback(UserEntity result) {
        if (isFinishing()) return;
        onSignedIn(this);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 登录或注册成功、用户已保存后：读入用户，登录云信，启动长连接，通知各页面登录状态已变
     */
    static void onSignedIn(Activity activity) {
        TYApplication.getInstance().updateUser();
        UserEntity user = TYApplication.getInstance().getUserEntity();
        // 云信账号为accid（建群、群成员都用它），与冷启动(BaseApplication.getLoginInfo)相同
        NimUIKit.setAccount(user.getAccid());
        NimUIKit.login(new LoginInfo(user.getAccid(), user.getToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
            }

            @Override
            public void onFailed(int code) {
                LogUtils.i("IM login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i("IM login error.");
            }
        });
        activity.startService(new Intent(activity, NotifyService.class));
        EventBus.getDefault().post(SwitchLoginStatusEvent.actionToChangeLoginStatus());
    }

    /**
     * 从注册页返回时已注册并登录：关闭登录页
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isLogin()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSaveUserDataFailedCallback(UserEntity result) {
        if (isFinishing()) return;
        showToast(getString(R.string.hint_login_failed));
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.up_to_down);
    }
}
