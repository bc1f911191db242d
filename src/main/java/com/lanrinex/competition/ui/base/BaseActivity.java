/*
 * Abstract base for the app's activities, generic over a presenter type P and a model type M.
 * onCreate runs a fixed order: onPreInitialized for the dark status bar, a layout check,
 * setContentView (which also binds ButterKnife views), optional EventBus registration, presenter
 * and model creation through ArchUtil, presenter binding, and last the subclass hook
 * onInitialized. onDestroy reverses this by destroying the presenter, leaving EventBus and
 * unbinding the views. Shared helpers cover toasts, progress dialogs, a lazily built loading
 * overlay, login checks and the analytics calls in onResume and onPause.
 */
package com.lanrinex.competition.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.app.base.BaseApplication;
import com.lanrinex.competition.mvp.ArchUtil;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.dialog.AppProgress;
import com.lanrinex.competition.util.CutoutViewUtil;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: Activity 基类
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    /**
     * Both tags come from the runtime class, so a subclass logs under its own name rather than
     * BaseActivity.
     */
    protected final String TAG_LOG = this.getClass().getSimpleName();
    protected final String TAG_CLASS = this.getClass().getName();
    protected P mAgencyPresenter;
    protected M mAgencyModel;
    protected Context mContext = null;
    /**
     * Set in onCreate, so isLogin must not be called before onCreate.
     */
    private BaseApplication mApplication;
    /**
     * Reassigned by every setContentView call, so onDestroy unbinds only the most recent binding.
     */
    private Unbinder mUnbinder; // ButterKnife

    /**
     * The one dialog owned by showDialog and dismissDialog; dialogs returned by buildDialog are
     * not tracked here.
     */
    private MaterialDialog mDialog = null;
    private AppProgress appProgress;

    /**
     * Base第一个回调，可以完成setContentView之前的操作
     */
    protected void onPreInitialized() {
        // Runs before setContentView, so a subclass that overrides this must call super to keep
        // the dark status bar.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    /**
     * 获取布局Id
     *
     * @return 布局Id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInitialized();
        LogUtils.e(this.getLocalClassName());
        // A layout id of 0 is rejected before inflating; getLayoutId is called again below, so it
        // must return the same value each time.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("The content view layout is null.");
        }
        // Goes through the override below, so views are already bound when onInitialized runs.
        setContentView(getLayoutId());
        this.mContext = this;
        mApplication = BaseApplication.getInstance();
        // 是否需要绑定Event
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
        // 创建Presenter对象
        mAgencyPresenter = (P) ArchUtil.injectT(this, 0);
        mAgencyModel = (M) ArchUtil.injectT(this, 1);
        // The presenter is bound only when the activity implements BaseView; otherwise it is
        // created but never bound.
        if (this instanceof BaseView) {
            mAgencyPresenter.bind(mAgencyModel, this);
        }
        // Called last, so the presenter, model and views are all ready; the extras bundle is null
        // when the intent carries none.
        onInitialized(savedInstanceState, getIntent().getExtras());
    }

    // ButterKnife
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //绑定到butterknife
        mUnbinder = ButterKnife.bind(this);

    }

    /**
     * 设置沉浸式状态栏的颜色
     *
     * @param colorId
     */
    public void statusBarUtilsBase(int colorId) {
        // Colour lookup and status bar failures are printed and swallowed, so a bad colorId does
        // not crash the screen.
        try {
            // 沉浸式
            CutoutViewUtil.transparentStatusBar(this, ContextCompat.getColor(this, colorId), 0);//将状态栏颜色进行更改
            CutoutViewUtil.setStatusBarBlackText(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 主要放置获取Activity传递的参数数据;资源初期化；
     *
     * @param savedInstanceState savedInstanceState
     * @param intentBundle       intentBundle
     */
    protected abstract void onInitialized(Bundle savedInstanceState, Bundle intentBundle);

    /**
     * 是否需要绑定EventBus
     *
     * @return true 绑定，否则不绑定
     */
    protected boolean isBindEventBus() {
        // onDestroy asks again to decide whether to unregister, so an override must return the
        // same value for the whole lifecycle.
        return false;
    }

    @Override
    protected void onStart() {

        super.onStart();     // 在Activity可见时，Activity的状态要设置的回调
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Activity在栈前台获得焦点的回调
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Activity 失去焦点
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Activity不在可见，栈底部；资源处理的回调
    }


    protected boolean isLogin() {
        return mApplication.isLogin();
    }


    public void toast(String content) {
        ToastUtil.toast(content);
    }


    @Override
    protected void onDestroy() {
        // The presenter is destroyed before EventBus is left and the views are unbound.
        if (mAgencyPresenter != null) {
            mAgencyPresenter.onDestroy();
        }
        if (isBindEventBus()) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }

        // Not null here because onCreate always calls setContentView before any later step can
        // run.
        mUnbinder.unbind(); // ButterKnife
        super.onDestroy();
    }


    /**
     * 显示默认提示的Dialog对话框，标题为程序名称
     *
     * @param msg     对话框消息
     * @param horizontal 水平进度：true；圆形进度：false
     */
    public void showDialog(String msg, boolean horizontal) {
        // Uses the app name as the title and leaves the dialog cancelable.
        showDialog(getString(R.string.app_name), msg, horizontal, true);
    }

    /**
     * 显示默认提示的Dialog对话框，并根据标题内容显示
     *
     * @param title   对话框标题
     * @param msg     对话框消息
     * @param horizontal 水平进度：true；圆形进度：false
     * @param cancelable  是否可以取消
     */
    public void showDialog(String title, String msg, boolean horizontal, boolean cancelable) {
        // Only one dialog is tracked, and an earlier one still showing is dismissed before it is
        // replaced. cancelable controls both back-key cancel and outside-touch cancel.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        // progress(true, 0) makes the bar indeterminate; horizontal only picks the horizontal or
        // circular style.
        mDialog = new MaterialDialog.Builder(this)
                .title(title)
                .content(msg)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .build();
        mDialog.show();
    }

    /**
     * 返回进度MaterialDialog
     *
     * @param msg     对话框消息资源Id
     * @param horizontal 水平进度：true；圆形进度：false
     */
    public MaterialDialog buildDialog(int msg, boolean horizontal) {
        // The resource-id variants default to cancelable, for example buildDialog(id, true) gives
        // a cancelable horizontal dialog.
        return buildDialog(getString(R.string.app_name), getString(msg), horizontal, true);
    }

    /**
     * 返回进度MaterialDialog
     *
     * @param msg     对话框消息资源Id
     * @param horizontal 水平进度：true；圆形进度：false
     */
    public MaterialDialog buildDialog(int msg, boolean horizontal, boolean cancelable) {
        return buildDialog(getString(R.string.app_name), getString(msg), horizontal, cancelable);
    }

    /**
     * 返回进度MaterialDialog
     *
     * @param msg     对话框消息
     * @param horizontal 水平进度：true；圆形进度：false
     */
    public MaterialDialog buildDialog(String msg, boolean horizontal) {
        // Unlike the resource-id variant, this String variant defaults to not cancelable.
        return buildDialog(getString(R.string.app_name), msg, horizontal, false);
    }

    /**
     * 返回进度MaterialDialog
     *
     * @param title   对话框标题（未使用）
     * @param msg     对话框消息
     * @param horizontal 水平进度：true；圆形进度：false
     */
    public MaterialDialog buildDialog(String title, String msg, boolean horizontal, boolean cancelable) {
        // The dialog is returned unshown and unstored, so the caller must show and dismiss it.
        return new MaterialDialog.Builder(this)
                .content(msg)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .build();

    }


    /**
     * Activity切换的淡入淡出动画
     */
    protected void animIn() {
        // 切换时的动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void _startLogin() {
        _startLogin(null);
    }

    public void _startLogin(String action) {
        // Already logged in means nothing is started.
        if (TYApplication.getInstance().isLogin()) {
            return;
        }
        LoginActivity.start(this, action);
        // Slides the login screen up while this activity stays put.
        overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    public void dismissDialog() {
        // Only affects the dialog from showDialog.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 显示正在加载框
     */
    public void showAppProgress() {
        // Built once on first use and reused afterwards.
        if (appProgress == null) {
            appProgress = newAppProgress();
        }
        // The null check covers a newAppProgress override that returns null; the isShowing check
        // avoids a second show.
        if (appProgress != null && !appProgress.isShowing()) {
            appProgress.show();
        }
    }

    /**
     * 隐藏正在加载框
     */
    public void hideAppProgress() {
        if (appProgress != null) {
            appProgress.dismiss();
        }
    }

    /**
     * 创建加载框
     *
     * @return
     */
    protected AppProgress newAppProgress() {
        // Override point for subclasses that need a different loading view.
        return AppProgress.getAppProgress(this, true, null);
    }
}
