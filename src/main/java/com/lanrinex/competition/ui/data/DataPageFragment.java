/*
 * Hosts a web page in FetchLocalResWebView and bridges it to the native app in both directions.
 * _lazyLoad and game-switch events both go through _initializeLoad, which resets the web view and
 * points it at the local "webpage" directory. The local-resource callback builds the page URL from
 * the current user's fields. After the first load succeeds, the fragment pushes the game id and,
 * when logged in, the user JSON into page functions. EventBus subscribers keep mIntentGameId,
 * login state and posted comments in step with the page, and page script calls back through
 * JavascriptInterface to open native screens.
 */
package com.lanrinex.competition.ui.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.entity.EventComment;
import com.lanrinex.competition.event.action.SwitchLoginStatusEvent;
import com.lanrinex.competition.event.home.DeliverActionEvent;
import com.lanrinex.competition.ui.base.BaseLazyXFragment;
import com.lanrinex.competition.ui.community.comment.CommentActivity;
import com.lanrinex.competition.ui.home.MatchDetailActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.webView.FetchLocalResWebView;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事资讯页面
 */

public class DataPageFragment extends BaseLazyXFragment {


    @BindView(R.id.web_view)
    FetchLocalResWebView mWebView;

    @BindView(R.id.vb_loading)
    RelativeLayout mLoadingLayout;

    public final String TAG = "WebView";

    private String json = "{\n" +
            "        \"accountid\":\"100011\",\n" +
            "        \"nickname\":\"1\",\n" +
            "\"avatar\":\"http://b-ssl.duitang.com/uploads/item/201704/10/20170410095843_SEvMy.thumb.700_0.jpeg\",   \"onesign\":\"ONESIGN_PLACEHOLDER\"\n" +
            "    }\n";
    /**
     * Game id sent to get_match_type and to CommentActivity. It starts as LOL's id and changes
     * only through ACTION_DELIVER_TO_DATA events.
     */
    private int mIntentGameId = GameProvider.LOL.mGameId;


    public static DataPageFragment getInstance() {
        return new DataPageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_data_page;
    }


