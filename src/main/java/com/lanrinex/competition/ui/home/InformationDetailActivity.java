/*
 * Shows one news item as an H5 page inside a WebView that serves local resources, and connects
 * that page to native comment, share, login and profile actions. initWebView builds the page URL
 * from the intent's id and the current user's fields, and it loads the page only when the
 * WebView's local-resource listener fires. When progress reaches 100, doWebFinish runs once: it
 * reveals the page and pushes the user JSON into it. The page calls back through the "lanrinex"
 * JavascriptInterface to open the comment dialog, ask for login or open a profile, and the dialog
 * publishes through the presenter. postComment carries the page's comment target from the page's
 * request to the publish call, and pressing back posts a sticky refresh event before finishing.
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
import com.lanrinex.competition.entity.UserData;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.home.RefreshItemEvent;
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
 * @function 资讯详情
 */
public class InformationDetailActivity extends BaseH5DetailActivity<CommentDetialPresenter, CommentDetialModel> implements CommentDetailContract.View {

    private static final String INFORMATION_ID = "information_id";
    private static final String INFORMATION_POSITION="position";
    /**
     * Base page URL; initWebView appends the news id and then the accountid, nickname, onesign and
     * avatar query parameters.
     */
    private static final String NEWS_DETAIL_URL = "https://open.news.example/dview/dist/index.html#/newsDetail?news_id=";
    /**
     * Request codes for the @-user picker: 101 when onClickAite reports isInput false and 102 when
     * true, and onActivityResult maps them back to addAite's boolean.
     */
    private static final int REQUEST_FIRST_ITEM_AIT = 101;
    private static final int REQUEST_SECOND_ITEM_AIT = 102;
    /**
     * Extras key that onActivityResult reads to get the chosen ListBean from the picker's result.
     */
    private static final String CHOSE_AIT_ITEM_KEY = "chose_ait_item_key";

    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.web_view)
    FetchLocalResWebView mWebView;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.layout_share)
    RelativeLayout mLayoutShare;
    @BindView(R.id.vb_loading)
    RelativeLayout mLoading;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    public CommentXMsgDialog mMsgDialog;
    /**
     * 评论对象,携带父评论ID
     */
    private PostComment                postComment       = null;
    private final Handler              mHideHandler      = new Handler();
    private final Runnable             mHideRunnable     = new Runnable() {
        @Override public void run() {
            doWebFinish();
        }
    };
    /**
     * 0 until doWebFinish has run and 1 afterwards; initWebView resets it to 0, so repeated
     * 100-progress events reveal the page only once.
     */
    private int isWebFinished;
    private String webUrl = "";

    /**
     * Progress can report 100 more than once, so onProgressChanged only queues doWebFinish, which
     * checks isWebFinished before doing anything.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (isFinishing()) {
                return;
            }

            // Hops to the UI thread and then posts through mHideHandler, so doWebFinish runs after
            // the UI work already queued.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (newProgress == 100) {
                        mHideHandler.post(mHideRunnable);
                    }
                }
            });

            super.onProgressChanged(view, newProgress);

        }
    };

    /**
     * Hides the loading layout, shows the WebView and syncs the logged-in user into the page, on
     * the first call only.
     */
    private void doWebFinish() {

        if (isWebFinished == 0) {

            mLoading.setVisibility(View.INVISIBLE);

            mWebView.setVisibility(View.VISIBLE);

            UserData userData = new UserData();
            UserEntity userEntity = TYApplication.getInstance().getUserEntity();
            userData.accountid = userEntity.getAccountid();
            userData.avatar = userEntity.getAvatar();
            userData.name = userEntity.getName();
            userData.nickname = userEntity.getNickname();
            userData.onesign = userEntity.getOnesign();
            userData.phone = userEntity.getPhone();

            // Injects the user JSON into the now-visible page; it returns early when no user is
            // logged in.
            handleLoginSuccessCallback();

            // The flag is set after the sync, so a later progress event skips the whole block.
            isWebFinished = 1;

        }


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    /**
     * Without a position extra, the back handler reads -1 from getIntExtra as the list position.
     */
    public static void startActivity(Context context, String information_id){
        context.startActivity(new Intent(context, InformationDetailActivity.class)
        .putExtra(INFORMATION_ID,information_id));
    }

    public static void startActivity(Context context, String information_id,int position){
        context.startActivity(new Intent(context, InformationDetailActivity.class)
        .putExtra(INFORMATION_ID,information_id)
        .putExtra(INFORMATION_POSITION,position)
        );
    }

    /**
     * The parent setup runs first, then the title and WebView, then the comment dialog that the
     * page's callbacks depend on.
     */
    @Override protected void onInitialized(Bundle savedInstance,Bundle intentBundles) {
        super.onInitialized(savedInstance,intentBundles);
        initView();
        initMsgDialog();
    }

    private void initMsgDialog() {

        mMsgDialog = new CommentXMsgDialog(this);
        mMsgDialog.setIProxyAitEmojiInputCallback(new CommentXMsgDialog.IProxyAitEmojiInputCallback() {
            @Override public void showInputPanel() {
                //显示表情下面的inputlayout

                mMsgDialog._showInputBoard(InformationDetailActivity.this);

            }

            @Override public void onEmojiLayoutSwitch(boolean isShow) {
                //不显示inputlayout
                mMsgDialog._hideInputBoard(InformationDetailActivity.this);

            }

            // The picker's request code records which entry point opened it, so the result can be
            // added with the matching flag.
            @Override public void onClickAite(boolean isInput) {
                AitListChoseActivity.startByResult(
                        InformationDetailActivity.this,
                        isInput ? REQUEST_SECOND_ITEM_AIT : REQUEST_FIRST_ITEM_AIT
                );
            }

            @Override
            public void startPublishPost(String commentContent, Pair<String, String> aitPair, List<UserModel> aitUserModelList) {

                // An empty comment or a missing pair only shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(commentContent) || aitPair == null) {
                    //内容不能为空
                    showToast(getString(R.string.hint_comment_is_not_null));
                    return;
                }

                // Sends the pair's two strings, the @-user list and postComment's parentid and
                // type, showing a non-cancelable progress dialog; the result arrives in
                // onCommentPublishSuccessCallback or onCommentPublishFailedCallback.
                mAgencyPresenter.startPublishCommit(buildDialog(R.string.hint_submit, false, false), aitPair.first, postComment.parentid, postComment.type, aitPair.second, aitUserModelList);

            }

            // The input board is hidden before the dialog is dismissed.
            @Override public void dismiss() {
                mMsgDialog._hideInputBoard(InformationDetailActivity.this);
                mMsgDialog.dismiss();
            }
        });

    }

    /**
     * Serializes the whole UserEntity with Gson and passes it to the page's get_user_info as a
     * JavaScript object literal; it does nothing while the activity is finishing or no user is
     * logged in.
     */
    @Override protected void handleLoginSuccessCallback() {

        if (isFinishing()) {
            return;
        }

        if (!TYApplication.getInstance().isLogin()) {
            return;
        }

        //登录后,需要把用户数据同步到H5中
        String userJson = new Gson().toJson(TYApplication.getInstance().getUserEntity());
        if (TextUtils.isEmpty(userJson)) {
            return;
        }
        // Posting to the WebView queues loadUrl on the view's thread after pending view work.
        mWebView.post(()->mWebView.loadUrl("javascript:get_user_info(" + userJson + ")"));

    }

    /**
     * Asks the presenter for server share data for the platform's channelCode; the reply comes
     * back in onQueryShareInfoCallback.
     */
    @Override
    protected void _handleShareAction(int type, SharingPlatform.Platform platform, ShareInfo shareInfo) {

        if (isFinishing()) {
            return;
        }


        mAgencyPresenter.queryShareInfo(buildDialog(R.string.hint_submit, false, false), platform, platform.channelCode, shareInfo);

    }

    private void initView() {

        mTxtTitle.setText(getResources().getString(R.string.info_electric));

        initWebView();


    }

    private void initWebView() {
        // For example, with id 42, accountid a1 and a null nickname, the URL contains
        // "news_id=42&accountid=a1&nickname=&onesign=...". A null field leaves an empty value, and
        // only nickname, onesign and avatar are URL-encoded.
        webUrl = NEWS_DETAIL_URL + getIntent().getStringExtra(INFORMATION_ID);
        webUrl = webUrl + "&accountid=";
        if (TYApplication.getInstance().getUserEntity().getAccountid() != null)
            webUrl = webUrl + TYApplication.getInstance().getUserEntity().getAccountid();
        webUrl = webUrl + "&nickname=";
        if (TYApplication.getInstance().getUserEntity().getNickname() != null)
            webUrl = webUrl + URLEncoder.encode(TYApplication.getInstance().getUserEntity().getNickname());
        webUrl = webUrl + "&onesign=";
        if (TYApplication.getInstance().getUserEntity().getOnesign() != null)
            webUrl = webUrl + URLEncoder.encode(TYApplication.getInstance().getUserEntity().getOnesign());
        webUrl = webUrl + "&avatar=";
        if (TYApplication.getInstance().getUserEntity().getAvatar() != null)
            webUrl = webUrl + URLEncoder.encode(TYApplication.getInstance().getUserEntity().getAvatar());

        isWebFinished = 0;
        // Page scripts call user_post_comment, no_user_info and go_user_info through the object
        // registered as "lanrinex".
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "lanrinex");
        mWebView.setWebChromeClient(mWebChromeClient);

        // The page URL is loaded only after the WebView reports its local resources, not directly
        // from initWebView.
        mWebView.setILoadLocalResListener(localResourceSet -> {
            mWebView.loadUrl(webUrl);
        });
        mWebView.setLocalDirectName("webpage");
        mWebView.setTransparentBg();                   //设置背景透明

        // The page stays hidden behind the loading layout until doWebFinish swaps them.
        mWebView.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.VISIBLE);


    }

    @Override public void showLoading() {
        showAppProgress();
    }

    @Override public void hideLoading() {
        hideAppProgress();
    }

    /**
     * Any presenter error hides the progress indicator and shows one generic message.
     */
    @Override public void onError(Throwable throwable){
        hideAppProgress();
        toast("系统出错，请稍后再试");
    }

    /**
     * Runs on the UI thread: it resets the dialog's publish state, clears and closes the dialog,
     * and then passes an H5Comment built from the returned data, the text and the @-users to the
     * page's user_comment_success.
     */
    @Override
    public void onCommentPublishSuccessCallback(BaseEntity<String> backComment, String content, String json,
                                                List<UserModel> userModelList) {

        if (isFinishing()) {
            return;
        }

        //评论发表成功,需要把_id返回给H5页面
        runOnUiThread(new Runnable() {
            @Override public void run() {
                mMsgDialog.togglePublishStatus(true);
                mMsgDialog.dismissAndCleanInput();

                String commentJson = new Gson().toJson(new H5Comment(backComment.getData(), content, userModelList));

                mWebView.loadUrl("javascript:user_comment_success(" + commentJson + ")");

            }
        });

    }

    /**
     * Calls togglePublishStatus(true) as the success path does, but leaves the dialog open with
     * its input intact so the user can retry.
     */
    @Override public void onCommentPublishFailedCallback(BaseEntity<String> baseEntity) {

        if (isFinishing()) {
            return;
        }

        //评论发表失败
        //回调状态

        mMsgDialog.togglePublishStatus(true);

    }

    /**
     * Logs the returned data and hands it to the base share routine with the platform's
     * shareMedia.
     */
    @Override public void onQueryShareInfoCallback(
            SharingPlatform.Platform sharingPlatform, BaseEntity<ShareResult> entity) {

        if (isFinishing()) {
            return;
        }

        LogUtils.i("##--->" + entity.getData());

        share(sharingPlatform.shareMedia, entity.getData());

    }

    @Override public void onQueryShareInfoFailedCallback(
            SharingPlatform.Platform sharingPlatform, BaseEntity<ShareResult> shareResultBaseEntity) {

        if (isFinishing()) {
            return;
        }


    }

    @Override public void onDelCommentCallback(BaseEntity<String> baseEntity) {

        if (isFinishing()) {
            return;
        }

    }

    @Override public void onDelCommentFailedCallback(BaseEntity<String> baseEntity) {

        if (isFinishing()) {
            return;
        }


    }

    @Override public void onDelCommentExceptionCallback(TYAppException tyAppException) {

        if (isFinishing()) {
            return;
        }


    }

    @Override
    public void onDelPostCallback(BaseEntity<String> baseEntity) {

    }

    @Override
    public void onDelPostFailedCallback(BaseEntity<String> baseEntity) {

    }

    @Override
    public void onDelPostErrorCallback(TYAppException tyAppException) {

    }

    @Override public void showToast(String msg) {
        toast(msg);
    }

    @Override public void onPreExecute() {

    }

    /**
     * Bridge whose annotated methods are invoked by page scripts; user_post_comment moves onto the
     * UI thread before it touches postComment or the dialog.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void user_post_comment(String postMessage) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {

                        Gson gson = new Gson();

                        // Malformed JSON throws and resets postComment to null, so the dialog does
                        // not open; input that Gson maps to null also leaves it null.
                        postComment = gson.fromJson(postMessage, new TypeToken<PostComment> () {}.getType());

                    } catch (Exception e) {
                        postComment = null;
                    }

                    //显示评论（评论对象无效时不显示）
                    if (postComment != null) mMsgDialog.show();

                }
            });


        }

        /**
         * The page reports that it has no user, so the base login flow is started for a result.
         */
        @android.webkit.JavascriptInterface
        public void no_user_info() {


            //需要用户登录

            _startLoginByResult();

        }

        /**
         * Opens the profile of the account the page sends; unparsable JSON or a missing accountid
         * shows the same error toast instead.
         */
        @android.webkit.JavascriptInterface
        public void go_user_info(String msg) {


            try {

                Gson gson = new Gson();

                H5Account account = gson.fromJson(msg, H5Account.class);

                if (account == null || TextUtils.isEmpty(account.getAccountid())) {

                    showToast(getString(R.string.hint_user_info_has_error));
                    return;
                }
                UserHomePageActivity.start(InformationDetailActivity.this, account.getAccountid());

            } catch (Exception e) {
                showToast(getString(R.string.hint_user_info_has_error));
            }


        }


    }

    /**
     * Handles only RESULT_OK; both request codes read the chosen ListBean and turn its nickname
     * and accountid into a UserModel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_FIRST_ITEM_AIT) {

                MineFocusEntity.FocusBean.ListBean listBean =(MineFocusEntity.FocusBean.ListBean)data.getExtras().getSerializable(CHOSE_AIT_ITEM_KEY);
                // A missing selection adds nothing to the dialog.
                if (listBean == null)
                    return;

                LogUtils.i("###########--->" + listBean.toString());

                UserModel aitUserModel = new UserModel(listBean.getNickname(), listBean.getAccountid());

                // Request 101 adds the user with false and request 102 with true, mirroring the
                // isInput value that opened the picker.
                mMsgDialog.addAite(aitUserModel,false);

            } else if (requestCode == REQUEST_SECOND_ITEM_AIT) {

                MineFocusEntity.FocusBean.ListBean listBean =(MineFocusEntity.FocusBean.ListBean)data.getExtras().getSerializable(CHOSE_AIT_ITEM_KEY);
                if (listBean == null)
                    return;

                LogUtils.i("###########--->" + listBean.toString());

                UserModel aitUserModel = new UserModel(listBean.getNickname(), listBean.getAccountid());

                mMsgDialog.addAite(aitUserModel, true);

            }

        }

    }

    /**
     * When logged in, asks the page's user_share_info for share data, parses the returned string
     * into ShareInfo and starts sharing; an empty string or null parse stops quietly. When logged
     * out, it starts login instead.
     */
    private void callJsMethod() {

        runOnUiThread(new Runnable() {
            @Override public void run() {

                if (TYApplication.getInstance().isLogin()) {

                    mWebView.evaluateJavascript("javascript:user_share_info()", new ValueCallback<String>() {
                        @Override public void onReceiveValue(String jsonStr) {


                            if (TextUtils.isEmpty(jsonStr)) {
                                return;
                            }

                            ShareInfo shareBean = new Gson().fromJson(jsonStr, ShareInfo.class);
                            if (shareBean == null) {
                                return;
                            }
                            startShare(shareBean);

                        }
                    });

                } else {

                    _startLoginByResult();
                }


            }
        });

    }


    @OnClick({R.id.layout_share, R.id.rl_back})
    public void onViewClicked(View view) {
        // Share goes through the page's data; back posts a sticky RefreshItemEvent with the news
        // id and position (-1 if none were given), so a subscriber that registers later still
        // receives it, then finishes.
        switch (view.getId()) {
            case R.id.layout_share:

                callJsMethod();

                break;
            case R.id.rl_back:
                RefreshEventEntity entity = new RefreshEventEntity();
                entity.setId(getIntent().getStringExtra(INFORMATION_ID));
                entity.setPosition(getIntent().getIntExtra(INFORMATION_POSITION,-1));
                EventBus.getDefault().postSticky(RefreshItemEvent.getInstance(entity));
                finish();
                break;
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
