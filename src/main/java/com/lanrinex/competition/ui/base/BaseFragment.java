package com.lanrinex.competition.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.R;
import com.lanrinex.competition.mvp.ArchUtil;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;
import com.lanrinex.competition.util.CutoutViewUtil;
import com.lanrinex.competition.widget.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: Fragment 基类
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    /**
     * Key for MobclickAgent page start and end in onResume and onPause.
     */
    protected final String TAG_LOG = this.getClass().getSimpleName();
    protected final String TAG_CLASS = this.getClass().getName();
    /**
     * 实例
     */
    protected P mAgencyPresenter;
    protected M mAgencyModel;
    protected View mContainerView = null;
    /**
     * 黄油刀
     */
    protected Unbinder mUnbinder = null;
    private MaterialDialog mDialog = null;

    /**
     * 是否绑定了事件监听
     *
     * @return false 不绑定 true 绑定
     */
    protected boolean isBindEventBus() {
        return false;
    }


    /**
     * 获取布局Id
     *
     * @return 布局Id
     */
    protected abstract int getLayoutId();

    /**
     * The view is inflated once and cached. Later calls, such as returning from the back stack,
     * reuse it, so binding, presenter setup, onInitialized and _onLazyInitialized run once per
     * fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mContainerView) {
            // A null root means the container's layout params are not applied to the root view.
            mContainerView = inflater.inflate(getLayoutId(), null);
            // 黄油刀
            mUnbinder = ButterKnife.bind(this, mContainerView);
            mAgencyPresenter = (P) ArchUtil.injectT(this, 0);
            mAgencyModel = (M) ArchUtil.injectT(this, 1);
            if (this instanceof BaseView) {
                mAgencyPresenter.bind(mAgencyModel, this);
            }
            // Unlike BaseActivity, onInitialized runs before EventBus registration here.
            onInitialized(savedInstanceState, getArguments());
            // 判断是否需要绑定Event
            if (isBindEventBus()) {
                EventBus.getDefault().register(this);
            }
            _onLazyInitialized(savedInstanceState, getArguments());
        }
        // 删除父布局
        ViewGroup parent = (ViewGroup) mContainerView.getParent();
        if (parent != null) {
            parent.removeView(mContainerView);
        }

        return mContainerView;
    }


    /**
     * 子View的回调，实例化Presenter，和参数接收，资源的初始化；
     * 在加载Fragment时会调用一次
     *
     * @param saveInstantState saveInstantState
     * @param data             data
     */
    protected abstract void onInitialized(Bundle saveInstantState, Bundle data);

    /**
     * 子类的回调:初次创建视图时在onInitialized之后调用
     *
     * @param saveInstantState saveInstantState
     * @param data             data
     */
    protected void _onLazyInitialized(Bundle saveInstantState, Bundle data) {
    }

    /**
     * 设置沉浸式状态栏的颜色
     *
     * @param colorId 沉浸栏颜色
     */
    public void statusBarUtilsBase(int colorId) {
        // getActivity() is null when detached; the resulting exception is caught and printed.
        try {

            // 沉浸式
            CutoutViewUtil.transparentStatusBar(getActivity(), ContextCompat.getColor(getActivity(), colorId), 0);//将状态栏颜色进行更改
            CutoutViewUtil.setStatusBarBlackText(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toast(String content) {
        ToastUtil.toast(content);
    }

    /**
     * mContainerView is kept for the fragment's whole life, and the next onCreateView returns it
     * without rebinding ButterKnife, re-registering EventBus or rebinding the presenter, so all three
     * are released when the fragment itself is destroyed, not with its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mAgencyPresenter != null) {
            mAgencyPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind(); // ButterKnife
        }
    }


    /**
     * 显示默认提示的Dialog对话框，标题为程序名称
     *
     * @param msg     对话框消息
     * @param horizontal 水平进度：true；圆形进度：false
     */
    public void showDialog(String msg, boolean horizontal) {
        // getString needs the fragment to be attached.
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
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        // getActivity() must be non-null here, so call this only while attached.
        mDialog = new MaterialDialog.Builder(getActivity())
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
        return buildDialog(getString(R.string.app_name), getString(msg), horizontal, true);
    }

    /**
     * 返回进度MaterialDialog
     *
     * @param msg     对话框消息资源Id
     * @param horizontal 水平进度：true；圆形进度：false
     * @param cancelable 是否可以取消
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
        return new MaterialDialog.Builder(getActivity())
                .content(msg)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .build();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with onPageEnd in onPause under the same key.
        MobclickAgent.onPageStart(TAG_LOG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_LOG);
    }


}
