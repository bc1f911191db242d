/*
 * Settings screen: it sets the title, opens the password, service-agreement and privacy pages, and
 * runs sign-out. Tapping the sign-out row only opens a confirmation dialog. Confirming logs out of
 * the NIM auth service and asks the presenter to log the account out. When the presenter reports
 * success, onLoginOutCallback stops the notify service, resets stored data, posts the sign-out and
 * login-status events, and returns to MainActivity.
 */
package com.lanrinex.competition.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.lanrinex.competition.R;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.event.SignOutEvent;
import com.lanrinex.competition.event.action.SwitchLoginStatusEvent;
import com.lanrinex.competition.mvp.contract.SettingContract;
import com.lanrinex.competition.mvp.model.SettingModelImpl;
import com.lanrinex.competition.mvp.presenter.SettingPresenterImpl;
import com.lanrinex.competition.service.NotifyService;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.ui.web.SingleUrlActivity;
import com.lanrinex.competition.widget.TyClickLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 设置
 **/

public class SettingActivity extends BaseSubActivity<SettingPresenterImpl, SettingModelImpl> implements SettingContract.View{
  @BindView(R.id.txt_title)
  TextView mTxtTitle;
  @BindView(R.id.layout_sign_out)
  TyClickLayout mLayoutSignOut;

  /**
   * Uses a plain startActivity because no result is expected, so any Context will do.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, SettingActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
    // Sets the title, then registers the sign-out row's proxy click callback. That callback only
    // shows the confirmation dialog; the real logout waits until the user confirms.
    mTxtTitle.setText(getString(R.string.txt_setting));
    //退出登录
    mLayoutSignOut.setProxyClickLayoutCallback(view -> showLoginOutDialog());
  }

  /**
   * Bound only to the back area, so it needs no View argument to tell sources apart.
   */
  @OnClick(R.id.rl_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void showToast(String msg) {
    toast(msg);
  }

  @Override
  public void onPreExecute() {

  }

  @Override
  public void onLoginOutCallback() {
    // Skips all cleanup if the presenter answers after the screen has started finishing.
    if (isFinishing()) return;
    // The notify service is stopped and the stored data reset before either event is posted.
    Intent notifyIntent = new Intent(SettingActivity.this, NotifyService.class);
    stopService(notifyIntent);
    Preferences.resetWbsInfoData();
    EventBus.getDefault().post(SignOutEvent.actionSignOut(true));
    EventBus.getDefault().post(SwitchLoginStatusEvent.actionToChangeLoginStatus());
    // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity, removes the activities
    // above it (this one included), and delivers the extras to it as a new intent.
    Intent intent = new Intent(this, MainActivity.class);
    //清空回退栈
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    Bundle bundle = new Bundle();
    // Adds the sign-out alias value under the event-alias key so the receiving activity can tell
    // this launch apart from other entries.
    bundle.putString("com.ty.competition.intent.event_alias", "com.ty.competition.action_from_sign_out_to_main");
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 提示退出登录
   **/
  private void showLoginOutDialog() {
    // Confirm dismisses the dialog, ends the NIM session, and then asks the presenter to log out.
    // Cancel, or tapping outside since the dialog is cancelable, only dismisses it.
    new MaterialDialog.Builder(this)
        .content(R.string.hint_ensure_login_out)
        .positiveText(getString(R.string.txt_ensure))
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
            //退出登录
            NIMClient.getService(AuthService.class).logout();
            mAgencyPresenter.doLoginOut();
          }
        })
        .negativeText(getString(R.string.txt_cancel))
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
          }
        })
        .cancelable(true)
        .show();
  }

  /**
   * Opens the password screen; the View argument is not read.
   */
  public void _actionToSetPwd(View view) {
    SetPasswordActivity.start(this);
  }

  /**
   * 用户服务协议
   * @param view
   */
  public void _actionToServiceAgreement(View view) {
    // Opens the agreement page in SingleUrlActivity with a localized title and a fixed address.
    SingleUrlActivity.start(this, getString(R.string.txt_user_service_agreement), "http://open.app-host.example/dview/u1.html");
  }

  /**
   * 隐私政策
   * @param view
   */
  public void _actionToPrivacy(View view) {
    // Opens the privacy page the same way, with its own title and address.
    SingleUrlActivity.start(this, getString(R.string.txt_secret_policy), "http://open.app-host.example/dview/up.html");
  }
}
