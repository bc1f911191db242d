/*
 * Shows a match detail web page and connects its script to native comment, mention, share and
 * login flows. initWebView builds the page address from the intent route plus the current user's
 * fields. The page is loaded only once the web view reports its local resources ready. When
 * loading progress first reaches 100, the loading view is swapped for the page and the user info
 * is pushed into page script. Page script calls JavascriptInterface to open the comment dialog,
 * ask for login or open a profile. Publishing goes through the presenter, whose success callback
 * reports back to the page by a script call.
 */
package com.lanrinex.competition.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.SharingPlatform;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.H5Account;
import com.lanrinex.competition.entity.H5Comment;
import com.lanrinex.competition.entity.PostComment;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.CommentDetailContract;
import com.lanrinex.competition.mvp.model.CommentDetialModel;
import com.lanrinex.competition.mvp.presenter.CommentDetialPresenter;
import com.lanrinex.competition.ui.ait.AitListChoseActivity;
import com.lanrinex.competition.ui.base.BaseH5DetailActivity;
import com.lanrinex.competition.ui.dialog.CommentXMsgDialog;
import com.lanrinex.competition.ui.user.UserHomePageActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;
import com.lanrinex.competition.widget.webView.FetchLocalResWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URLEncoder;
import java.util.List;

public class MatchDetailActivity extends BaseH5DetailActivity<CommentDetialPresenter, CommentDetialModel> implements CommentDetailContract.View {
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.web_view)
    FetchLocalResWebView mWebView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.vb_loading)
    RelativeLayout mLoading;

    /**
     * Created in initMsgDialog during onInitialized, so it is null before that; page callbacks and
     * presenter callbacks all use it.
     */
    public CommentXMsgDialog mMsgDialog;
    private String webUrl = "";
    /**
     * Set from page JSON by user_post_comment; startPublishPost reads its parentid and type, and
     * the dialog is shown only while it is non-null.
     */
    private PostComment postComment = null;
    private static final String TITLE = "title";
    private static final String MATCH_INFO = "MATCH_INFO";
    private static final String IS_CSGO = "csgo";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    /**
     * Builds the route placed after '#/' in the page address, e.g. match_id "12" and gid "3" give
     * "matchDetail?match_id=12&gid=3"; the values are not URL-encoded.
     */
    public static void startActivity(Context context, String match_id, String gid) {
        String url = "matchDetail?match_id=" + match_id + "&gid=" + gid;
        context.startActivity(new Intent(context, MatchDetailActivity.class).putExtra(MATCH_INFO, url));
    }
    /**
     * The route is used verbatim; since initWebView appends user parameters starting with '&', the
     * route is expected to carry its own '?' query.
     */
    public static void startActivity(Context context, String info ) {
        context.startActivity(new Intent(context, MatchDetailActivity.class).putExtra(MATCH_INFO, info));
    }


    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        super.onInitialized(savedInstance, intentBundles);
        initView();
        initMsgDialog();
    }

    private void initMsgDialog() {
        mMsgDialog = new CommentXMsgDialog(this);
        mMsgDialog.setIProxyAitEmojiInputCallback(new CommentXMsgDialog.IProxyAitEmojiInputCallback() {
            @Override
            public void showInputPanel() {
                mMsgDialog._showInputBoard(MatchDetailActivity.this);
            }

            @Override
            public void onEmojiLayoutSwitch(boolean isShow) {
                mMsgDialog._hideInputBoard(MatchDetailActivity.this);
            }

            @Override
            public void onClickAite(boolean isInput) {
                AitListChoseActivity.startByResult(MatchDetailActivity.this, isInput ? AitListChoseActivity.Code_Request_Chose_By_Input : AitListChoseActivity.Code_Request_Chose);
            }

            // Both request codes set up in onClickAite return here through onActivityResult, so
            // the user list passed in reflects those chosen users.
            @Override
            public void startPublishPost(String content, Pair<String, String> aitPair, List<UserModel> aitUserList) {
                // Empty text or a missing mention pair only shows a hint, and the publish button
                // stays enabled.
                if (TextUtils.isEmpty(content) || null == aitPair) {
                    showToast(getString(R.string.hint_comment_is_not_null));
                } else {
                    mMsgDialog.togglePublishStatus(false);
                    // The publish button stays disabled until a presenter callback turns it back
                    // on: onCommentPublishSuccessCallback and onCommentPublishFailedCallback both
                    // do.
                    mAgencyPresenter.startPublishCommit(buildDialog(R.string.hint_submit, false, false), aitPair.first, postComment.parentid, postComment.type, aitPair.second, aitUserList);
                }
            }

            @Override
            public void dismiss() {
                mMsgDialog._hideInputBoard(MatchDetailActivity.this);
                mMsgDialog.dismiss();
            }
        });
    }

    @Override
    protected void handleLoginSuccessCallback() {
        if (isFinishing()) return;
        if (!TYApplication.getInstance().isLogin()) {
            return;
        }
        // The JSON is inserted as an object literal into a get_user_info call; posting to the web
        // view runs the script on its thread after pending work.
        String userJson = new Gson().toJson(TYApplication.getInstance().getUserEntity());
        if (TextUtils.isEmpty(userJson)) return;
        mWebView.post(() -> {
            mWebView.loadUrl("javascript:get_user_info(" + userJson + ")");
        });
    }

    @Override
    protected void _handleShareAction(int shareType, SharingPlatform.Platform channel, ShareInfo shareInfo) {
        if (isFinishing()) return;
        // The presenter fetches share data for the channel; the result arrives in
        // onQueryShareInfoCallback, which hands it to share.
        mAgencyPresenter.queryShareInfo(buildDialog(R.string.hint_submit, false, false), channel, channel.channelCode, shareInfo);
    }

    private void initView() {
        mTxtTitle.setText(getResources().getString(R.string.info_electric));
        initWebView();
    }

    private void initWebView() {
        // Example: route "matchDetail?match_id=12&gid=3", account id "a1" and all other fields
        // null give "...#/matchDetail?match_id=12&gid=3&accountid=a1&nickname=&onesign=&avatar=".
        // A null field leaves an empty value, and only the account id is appended without
        // encoding.
        webUrl = "https://open.matchview.example/dview/dist/index.html#/" + getIntent().getStringExtra(MATCH_INFO);
        webUrl += "&accountid=";
        if (TYApplication.getInstance().getUserEntity().getAccountid() != null) {
            webUrl += TYApplication.getInstance().getUserEntity().getAccountid();
        }
        webUrl += "&nickname=";
        if (TYApplication.getInstance().getUserEntity().getNickname() != null) {
            webUrl += URLEncoder.encode(TYApplication.getInstance().getUserEntity().getNickname());
        }
        webUrl += "&onesign=";
        if (TYApplication.getInstance().getUserEntity().getOnesign() != null) {
            webUrl += URLEncoder.encode(TYApplication.getInstance().getUserEntity().getOnesign());
        }
        webUrl += "&avatar=";
        if (TYApplication.getInstance().getUserEntity().getAvatar() != null) {
            webUrl += URLEncoder.encode(TYApplication.getInstance().getUserEntity().getAvatar());
        }
        // Resets the once-only flag so the next progress of 100 reveals the page.
        isWebFinished = 0;
        mWebView.setLocalDirectName("webpage");
        // Page script reaches the methods of JavascriptInterface through the global name "lanrinex".
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "lanrinex");
        // 设置setWebChromeClient对象
        mWebView.setWebChromeClient(mWebChromeClient);
        // The page load waits for this listener, so the web view stays blank until local resources
        // are ready.
        mWebView.setILoadLocalResListener(localResourceSet -> mWebView.loadUrl(webUrl));
        mWebView.setTransparentBg();
        // Stays hidden behind the loading view until doWebFinish runs.
        mWebView.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Created during construction, so the handler posts to the main thread.
     */
    private final Handler mHideHandler = new Handler();
    private final Runnable mHideRunnable = () -> doWebFinish();

    /**
     * Equals 0 until the page is first revealed, then 1; it keeps doWebFinish from repeating its
     * work.
     */
    private int isWebFinished;

    /**
     * Progress can hit 100 more than once, for example on reloads, but the flag limits the reveal
     * and the user-info push to the first time.
     */
    private void doWebFinish() {
        if (isFinishing()) return;
        if (isWebFinished == 0) {
            mLoading.setVisibility(View.INVISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            handleLoginSuccessCallback();
            isWebFinished = 1;
        }
    }
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // Posted rather than called directly, so doWebFinish runs after this callback
                // returns.
                mHideHandler.post(mHideRunnable);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    @OnClick({R.id.layout_share, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_share:
                callJSMethod();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * When logged in, the page's user_share_info() result arrives as a JSON string and is parsed
     * into ShareInfo. An empty value, or JSON null, which Gson turns into null, stops the share.
     * Otherwise the login flow starts.
     */
    private void callJSMethod() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TYApplication.getInstance().isLogin()) {
                    mWebView.evaluateJavascript("javascript:user_share_info()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (TextUtils.isEmpty(value)) {
                                return;
                            }
                            LogUtils.i("#####-->" + value);
                            ShareInfo shareInfo = new Gson().fromJson(value, ShareInfo.class);
                            if (null == shareInfo) return;
                            startShare(shareInfo);
                        }
                    });
                } else {
                    _startLoginByResult();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        showAppProgress();
    }

    @Override
    public void hideLoading() {
        hideAppProgress();
    }

    /**
     * Hides progress and shows a fixed generic error toast; the comment dialog's publish state is
     * left unchanged here.
     */
    @Override
    public void onError(Throwable e) {
        hideAppProgress();
        toast("系统出错，请稍后再试");
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onCommentPublishSuccessCallback(BaseEntity<String> backComment, String content, String atJson, List<UserModel> aitUserList) {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMsgDialog.togglePublishStatus(true);
                mMsgDialog.dismissAndCleanInput();
                String commentJson = new Gson().toJson(new H5Comment(backComment.getData(), content, aitUserList));
                mWebView.loadUrl("javascript:user_comment_success(" + commentJson + ")");
            }
        });
    }

    @Override
    public void onCommentPublishFailedCallback(BaseEntity<String> backComment) {
        if (isFinishing()) return;
        mMsgDialog.togglePublishStatus(true);
    }

    @Override
    public void onQueryShareInfoCallback(SharingPlatform.Platform channel, BaseEntity<ShareResult> response) {
        if (isFinishing()) return;
        LogUtils.i("##--->" + String.valueOf(response.getData()));
        share(channel.shareMedia, response.getData());
    }

    @Override
    public void onQueryShareInfoFailedCallback(SharingPlatform.Platform channel, BaseEntity<ShareResult> response) {
        if (isFinishing()) return;
    }

    @Override
    public void onDelCommentCallback(BaseEntity<String> response) {
        if (isFinishing()) return;
    }

    @Override
    public void onDelCommentFailedCallback(BaseEntity<String> response) {
        if (isFinishing()) return;
    }

    @Override
    public void onDelCommentExceptionCallback(TYAppException e) {
        if (isFinishing()) return;
    }

    @Override
    public void onDelPostCallback(BaseEntity<String> response) {
        if (isFinishing()) return;
    }

    @Override
    public void onDelPostFailedCallback(BaseEntity<String> response) {
        if (isFinishing()) return;
    }

    @Override
    public void onDelPostErrorCallback(TYAppException e) {
        if (isFinishing()) return;
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (AitListChoseActivity.Code_Request_Chose == requestCode) {
                Bundle extras = data.getExtras();
                MineFocusEntity.FocusBean.ListBean listBean = (MineFocusEntity.FocusBean.ListBean) extras.getSerializable(EventAlias.FILTER_AIT_ITEM_KEY);
                if (listBean == null) return;
                LogUtils.i("###########--->" + listBean.toString());
                UserModel userModel = new UserModel(listBean.getNickname(), listBean.getAccountid());
                mMsgDialog.addAite(userModel, false);
            } else if (AitListChoseActivity.Code_Request_Chose_By_Input == requestCode) {
                Bundle extras = data.getExtras();
                MineFocusEntity.FocusBean.ListBean listBean = (MineFocusEntity.FocusBean.ListBean) extras.getSerializable(EventAlias.FILTER_AIT_ITEM_KEY);
                if (listBean == null) return;
                LogUtils.i("###########--->" + listBean.toString());
                UserModel userModel = new UserModel(listBean.getNickname(), listBean.getAccountid());
                mMsgDialog.addAite(userModel, true);
            }
        }
    }

    /**
     * Exposed to page script under the name "lanrinex". user_post_comment moves its work to the UI
     * thread before touching postComment and the dialog.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void user_post_comment(String jsonParams) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An empty or malformed payload clears postComment, and the dialog then
                        // stays closed.
                        postComment = new Gson().fromJson(jsonParams, new TypeToken<PostComment>() {
                        }.getType());
                    } catch (Exception e) {
                        postComment = null;
                    }
                    if (postComment != null) mMsgDialog.show();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void no_user_info() {
            // Called by the page when it has no user info.
            _startLoginByResult();
        }

        @android.webkit.JavascriptInterface
        public void go_user_info(String jsonParams) {
            try {
                // 回调用户信息跳转至用户首页
                H5Account userInfo = new Gson().fromJson(jsonParams, H5Account.class);
                // A JSON null gives a null userInfo, and an empty account id also counts as bad;
                // both show the error hint, as does malformed JSON caught below.
                if (null == userInfo || TextUtils.isEmpty(userInfo.getAccountid())) {
                    showToast(getString(R.string.hint_user_info_has_error));
                } else {
                    UserHomePageActivity.start(MatchDetailActivity.this, userInfo.getAccountid());
                }
            } catch (Exception e) {
                showToast(getString(R.string.hint_user_info_has_error));
            }
        }
    }
}
