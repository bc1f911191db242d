package com.lanrinex.competition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanrinex.competition.R;
import com.lanrinex.competition.app.AppManager;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.LoginContract;
import com.lanrinex.competition.mvp.model.LoginModelImpl;
import com.lanrinex.competition.mvp.presenter.LoginPresenterImpl;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.base.BaseActivity;
import com.lanrinex.competition.ui.web.SingleUrlActivity;
import com.lanrinex.competition.widget.dialog.AppNoticeDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 启动页：首次进入时的隐私声明，已登录时校验token，然后进入主页
 */
public class StartupActivity extends BaseActivity<LoginPresenterImpl, LoginModelImpl>
        implements LoginContract.View {
    /**
     * token校验最长等待时间，超时（如网络不通）直接进入主页
     */
    private static final long COOKIE_TEST_TIMEOUT = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsEntered;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle intentBundle) {
        if (Preferences.isFirstIn()) {
            showAppNotice();
        } else {
            startApp();
        }
    }

    private void showAppNotice() {
        AppNoticeDialog noticeDialog = new AppNoticeDialog(this);
        noticeDialog.setIProxyAppNoticeCallback(new AppNoticeDialog.IProxyAppNoticeCallback() {
            @Override
            public void onServiceAgreementClick() {
                SingleUrlActivity.start(StartupActivity.this, getString(R.string.txt_user_service_agreement),
                        LoginActivity.URL_SERVICE_AGREEMENT);
            }

            @Override
            public void onPrivacyClick() {
                SingleUrlActivity.start(StartupActivity.this, getString(R.string.txt_secret_policy),
                        LoginActivity.URL_PRIVACY);
            }

            @Override
            public void onNegativeClick() {
                noticeDialog.dismiss();
                AppManager.getInstance().exit(StartupActivity.this);
            }

            @Override
            public void onPositiveClick() {
                noticeDialog.dismiss();
                Preferences.resetFirstInStatus();
                startApp();
            }
        });
        noticeDialog.show();
    }

    private void startApp() {
        if (!isLogin()) {
            enterMain();
            return;
        }
        mHandler.postDelayed(this::enterMain, COOKIE_TEST_TIMEOUT);
        mAgencyPresenter.testCookie(null);
    }

    private void enterMain() {
        if (mIsEntered || isFinishing()) return;
        mIsEntered = true;
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCookieTestCallback(boolean status) {
        if (status) {
            enterMain();
        } else {
            mAgencyPresenter.doTokenInvalid();
        }
    }

    @Override
    public void onTokenInvalid() {
        NIMClient.getService(AuthService.class).logout();
        Preferences.resetWbsInfoData();
        enterMain();
    }

    @Override
    public void onRegisterOrLoginCallback(BaseEntity<UserEntity> resultData) {
    }

    @Override
    public void onRegisterOrLoginFailedCallback(BaseEntity<UserEntity> resultData) {
    }

    @Override
    public void onVerifyCodeCallback(BaseEntity<String> codeNumber) {
    }

    @Override
    public void onVerifyCodeErrorCallback(TYAppException exception) {
    }

    @Override
    public void onVerifyCodeFailedCallback(BaseEntity<String> codeNumber) {
    }

    @Override
    public void onSaveUserDataCallback(UserEntity result) {
    }

    @Override
    public void onSaveUserDataFailedCallback(UserEntity result) {
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
