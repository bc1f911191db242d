/*
 * Shows a post as an H5 page in a web view and links that page to native commenting, login,
 * profile, share and delete. initWebView builds the page address from the post id and the
 * logged-in user's fields, and loads it once the web view reports its local resources are ready. A
 * progress of 100 schedules doWebFinish, which swaps the loading view for the page and sends the
 * user info to it. The page asks to comment through the bridge, which stores postComment and opens
 * mMsgDialog; publishing goes through the presenter, and the success callback hands the new
 * comment back to the page as a javascript: call. Share and delete reach the presenter through the
 * base activity's action hooks, and finish posts a sticky refresh event with the post id and list
 * position.
 */
package com.lanrinex.competition.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanrinex.competition.entity.RefreshEventEntity;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.event.home.RefreshItemEvent;
import com.lanrinex.competition.event.mine.UserPostRefreshEvent;
import com.lanrinex.competition.event.post.PostDelEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Post detail screen that shows an H5 page in a web view. The page calls back through the "lanrinex"
 * bridge for commenting, login and user pages, and the activity replies to it by loading
 * javascript: URLs.
 */
public class PostDetailActivity extends BaseH5DetailActivity<CommentDetialPresenter, CommentDetialModel> implements CommentDetailContract.View {


    /**
     * 帖子ID
     */
    private static final String POSTID = "post_id";
    /**
     * 帖子列表的位置
     */
    private static final String POSITION = "position";

