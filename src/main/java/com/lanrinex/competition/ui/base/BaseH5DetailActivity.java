/*
 * Abstract base for detail activities that add sharing and login-for-result. onInitialized builds
 * a SharePickerView whose listener closes the panel, sends a user who is not logged in to
 * LoginActivity, and otherwise passes the choice to _handleShareAction when the platform has a
 * share media or to _handleAction when it does not. share and shareText send content through the
 * Umeng ShareAction with one listener that reports start, success, failure and cancel.
 * onActivityResult forwards each result to UMShareAPI and calls handleLoginSuccessCallback after a
 * successful login started by _startLoginByResult. The back key closes an open share panel first.
 */
package com.lanrinex.competition.ui.base;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lanrinex.competition.R;
import com.lanrinex.competition.core.SharingPlatform;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.picker.SharePickerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public abstract class BaseH5DetailActivity<P extends BasePresenter, M extends BaseModel>
        extends BaseSubActivity<P, M> {

    /**
     * Request code that ties _startLoginByResult to the check in onActivityResult.
     */
    public static final int Request_By_H5 = 1010;
    private SharePickerView mSharePickerView;

    protected final int TYPE_CONTENT_POST = 1;
    protected final int TYPE_CONTENT_INFO = 2;
    protected final int TYPE_CONTENT_MATCH = 3;

    @Override
    protected void onPreInitialized() {
        super.onPreInitialized();
        // onPreInitialized runs before setContentView, so the translucent window format is in
        // place before the layout is inflated.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        // Subclasses that override onInitialized must call super, or startShare finds no panel and
        // does nothing.
        initSharedPickerView();
    }

    protected void initSharedPickerView() {
        mSharePickerView = new SharePickerView(this, new SharePickerView.IProxySharedListener() {
            @Override
            public void startShare(int type, SharingPlatform.Platform platform, ShareInfo info) {
                // The panel may report a choice while the activity is closing; nothing is
                // dismissed or started then.
                if (isFinishing()) {
                    return;
                }
                // 隐藏 PP
                mSharePickerView.dismiss();
                // 分享前需要先登录
                if (isLogin()) {
                    // 需要区分第三方分享和其他操作
                    if (platform.shareMedia != null) {
                        // A platform with a share media is a third-party share; the return keeps
                        // it from also reaching _handleAction.
                        _handleShareAction(type, platform, info);
                        return;
                    }
                    // Platforms without a share media are other panel actions, which the default
                    // _handleAction ignores.
                    _handleAction(type, platform, info);
                } else {
                    // Starting login does not carry the pending share along, so the user must pick
                    // again afterwards.
                    LoginActivity.start(BaseH5DetailActivity.this);
                }
            }
        });
        mSharePickerView.setCancelable(true);
    }

    protected void startShare(ShareInfo shareInfo) {
        // Null until onInitialized runs; while the panel is already showing, a call neither
        // refreshes nor reopens it.
        if (mSharePickerView == null || mSharePickerView.isShowing()) {
            return;
        }
        mSharePickerView.refreshData(shareInfo);
        mSharePickerView.show();
    }

    protected abstract void _handleShareAction(int type, SharingPlatform.Platform platform,
                                               ShareInfo shareInfo);


    protected void _handleAction(int type, SharingPlatform.Platform platform,
                                 ShareInfo shareInfo) {

    }

    /**
     * One listener shared by share and shareText; each outcome is logged and shown to the user as
     * a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.i("#Start Share, Platform name: " + share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.i("#Share Callback,Platform name: " + platform.getName());
            toast(getString(R.string.hint_share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.i("#Share Error,Platform name: " + platform.getName() + " ,msg: " + t
                    .getMessage());
            toast(getString(R.string.hint_share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.i("#Share Cancel,Platform name: " + platform.getName());
            toast(getString(R.string.hint_share_cancel));
        }
    };

    protected void shareText(String content, SHARE_MEDIA shareMedia) {
        new ShareAction(this).withText(content)
                .setPlatform(shareMedia)
                .setCallback(shareListener).share();
    }

    /**
     * 设置分享消息
     *
     * @param shareMedia shareMedia
     * @param info       info
     */
    protected void share(SHARE_MEDIA shareMedia, ShareResult info) {
        // A missing platform or share result is ignored without any message.
        if (info == null || shareMedia == null) {
            return;
        }

        // Only the two WeChat targets check that WeChat is installed; other platforms go straight
        // to sharing.
        if (shareMedia == SHARE_MEDIA.WEIXIN
                || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
            msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            if (!msgApi.isWXAppInstalled()) {
                toast(getString(R.string.hint_no_install_wechat));
                return;
            }
        }

        LogUtils.i("Silence", "Share Info===== " + info.toString());
        ShareAction shareAction = new ShareAction(this);
        // The URL is always used, while the title, thumbnail and description are set only when
        // non-empty.
        UMWeb web = new UMWeb(info.getUrl());
        if (!TextUtils.isEmpty(info.getTitle())) {
            web.setTitle(info.getTitle()); //标题
        }
        if (!TextUtils.isEmpty(info.getImgurl())) {
            web.setThumb(new UMImage(this, info.getImgurl())); // 缩略图
        }

        if (!TextUtils.isEmpty(info.getContent())) {
            web.setDescription(info.getContent()); //描述
        }

        shareAction.withMedia(web);
        // The platform and callback are set just before share, so the result comes back through
        // shareListener.
        shareAction.setPlatform(shareMedia).setCallback(shareListener).share();
    }
    private void _startShare(SHARE_MEDIA shareMedia, ShareResult info) {
        // Unlike share, this sets the title and thumbnail without emptiness checks and registers
        // no callback.
        UMWeb web = new UMWeb(info.getUrl());
        web.setTitle(info.getTitle());//标题
        web.setDescription(TextUtils.isEmpty(info.getContent()) ? null : info.getContent());
        web.setThumb(new UMImage(this, info.getImgurl()));  //缩略图
        new ShareAction(this).withMedia(web).setPlatform(shareMedia).share();
    }

    protected void _startLoginByResult() {
        LoginActivity.startForResult(this, EventAlias.ACTION_START_FROM_H5, Request_By_H5);
    }

    protected abstract void handleLoginSuccessCallback();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, before the login request code is checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Both the request code and RESULT_OK must match; a cancelled login does not call back.
        if (resultCode == RESULT_OK && requestCode == Request_By_H5) {
            handleLoginSuccessCallback();
        }
    }

    // 拦截返回键，分享面板显示时先关闭面板
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed only while the share panel is showing; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSharePickerView != null) {
                if (mSharePickerView.isShowing()) {
                    mSharePickerView.dismiss();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
