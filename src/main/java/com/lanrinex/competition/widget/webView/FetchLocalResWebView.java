/*
 * A WebView that answers some page requests from files in a bundled asset folder and reports the
 * outcome of the first page load to a listener. setLocalDirectName scans the folder on a
 * background task into a shared set of file names. shouldInterceptRequest then serves any request
 * whose last path segment is in that set from the assets. The client and chrome callbacks share
 * mIsFirstLoad and mLoadError: whichever of an error, onPageFinished or progress reaching 100
 * comes first clears the flag and notifies the listener, and resetStatus re-arms it.
 */
package com.lanrinex.competition.widget.webView;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;

import com.lanrinex.competition.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FetchLocalResWebView extends TYWebView {
    public final String TAG = "WebView";

    /**
     * While armed, onFirstStartLoad can fire on each page start; after that, exactly one of
     * onFirstLoadComplete or onFirstLoadError fires, because each of those paths clears
     * mIsFirstLoad before notifying.
     */
    public interface IXWebLoadListener {
        void onFirstStartLoad();

        void onFirstLoadComplete(boolean hasError);

        void onFirstLoadError();
    }

    /**
     * Receives the live set that interception reads, not a copy, once the background scan ends.
     */
    public interface ILoadLocalResListener {
        void onReadLocalFinished(Set<String> resources);
    }

    /**
     * An error or the first completion clears this flag; resetStatus sets it again to re-arm the
     * first-load callbacks.
     */
    private boolean mIsFirstLoad = true;

    private IXWebLoadListener mIXWebLoadListener;

    private ILoadLocalResListener mILoadLocalResListener;

    /**
     * Set by either onReceivedError while armed and cleared at page start, on progress 100 and in
     * resetStatus; onPageFinished passes its current value to onFirstLoadComplete.
     */
    private volatile boolean mLoadError = false;

    /**
     * Holds bare file names, not paths. It is synchronized because the background task clears and
     * fills it while the web callbacks may read it.
     */
    private Set<String> mLocalResourceSet;

    /**
     * Folder prefix used to open an intercepted file from the assets, giving folder + "/" + file
     * name.
     */
    private String mLocalDirectName;


    public FetchLocalResWebView(Context context, AttributeSet attrs) {
        super(context, attrs);


        mLocalResourceSet = Collections.synchronizedSet(new HashSet<>());
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                if (mIsFirstLoad) {
                    mLoadError = false;
                    LogUtils.i(TAG, "#onPageStarted~");
                    if (mIXWebLoadListener != null) {
                        mIXWebLoadListener.onFirstStartLoad();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                if (mIsFirstLoad) {
                    LogUtils.i(TAG, "#onPageFinished--->" + url);
                    mIsFirstLoad = false;
                    if (mIXWebLoadListener != null) {
                        mIXWebLoadListener.onFirstLoadComplete(mLoadError);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);

                if (mIsFirstLoad) {
                    mLoadError = true;
                    LogUtils.i(TAG, "#onReceivedError~");
                    mIsFirstLoad = false;
                    if (mIXWebLoadListener != null) {
                        mIXWebLoadListener.onFirstLoadError();
                    }
                }

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mIsFirstLoad) {
                    mLoadError = true;
                    LogUtils.i(TAG, "#onReceivedError~");
                    mIsFirstLoad = false;
                    if (mIXWebLoadListener != null) {
                        mIXWebLoadListener.onFirstLoadError();
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // Matching uses only the text after the last slash, so a URL ending in
                // /static/app.js is served from the folder's app.js whatever its host or path. A
                // query string stays part of that text and prevents a match.
                int index = url.lastIndexOf("/");
                if (index != -1) {
                    String filename = url.substring(index + 1);
                    if (mLocalResourceSet.contains(filename)) {
                        String mimeType;
                        // The MIME type is chosen by suffix: .js, .css, and one PNG name compared
                        // ignoring case. Every other listed file is served as HTML, and all
                        // responses are declared UTF-8.
                        if (filename.endsWith(".js")) {
                            mimeType = "application/x-javascript";
                        } else if (filename.endsWith(".css")) {
                            mimeType = "text/css";
                        } else if (filename.compareToIgnoreCase("match_bg.png") == 0) {
                            mimeType = "image/png";
                        } else {
                            mimeType = "text/html";
                        }
                        try {
                            // The opened stream is handed to the response. If opening fails, the
                            // error is printed and the request falls through to default handling
                            // below.
                            InputStream is = getResources().getAssets().open(mLocalDirectName + "/" + filename);
                            LogUtils.i(TAG, "use offline resource for: " + url);
                            return new WebResourceResponse(mimeType, "UTF-8", is);
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                }

                return super.shouldInterceptRequest(webView, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is loaded into this same view and marked as handled by
                // returning true, so the view follows links itself rather than deferring to the
                // default handling.
                LogUtils.i(TAG, "#current url->" + url);
                webView.loadUrl(url);
                return true;
            }
        };
        setWebViewClient(client);


        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Reaching 100% reports success and ends the first load, so a later
                // onPageFinished in the same load reports nothing.
                if (newProgress == 100) {
                    if (mIsFirstLoad) {
                        mLoadError = false;
                        mIsFirstLoad = false;
                        LogUtils.i(TAG, "#onProgressChanged end--->");
                        if (mIXWebLoadListener != null) {
                            mIXWebLoadListener.onFirstLoadComplete(false);
                        }
                    }

                }

            }
        });

    }

    public void setTransparentBg() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Call this before loading a new page to get another start, complete-or-error cycle; otherwise
     * later loads report nothing.
     */
    public void resetStatus() {
        mIsFirstLoad = true;
        mLoadError = false;
    }

    /**
     * An empty or null name is stored but starts no scan, so the earlier set stays. Otherwise a
     * new task refills the set asynchronously, and requests made before it finishes fall through
     * to the default handling.
     */
    public void setLocalDirectName(String name) {
        mLocalDirectName = name;
        if (TextUtils.isEmpty(mLocalDirectName))
            return;

        new FetchLocalResourceTask().execute(new Pair<String, AssetManager>(mLocalDirectName, getResources().getAssets()));
    }

    public void setIXWebLoadListener(IXWebLoadListener listener) {
        mIXWebLoadListener = listener;
    }

    public void setILoadLocalResListener(ILoadLocalResListener listener) {
        mILoadLocalResListener = listener;
    }

    private class FetchLocalResourceTask extends AsyncTask<Pair<String, AssetManager>, Void, Set<String>> {
        @Override
        protected Set<String> doInBackground(Pair<String, AssetManager>... pairs) {
            // Cleared first so that names from a previously scanned folder don't survive a rescan.
            mLocalResourceSet.clear();
            AssetManager assetManager = pairs[0].second;
            try {
                // The entries are names without the folder prefix, the same form as the last URL
                // segment compared in shouldInterceptRequest.
                String[] subresources = assetManager.list(pairs[0].first);
                if (subresources != null) {
                    Collections.addAll(mLocalResourceSet, subresources);
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                // On failure the set is left empty, and the listener is still called with it.
                mLocalResourceSet.clear();
            }
            return mLocalResourceSet;
        }

        @Override
        protected void onPostExecute(Set<String> resources) {
            super.onPostExecute(resources);
            {
                // Runs on the main thread after the scan. A listener set after this point misses
                // the notification.
                if (mILoadLocalResListener != null) {
                    mILoadLocalResListener.onReadLocalFinished(resources);
                }
            }
        }
    }
}