    /**
     * 是否评论进入
     */
    private static final String COMMENT = "post_comment";


    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.layout_title_root)
    LinearLayout mLayoutTitleRoot;
    /**
     * The page is loaded into this view only from the local-resource listener set in initWebView,
     * and page functions are called on it through javascript: URLs.
     */
    @BindView(R.id.web_view)
    FetchLocalResWebView mWebView;

    //H5页面传入的评论参数
    private PostComment postComment = null;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.vb_loading)
    RelativeLayout mLoading;

    /**
     * Assembled once in initWebView and read again later, when the local-resource listener fires,
     * so the load uses the address as it was built at init.
     */
    private StringBuffer webUrl;

    //1=webView完成页面加载
    private int isWebFinished;

    /**
     * Created during construction, so it posts to the main thread; it carries the delayed
     * mHideRunnable scheduled by onProgressChanged.
     */
    private final Handler mHideHandler = new Handler();

    /**
     * Skips the work when the activity is closing. It can be posted more than once, and the flag
     * in doWebFinish turns the later runs into no-ops.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            doWebFinish();
        }
    };


    /**
     * No position extra is put, so finish reads the default and sends -1 as the position.
     */
    public static void startActivity(Context context, String postId) {
        context.startActivity(new Intent(context, PostDetailActivity.class).putExtra(POSTID, postId));
    }

    /**
     * Passes comment false, so initWebView does not add comment_post=1 and the page opens
     * normally.
     */
    public static void startActivity(Context context, String postId, int position) {
        startActivity(context, postId, position, false);
    }

    /**
     * comment true adds comment_post=1 to the page address. position is read back only in finish,
     * where it goes into the refresh event.
     */
    public static void startActivity(Context context, String postId, int position, boolean comment) {
        context.startActivity(
                new Intent(context, PostDetailActivity.class)
                        .putExtra(POSTID, postId)
                        .putExtra(POSITION, position)
                        .putExtra(COMMENT, comment)
        );
    }

    /**
     * Runs its body at most once per initWebView: isWebFinished goes from 0 to 1 here, and only
     * initWebView sets it back to 0. The first run reveals the page and pushes the logged-in user
     * to it through handleLoginSuccessCallback.
     */
    private void doWebFinish() {
        if (isWebFinished == 0) {
            mLoading.setVisibility(View.INVISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            handleLoginSuccessCallback();
            isWebFinished = 1;
        }
    }


    /**
     * accountid is appended as it is, while nickname, onesign and avatar are URL-encoded. A null
     * field leaves its key with nothing after it, so a guest without an account id gets
     * "&accountid=&nickname=…". The web view stays hidden behind the loading view until
     * doWebFinish.
     */
    private void initWebView() {
        webUrl = new StringBuffer();
        // The post id and the keys after it follow the '#', so they belong to the fragment route
        // that the page reads; they are not a server query.
        webUrl.append("https://h5.example/dview/dist/index.html#/communityDetail?post_id=" + getIntent().getStringExtra(POSTID));
        webUrl.append("&accountid=");
        if (TYApplication.getInstance().getUserEntity().getAccountid() != null)
            webUrl.append(TYApplication.getInstance().getUserEntity().getAccountid());
        webUrl.append("&nickname=");
        if (TYApplication.getInstance().getUserEntity().getNickname() != null)
            webUrl.append(URLEncoder.encode(TYApplication.getInstance().getUserEntity().getNickname()));
        webUrl.append("&onesign=");
        if (TYApplication.getInstance().getUserEntity().getOnesign() != null)
            webUrl.append(URLEncoder.encode(TYApplication.getInstance().getUserEntity().getOnesign()));
        webUrl.append("&avatar=");
        if (TYApplication.getInstance().getUserEntity().getAvatar() != null)
            webUrl.append(URLEncoder.encode(TYApplication.getInstance().getUserEntity().getAvatar()));


        if (getIntent().getBooleanExtra(COMMENT, false)) {
            webUrl.append("&comment_post=1");
        }


        // Reset before the load starts so that doWebFinish acts again for this page.
        isWebFinished = 0;
        mWebView.setLocalDirectName("webpage");
        // Exposed to page scripts as the global object "lanrinex".
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "lanrinex");
        mWebView.setWebChromeClient(mWebChromeClient);
        // This callback is the only place in the class that loads the page address; the web view
        // fires it once its local resources are ready.
        mWebView.setILoadLocalResListener(assetsObject -> {
            LogUtils.i("#--->" + webUrl.toString());
            mWebView.loadUrl(webUrl.toString());
        });
        mWebView.setTransparentBg();
        // Hidden so the page is not seen half-loaded; the loading view covers it until
        // doWebFinish.
        mWebView.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.VISIBLE);
    }


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            // If progress reports 100 more than once, the runnable is posted each time, and
            // doWebFinish ignores the extra runs. The 400 ms delay means the reveal waits a little
            // after the last progress report.
            if (newProgress == 100) {
                mHideHandler.postDelayed(mHideRunnable, 400);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (title == null) {
                return;
            }

            if (!webView.getUrl().contains(title)) {

            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }


    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        super.onInitialized(savedInstance, intentBundles);
        initView();
        initListener();
        initMsgDialog();
    }


    /**
     * Opened by the bridge when the page asks to comment; the publish callbacks re-enable it, and
     * onActivityResult adds chosen users to it as mentions.
     */
    public CommentXMsgDialog mMsgDialog;

    private void initMsgDialog() {
        mMsgDialog = new CommentXMsgDialog(this);
        mMsgDialog.setIProxyAitEmojiInputCallback(new CommentXMsgDialog.IProxyAitEmojiInputCallback() {

            @Override
            public void showInputPanel() {
                mMsgDialog._showInputBoard(PostDetailActivity.this);
            }

            @Override
            public void onEmojiLayoutSwitch(boolean isShowing) {
                mMsgDialog._hideInputBoard(PostDetailActivity.this);
            }

            @Override
            public void onClickAite(boolean isOpenForChoseCallback) {
                // The request code tells onActivityResult where the choice came from: typing in
                // the input gives Code_Request_Chose_By_Input and addAite(…, true), while the
                // button gives Code_Request_Chose and addAite(…, false).
                AitListChoseActivity.startByResult(PostDetailActivity.this, isOpenForChoseCallback ? AitListChoseActivity.Code_Request_Chose_By_Input : AitListChoseActivity.Code_Request_Chose);
            }

            @Override
            public void startPublishPost(String input, Pair<String, String> aitPair, List<UserModel> userModels) {
                // Both the typed text and the mention pair are required. aitPair.first and
                // aitPair.second go to the presenter together with parentid and type taken from
                // the postComment the page sent.
                if (TextUtils.isEmpty(input) || aitPair == null) {
                    showToast(getString(R.string.hint_comment_is_not_null));
                    return;
                }
                // Publishing is turned off here and turned back on by
                // onCommentPublishSuccessCallback and onCommentPublishFailedCallback.
                mMsgDialog.togglePublishStatus(false);
                mAgencyPresenter.startPublishCommit(buildDialog(R.string.hint_submit, false, false), aitPair.first, postComment.parentid, postComment.type, aitPair.second, userModels);
            }

            @Override
            public void dismiss() {
                // Hides the soft keyboard before the dialog itself goes away.
                mMsgDialog._hideInputBoard(PostDetailActivity.this);
                mMsgDialog.dismiss();
            }
        });
    }

    private void initListener() {
    }

    private void initView() {
        mTxtTitle.setText(getResources().getString(R.string.info_electric));
        mLayoutTitleRoot.setBackgroundColor(getResources().getColor(R.color.infor_bule));
        mImgRight.setImageResource(R.mipmap.icon_share_dots);
        initWebView();
    }


    @Override
    public void showLoading() {
        showAppProgress();
    }

    @Override
    public void hideLoading() {
        hideAppProgress();
    }

    @Override
    public void onError(Throwable e) {
        // Hides the progress shown by showLoading and shows a generic system-error toast.
        hideAppProgress();
        toast("系统出错，请稍后再试");
    }

    /**
     * Registered under "lanrinex". Only methods carrying the android.webkit annotation can be
     * called from page scripts, and as an inner class they reach the activity's fields directly.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 评论
         *
         * @param jsonParams 评论参数
         */
        @android.webkit.JavascriptInterface
        public void user_post_comment(String jsonParams) {
            // Bridge methods run off the UI thread, so parsing and showing the dialog are posted
            // to it. An empty or malformed payload clears postComment and the dialog stays closed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each request replaces the stored postComment, and startPublishPost later
                        // reads its parentid and type, so a comment is always sent against the
                        // page's latest request.
                        postComment = new Gson().fromJson(jsonParams, new TypeToken<PostComment>() {
                        }.getType());
                    } catch (Exception e) {
                        postComment = null;
                    }
                    if (postComment != null) mMsgDialog.show();
                }
            });
        }


        /**
         * Called by the page when it has no logged-in user; it starts the base activity's login
         * flow instead of showing anything in the page.
         */
        @android.webkit.JavascriptInterface
        public void no_user_info() {
            _startLoginByResult();
        }

        /**
         * @param jsonParams 用户信息
         */
        @android.webkit.JavascriptInterface
        public void go_user_info(String jsonParams) {
            // Malformed JSON, or parsed data without an account id, shows the error toast instead
            // of opening a profile.
            try {
                H5Account h5Account = new Gson().fromJson(jsonParams, H5Account.class);
                if (h5Account == null || TextUtils.isEmpty(h5Account.getAccountid())) {
                    PostDetailActivity.this.showToast(PostDetailActivity.this.getString(R.string.hint_user_info_has_error));
                    return;
                }
                // Opens the profile page for the account id the page sent.
                UserHomePageActivity.start(PostDetailActivity.this, h5Account.getAccountid());
            } catch (Exception e) {
                PostDetailActivity.this.showToast(PostDetailActivity.this.getString(R.string.hint_user_info_has_error));
            }
        }
    }


    @Override
    public void onCommentPublishSuccessCallback(BaseEntity<String> response, String input, String atJson, List<UserModel> models) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMsgDialog.togglePublishStatus(true);
                // Clears the typed text and closes the dialog, so the next comment request starts
                // empty.
                mMsgDialog.dismissAndCleanInput();
                String json = new Gson().toJson(new H5Comment(response.getData(), input, models));
                mWebView.loadUrl("javascript:user_comment_success(" + json + ")");
            }
        });

    }

    @Override
    public void onCommentPublishFailedCallback(BaseEntity<String> response) {
        if (isFinishing()) {
            return;
        }
        // Re-enables publishing but keeps the dialog and its text, so the same comment can be sent
        // again.
        mMsgDialog.togglePublishStatus(true);
    }


    @Override
    public void onQueryShareInfoCallback(SharingPlatform.Platform platform, BaseEntity<ShareResult> response) {
        if (isFinishing()) {
            return;
        }
        LogUtils.i("##--->" + String.valueOf(response.getData()));
        share(platform.shareMedia, response.getData());
    }

    @Override
    public void onQueryShareInfoFailedCallback(SharingPlatform.Platform platform, BaseEntity<ShareResult> response) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onDelCommentCallback(BaseEntity<String> response) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onDelCommentFailedCallback(BaseEntity<String> response) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onDelCommentExceptionCallback(TYAppException e) {
        if (isFinishing()) {
            return;
        }
    }


    /**
     * Tells listeners that a post was deleted (event with 0) and that the user's post list should
     * refresh, then closes. finish also posts the sticky refresh for this post.
     */
    @Override
    public void onDelPostCallback(BaseEntity<String> response) {
        if (isFinishing()) {
            return;
        }
        showToast(getString(R.string.hint_post_del_success));
        EventBus.getDefault().post(PostDelEvent.actionByDelEvent(0));
        EventBus.getDefault().post(UserPostRefreshEvent.instanceToRefresh());
        finish();
    }

    @Override
    public void onDelPostFailedCallback(BaseEntity<String> response) {
        if (isFinishing()) {
            return;
        }
        LogUtils.i("#--->" + response.getData());
        showToast(getString(R.string.hint_post_del_failed));
    }

    @Override
    public void onDelPostErrorCallback(TYAppException e) {
        if (isFinishing()) {
            return;
        }
        // A null exception ends here with no message; otherwise the text is looked up by its
        // string resource id.
        if (e == null) {
            return;
        }
        toast(getString(e.getResponseMsgId()));
    }


    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * Does nothing for a guest or when the activity is closing. Otherwise it serialises the whole
     * user entity and calls get_user_info(<json>) on the page, posted to the web view's queue so
     * it runs after the work already queued there.
     */
    @Override
    protected void handleLoginSuccessCallback() {
        if (isFinishing()) {
            return;
        }
        if (!TYApplication.getInstance().isLogin()) {
            return;
        }
        String userJson = new Gson().toJson(TYApplication.getInstance().getUserEntity());
        if (TextUtils.isEmpty(userJson)) {
            return;
        }
        mWebView.post(() -> mWebView.loadUrl("javascript:get_user_info(" + userJson + ")"));
    }

    @Override
    protected void _handleShareAction(int type, SharingPlatform.Platform platform, ShareInfo shareInfo) {
        if (isFinishing()) {
            return;
        }
        mAgencyPresenter.queryShareInfo(buildDialog(R.string.hint_submit, false, false), platform, platform.channelCode, shareInfo);
    }

    /**
     * The base handler runs first. Only the DEL platform is handled here: it deletes the post by
     * the share info's object id, and the result arrives in the onDelPost callbacks.
     */
    @Override
    protected void _handleAction(int type, SharingPlatform.Platform platform, ShareInfo shareInfo) {
        super._handleAction(type, platform, shareInfo);
        if (platform == null) {
            return;
        }
        if (platform == SharingPlatform.Platform.DEL) {
            mAgencyPresenter.delPost(buildDialog(R.string.hint_submit, false, false), shareInfo.getObj_id());
            return;
        }
    }

    @Override
    public void finish() {
        RefreshEventEntity refreshEventEntity = new RefreshEventEntity();
        refreshEventEntity.setId(getIntent().getStringExtra(POSTID));
        refreshEventEntity.setPosition(getIntent().getIntExtra(POSITION, -1));
        EventBus.getDefault().postSticky(RefreshItemEvent.getInstance(refreshEventEntity));
        super.finish();
    }

    /**
     * For a logged-in user, evaluates the page's user_share_info() and parses its returned value
     * as ShareInfo before starting the share; a guest is sent to login instead. An empty result or
     * a null parse ends without any message.
     */
    private void callJsMethod() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TYApplication.getInstance().isLogin()) {
                    mWebView.evaluateJavascript("javascript:user_share_info()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            ShareInfo info = new Gson().fromJson(s, ShareInfo.class);
                            if (info == null) {
                                return;
                            }
                            startShare(info);
                        }
                    });
                } else {
                    _startLoginByResult();
                }
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.layout_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_share:
                //调用js方法，判定是否登录，如果已经登录，则获取页面的分享内容
                callJsMethod();
                break;
            case R.id.rl_back:
                // Goes through the overridden finish, so the refresh event is posted.
                finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == AitListChoseActivity.Code_Request_Chose) {
                Bundle bundle = data.getExtras();
                MineFocusEntity.FocusBean.ListBean listBean = (MineFocusEntity.FocusBean.ListBean) bundle.getSerializable(EventAlias.FILTER_AIT_ITEM_KEY);
                // If the result carries no chosen user, the method returns and the dialog is left
                // as it was.
                if (listBean == null) {
                    return;
                }
                LogUtils.i("###########--->" + listBean.toString());
                UserModel userModel = new UserModel(listBean.getNickname(), listBean.getAccountid());
                mMsgDialog.addAite(userModel, false);
            } else if (requestCode == AitListChoseActivity.Code_Request_Chose_By_Input) {
                Bundle bundle = data.getExtras();
                MineFocusEntity.FocusBean.ListBean listBean = (MineFocusEntity.FocusBean.ListBean) bundle.getSerializable(EventAlias.FILTER_AIT_ITEM_KEY);
                if (listBean == null) {
                    return;
                }
                LogUtils.i("###########--->" + listBean.toString());
                UserModel userModel = new UserModel(listBean.getNickname(), listBean.getAccountid());
                mMsgDialog.addAite(userModel, true);
            }
        }
    }


}