    @Override
    protected boolean isBindEventBus() {
        return true;
    }


    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle argumentsData) {
        // The overlay shows from the start; the load listener hides it on completion or error.
        mLoadingLayout.setVisibility(View.VISIBLE);
        // Page script reaches the methods of JavascriptInterface under the name "lanrinex". Only
        // methods marked @android.webkit.JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new JavascriptInterface(getActivity()), "lanrinex");
        mWebView.setTransparentBg();
        mWebView.setIXWebLoadListener(new FetchLocalResWebView.IXWebLoadListener() {
            @Override
            public void onFirstStartLoad() {
                mLoadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFirstLoadComplete(boolean isOccurError) {
                // The overlay is hidden on both outcomes, but the page functions are called only
                // when no error occurred.
                mLoadingLayout.setVisibility(View.INVISIBLE);
                if (!isOccurError) {
                    // The callback can arrive after the host activity started finishing, so
                    // nothing is pushed into the page then.
                    if (getActivity() == null || getActivity().isFinishing())
                        return;

                    // The numeric id is inlined as the argument, so with id 3 the script run is
                    // get_match_type(3).
                    mWebView.loadUrl("javascript: get_match_type(" + mIntentGameId + ")");

                    if (TYApplication.getInstance().isLogin()) {
                        // Gson output is inlined as a JavaScript object literal, so the page
                        // receives an object rather than a string.
                        String userJsonInfo = new Gson().toJson(TYApplication.getInstance().getUserEntity());
                        if (TextUtils.isEmpty(userJsonInfo)) {
                            return;
                        }
                        // Posted to the view's queue, so it runs after this callback returns and
                        // therefore after get_match_type.
                        mWebView.post(() -> mWebView.loadUrl("javascript:get_user_info(" + userJsonInfo + ")"));
                        Log.i("H5", "@@@@@@@@@@@@@@@@");
                    }
                    // Hiding the overlay is queued behind the user-info script posted above.
                    mLoadingLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                }

            }

            @Override
            public void onFirstLoadError() {
                mLoadingLayout.setVisibility(View.INVISIBLE);
            }
        });


        // Every query parameter is always appended, even with no value: a null nickname gives
        // "&nickname=&onesign=...". Nickname, onesign and avatar are URL-encoded, while the
        // account id goes in raw. getUserEntity() is dereferenced without a check, so it must be
        // non-null even when no user is logged in.
        mWebView.setILoadLocalResListener(localResourceSet -> {
            LogUtils.i("WebView", "#####start Load~~");
            String url = "https://open.matchdata.example/dview/dist/index.html#/";
            url += "?accountid=";
            if (TYApplication.getInstance().getUserEntity().getAccountid() != null) {
                url += (TYApplication.getInstance().getUserEntity().getAccountid());
            }
            url += "&nickname=";
            if (TYApplication.getInstance().getUserEntity().getNickname() != null) {
                url += (URLEncoder.encode(TYApplication.getInstance().getUserEntity().getNickname()));
            }
            url += "&onesign=";
            if (TYApplication.getInstance().getUserEntity().getOnesign() != null) {
                url += (URLEncoder.encode(TYApplication.getInstance().getUserEntity().getOnesign()));
            }
            url += "&avatar=";
            if (TYApplication.getInstance().getUserEntity().getAvatar() != null) {
                url += (URLEncoder.encode(TYApplication.getInstance().getUserEntity().getAvatar()));
            }
            // 不记录签名
            LogUtils.i("WebView", "#####Url= " + url.substring(0, url.indexOf("&onesign=")));
            mWebView.loadUrl(url);
        });
    }


    /**
     * Sticky, so a comment event posted before this fragment subscribed is still delivered on
     * registration. The event is passed to the page's USER_MESSAGE_SUCCESS as a JSON object
     * literal.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void postEvent(EventComment eventComment) {

        String msg = new Gson().toJson(eventComment);
        json = msg;
        LogUtils.i("WebView", "ubai---" + msg);
        mWebView.loadUrl("javascript:USER_MESSAGE_SUCCESS(" + msg + ")");
    }


    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void enter_match_detail(String jsonParams) { // 赛事详情
            // The page's JSON string is forwarded unchanged to MatchDetailActivity.
            MatchDetailActivity.startActivity(getActivity(),jsonParams);
        }

        @android.webkit.JavascriptInterface
        public void USER_POST_MESSGAE(String message) {
            // The message argument is not used. It only opens CommentActivity for the page's game.
            CommentActivity.start(getActivity(), mIntentGameId);

        }

    }


    /**
     * Sticky delivery lets a switch posted before this fragment existed still apply. The matching
     * event is removed so it is handled only once. The same game id returns early, with no reload.
     * While mIsFirstLoad is set, only the id is stored, and the first load later sends it through
     * get_match_type.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeHomePageIntent(DeliverActionEvent e) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // 接收事件
        if (e.getEventCode() == DeliverActionEvent.ACTION_DELIVER_TO_DATA) {// 切换游戏动作指令
            EventBus.getDefault().removeStickyEvent(e);
            LogUtils.i("WebView", "##@@@@@@->" + e.getEventArgs() + " -- " + e.getParams());

            if (mIntentGameId == e.getParams()) {
                return;
            }
            mIntentGameId = e.getParams();

            if (mIsFirstLoad) {
                return;
            }
            LogUtils.i("WebView", "##Start load from event bus.");
            _initializeLoad();
        }
    }


    /**
     * Shared by the lazy first load and by game switches. It shows the overlay, clears the web
     * view's state, then sets the local directory to load from.
     */
    protected void _initializeLoad() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mWebView.resetStatus();

        mWebView.setLocalDirectName("webpage");
    }


    @Override
    protected void _lazyLoad() {
        // The base class's lazy-load step runs first, then the page load starts.
        super._lazyLoad();
        LogUtils.i("WebView", "#start lazy load~");

        _initializeLoad();
    }


    /**
     * Not sticky, so only login changes posted after registration arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeLoginStatusChanged(SwitchLoginStatusEvent e) {
        if (e == null) {
            return;
        }
        // 登录成功
        if (TYApplication.getInstance().isLogin()) {
            String userJsonInfo = new Gson().toJson(TYApplication.getInstance().getUserEntity());
            if (TextUtils.isEmpty(userJsonInfo)) {
                return;
            }
            mWebView.post(() -> mWebView.loadUrl("javascript:get_user_info(" + userJsonInfo + ")"));
            Log.i("H5", "@@@@@@@@@@@@@@@@");
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                    Log.i("H5", "#####################");
                }
            });
        }
    }
}
