/*
 * Shows one web page in a screen with a title bar and a page-status layer over the web view.
 * start() packs a title and URL into the intent, and onInitialized reads them back, sets the title
 * and loads the URL. The load listener switches the status layer between loading, content and a
 * network-error view whose retry reloads the same URL. The view fields are filled by the view
 * binding before onInitialized runs. onDestroy detaches and destroys the web view.
 */
package com.lanrinex.competition.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrinex.competition.R;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.widget.page.PageStatusLayout;
import com.lanrinex.competition.widget.webView.TaieWebView;

public class SingleUrlActivity extends BaseSubActivity {
    public static final String KEY_TITLE = "single_url_title";
    public static final String KEY_URL = "single_url_value";
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.web_view)
    TaieWebView mWebView;
    @BindView(R.id.layout_page_status)
    PageStatusLayout mLayoutPageStatus;
    private String mOriginalUrl;

    /**
     * Both values go in as string extras under KEY_TITLE and KEY_URL, the same keys onInitialized
     * reads. A null title or URL is stored as null and handled there as empty.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SingleUrlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_url;
    }

    @Override
    protected void onInitialized(final Bundle savedInstance, final Bundle intentBundles) {
        // An empty or missing title leaves whatever text the layout already gives mTxtTitle.
        final String title = intentBundles.getString(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }
        mOriginalUrl = intentBundles.getString(KEY_URL);
        // The listener must be set before loadUrl below, or the first-load callbacks that drive
        // the status layer would fire with no one listening.
        mWebView.setIXWebLoadListener(new TaieWebView.IXWebLoadListener() {
            @Override
            public void onFirstStartLoad() {
                // Callbacks can arrive after finish() has been called; each one returns early
                // then, so it never touches the status layer of a closing screen.
                if (isFinishing()) {
                    return;
                }
                mLayoutPageStatus.showLoading();
            }

            @Override
            public void onFirstLoadComplete(boolean isOccurError) {
                if (isFinishing()) {
                    return;
                }
                // A completed load that reported an error shows the same retry view as
                // onFirstLoadError, so both failure paths offer identical recovery.
                if (isOccurError) {
                    mLayoutPageStatus.showNetError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFinishing()) {
                                return;
                            }
                            // With no URL there is nothing to retry, so the click leaves the error
                            // view showing.
                            if (TextUtils.isEmpty(mOriginalUrl)) {
                                return;
                            }
                            mLayoutPageStatus.showLoading();
                            mWebView.resetStatus();   // the retry is a first load again
                            mWebView.loadUrl(mOriginalUrl);

                        }
                    });
                } else {
                    mLayoutPageStatus.showContent();
                }

            }

            @Override
            public void onFirstLoadError() {
                if (isFinishing()) {
                    return;
                }
                mLayoutPageStatus.showNetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFinishing()) {
                            return;
                        }
                        if (TextUtils.isEmpty(mOriginalUrl)) {
                            return;
                        }
                        mLayoutPageStatus.showLoading();
                        mWebView.resetStatus();   // the retry is a first load again
                        mWebView.loadUrl(mOriginalUrl);

                    }
                });
            }
        });
        // An empty URL loads nothing, so no load callback fires and the status layer stays in its
        // initial state.
        if (!TextUtils.isEmpty(mOriginalUrl)) {
            mWebView.loadUrl(mOriginalUrl);
        }
    }


    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is taken out of its parent before destroy(); removeAllViews clears
            // every child of that parent, not only the web view. The status layout is cleared and
            // nulled only inside this null check.
            ViewGroup parentView = (ViewGroup)mWebView.getParent();
            if (parentView != null) {
                parentView.removeAllViews();
            }
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView.removeAllViews();
            mWebView = null;
            mLayoutPageStatus.removeAllViews();
            mLayoutPageStatus = null;
        }
        super.onDestroy();
    }
}
