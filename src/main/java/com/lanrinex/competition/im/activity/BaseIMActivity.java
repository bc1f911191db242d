/*
 * Base activity for IM screens built on the IM kit's team-info activity. It wires an MVP presenter
 * and model by reflection, optionally attaches the activity to the default EventBus, and offers
 * shared helpers for progress dialogs, toasts, login checks and the status bar. onCreate sets up
 * the context, application, EventBus registration, presenter and model, and only then calls the
 * subclass's onInitialized, so subclasses can use all of them there. onDestroy undoes the
 * presenter and EventBus setup. A subclass must implement BaseView for its presenter to be bound
 * to itself and the model.
 */
package com.lanrinex.competition.im.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.base.BaseApplication;
import com.lanrinex.competition.mvp.ArchUtil;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.util.CutoutViewUtil;
import com.lanrinex.competition.widget.toast.ToastUtil;

import im.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc  : IM模块Base Activity
 * </pre>
 */
public abstract class BaseIMActivity<P extends BasePresenter, M extends BaseModel> extends AdvancedTeamInfoActivity {
    /**
     * This is the only dialog tracked by showDialog and dismissDialog. Dialogs from buildDialog
     * are not stored here.
     */
    private MaterialDialog mDialog = null;
    protected Context mContext = null;
    private BaseApplication mApplication;

    /**
     * Injected in onCreate and cast unchecked. A wrong type argument would fail at the first use
     * with the wrong type.
     */
    protected M mAgencyModel;
    protected P mAgencyPresenter;

    /**
     * Called at the end of onCreate, after injection and binding. intentBundles is null when the
     * launching intent had no extras.
     */
    protected abstract void onInitialized(Bundle savedInstance, Bundle intentBundles);

    protected void onPreInitialized() {}

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        mContext = this;
        mApplication = BaseApplication.getInstance();
        // Registration must be paired with the unregister in onDestroy. Both depend on
        // isBindEventBus returning the same value each time it is called.
        if (isBindEventBus()) EventBus.getDefault().register(this);
        // Indices 0 and 1 are passed for the presenter and the model, in the same order as the P,
        // M type parameters.
        mAgencyPresenter = (P) ArchUtil.injectT(this, 0);
        mAgencyModel = (M) ArchUtil.injectT(this, 1);
        // If the subclass does not implement BaseView, the presenter is never bound, and later
        // presenter calls run without a view or model.
        if (this instanceof BaseView) mAgencyPresenter.bind(mAgencyModel, this);
        onInitialized(savedInstance, getIntent().getExtras());
    }

    /**
     * Subclasses return true to have the activity registered on the default EventBus in onCreate
     * and unregistered in onDestroy.
     */
    protected boolean isBindEventBus() {
        return false;
    }

    // 状态栏工具
    public void statusBarUtilsBase(int color) {
        // Any failure while styling the status bar is printed and ignored, so the screen still
        // opens.
        try {
            CutoutViewUtil.transparentStatusBar(this, ContextCompat.getColor(this, color), 0);
            CutoutViewUtil.setStatusBarBlackText(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 判断是否登录
     *
     * @return true：已经登录
     */
    protected boolean isLogin() {
        // Relies on mApplication being set in onCreate, so this must not be called before onCreate
        // runs.
        return mApplication.isLogin();

    }

    /**
     * 吐司消息
     *
     * @param content 吐司信息
     */
    public void toast(String content) {
        ToastUtil.toast(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen goes away. The null check covers the
        // case where injection left no presenter.
        if (mAgencyPresenter != null) mAgencyPresenter.onDestroy();
        if (isBindEventBus()) {
            // This clears every sticky event on the default bus, not only ones posted for this
            // activity.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Uses the app name as the title and makes the dialog cancelable.
     */
    public void showDialog(String message, boolean isHorizontal) {
        showDialog(getString(R.string.app_name), message, isHorizontal, true);
    }

    // 显示进度框
    public void showDialog(String title, String message, boolean isHorizontal, boolean cancelable) {
        // Dismisses the previous dialog before replacing it, so at most one tracked dialog is
        // showing at a time.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // progress(true, 0) makes the dialog an indeterminate progress spinner. isHorizontal
        // switches it to a horizontal bar style.
        mDialog = new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .progress(true, 0)
                .progressIndeterminateStyle(isHorizontal)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .build();
        mDialog.show();
    }

    /**
     * Cancelable by default, whereas the String overload below defaults to non-cancelable.
     */
    public MaterialDialog buildDialog(int id, boolean isHorizontal) {
        return buildDialog(getString(R.string.app_name), getString(id), isHorizontal, true);
    }

    public MaterialDialog buildDialog(int id, boolean isHorizontal, boolean cancelable) {
        return buildDialog(getString(R.string.app_name), getString(id), isHorizontal, cancelable);
    }

    public MaterialDialog buildDialog(String message, boolean isHorizontal) {
        return buildDialog(getString(R.string.app_name), message, isHorizontal, false);
    }

    /**
     * Builds a dialog without showing or storing it, so the caller must show and dismiss it.
     */
    public MaterialDialog buildDialog(String title, String message, boolean isHorizontal, boolean cancelable) {
        return new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .progress(true, 0)
                .progressIndeterminateStyle(isHorizontal)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .build();
    }

    /**
     * 开启登录模块
     *
     */
    public void _startLogin() {
        // Opens the login screen with a bottom-up slide and no exit animation for this screen.
        LoginActivity.start(this);
        this.overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    // 隐藏 Dialog
    public void dismissDialog() {
        // Only affects the dialog from showDialog; dialogs returned by buildDialog are left alone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
