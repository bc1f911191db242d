/*
 * Switches a RelativeLayout between its own content children and one of five state views: loading,
 * none, network error, failed and other. Each state view is inflated from a layout resource on its
 * first show, tagged and added as a child, then kept and toggled by visibility on later shows;
 * every other child is gathered as content and shown or hidden as a group. Each public show method
 * makes its target visible, hides the other state views and the content, then records the state in
 * currentState, which the is* queries and addView read. Layout ids come from styled attributes or
 * setters and must be set before that state's first show.
 */
package com.lanrinex.competition.widget.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PageStatusLayout extends RelativeLayout {

    /**
     * Tags set on inflated state views so addView can tell them apart from content; the failed and
     * network-error views both carry ERROR_TAG.
     */
    private static final String LOADING_TAG = "PageStatusLayout.loading_tag";

    private static final String NONE_TAG = "PageStatusLayout.none_tag";

    private static final String ERROR_TAG = "PageStatusLayout.error_tag";

    private static final String OTHER_TAG = "PageStatusLayout.other_tag";

    /**
     * Resource id meaning no layout; each show method tests for it before inflating.
     */
    private static final int NOT_SET = -1;

    /**
     * Assigned only outside the layout editor, where the constructor runs init.
     */
    private LayoutInflater layoutInflater;

    /**
     * Each container stays null until its state is first shown, then is reused for the life of the
     * view.
     */
    private View loadingContainer;

    private View networkErrorContainer;

    private View noneContainer;

    private View failedContainer;

    private View otherContainer;

    /**
     * These defaults last only in the layout editor; outside it init replaces all five.
     */
    private int loadingId = R.layout.default_loading_layout;

    private int noneId = R.layout.default_none_layout;

    private int failedId = R.layout.default_failed_layout;

    private int networkErrorId = R.layout.default_connectionless_layout;

    private int otherId = R.layout.default_other_layout;

    /**
     * Theme attribute passed as the default style by the two-argument constructor, the one XML
     * inflation calls.
     */
    private static final int defStyleAttr = R.attr.progressLayoutDefStyle;

    /**
     * Every child added without a state tag, in the order added; shown or hidden together.
     */
    private List<View> contentViews = new ArrayList<>();

    /**
     * Starts as LOADING though no loading view exists yet, so isContent() is false while XML
     * children are added and addView hides each of them.
     */
    private LAYOUT_TYPE currentState = LAYOUT_TYPE.LOADING;
    /**
     * Written into the none view's R.id.txt_error_hint when non-empty; null leaves that layout's
     * own text.
     */
    private String mNoneHint;

    public PageStatusLayout(Context context) {
        this(context, null);
    }

    public PageStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, defStyleAttr);
    }

    public PageStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor no attributes are read and layoutInflater stays null.
        if (!isInEditMode()) {
            init(context, attrs, defStyle);
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Values come from the XML attributes, then the defStyle theme attribute, then
        // DefaultSmartStyle as the fallback style.
        TypedArray typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.PageStatusLayout, defStyle, R.style.DefaultSmartStyle);
        if (typeArray == null) return;
        try {
            // Whatever neither the attributes nor DefaultSmartStyle supply becomes NOT_SET,
            // replacing the field defaults, and the matching show method then throws.
            loadingId = typeArray.getResourceId(R.styleable.PageStatusLayout_psl_loading_layout, NOT_SET);
            noneId = typeArray.getResourceId(R.styleable.PageStatusLayout_psl_none_layout, NOT_SET);
            networkErrorId = typeArray.getResourceId(R.styleable.PageStatusLayout_psl_network_error_layout, NOT_SET);
            failedId = typeArray.getResourceId(R.styleable.PageStatusLayout_psl_failed_layout, NOT_SET);
            otherId = typeArray.getResourceId(R.styleable.PageStatusLayout_psl_other_layout, NOT_SET);

            mNoneHint = typeArray.getString(R.styleable.PageStatusLayout_psl_none_text);
        } finally {
            // recycle hands the array back to the framework, so every read must happen before it.
            typeArray.recycle();
        }
        LogUtils.i("Has NOT_SET ~" + noneId + "--->" + (TextUtils.isEmpty(mNoneHint) ? "##" : mNoneHint));

        // Fills the parent when no other params are given; a parent that adds this view with
        // explicit params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes effect only before the loading view is first inflated; after that the cached container
     * is reused.
     */
    public void setLoadingId(int loadingId) {
        this.loadingId = loadingId;
    }

    /**
     * Unlike the layout ids, a new hint reaches an already inflated none view on the next
     * showNone, since that path rewrites the text.
     */
    public void setNoneHint(String hint) {
        mNoneHint = hint;
    }

    /**
     * Same rule as setLoadingId: no effect once the none view exists.
     */
    public void setNoneId(int noneId) {
        this.noneId = noneId;
    }

    /**
     * No effect once the failed view exists.
     */
    public void setFailedId(int failedId) {
        this.failedId = failedId;
    }

    /**
     * No effect once the network-error view exists.
     */
    public void setNetworkErrorId(int networkErrorId) {
        this.networkErrorId = networkErrorId;
    }

    /**
     * No effect once the other view exists.
     */
    public void setOtherId(int otherId) {
        this.otherId = otherId;
    }

    /**
     * Every ViewGroup.addView overload ends here, so the state views added by the show methods
     * pass through too and are kept out of contentViews by their tags.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only untagged children are treated as content. Outside the layout editor, unless content
        // is showing, each one, including children declared in XML, is hidden as soon as it is
        // added, so content stays hidden until showContent().
        if (child.getTag() != null &&
                (child.getTag().equals(LOADING_TAG) || child.getTag().equals(NONE_TAG)
                        || child.getTag().equals(ERROR_TAG) || child.getTag().equals(OTHER_TAG))) {
            return;
        }
        contentViews.add(child);
        if (!isInEditMode() && !isContent()) {
            setContentVisibility(false);
        }
    }

    /**
     * 加载中
     */
    public void showLoading() {
        // Pattern shared by all show methods: the target view first, which may inflate and add it,
        // then the other state views, then the content, and the state last.
        showLoadingView();
        hideNoneView();
        hideNetErrorView();
        hideOtherView();
        hideFailedView();
        hideOtherView();
        setContentVisibility(false);
        // Set after the views change, so addView during inflation above still sees the previous
        // state; the tag check returns before that state matters.
        currentState = LAYOUT_TYPE.LOADING;
    }

    public void showNone() {
        // A null listener leaves the none view not clickable.
        showNone(null);
    }

    /**
     * 无数据
     */
    public void showNone(View.OnClickListener listener) {
        showNone(listener, null);
    }

    /**
     * A listener is attached only when this call inflates the none view; on later calls whatever
     * was attached first, or nothing, stays in place.
     */
    public void showNone(View.OnClickListener listener,
                         View.OnClickListener noneListener) {
        showNoneView(listener, noneListener);
        hideLoadingView();
        hideNetErrorView();
        hideFailedView();
        hideOtherView();
        setContentVisibility(false);
        currentState = LAYOUT_TYPE.NONE;
    }

    public void showNetError() {
        showNetError(null);
    }

    /**
     * 网络异常
     */
    public void showNetError(View.OnClickListener listener) {
        showNetErrorView(listener);
        hideLoadingView();
        hideNoneView();
        hideFailedView();
        hideOtherView();
        setContentVisibility(false);
        currentState = LAYOUT_TYPE.NETWORK_ERROR;
    }

    public void showFailed() {
        showFailed(null);
    }

    /**
     * 加载失败
     */
    public void showFailed(View.OnClickListener listener) {
        // The same listener rule as showNone applies to the failed view.
        showFailedView(listener);
        hideLoadingView();
        hideNoneView();
        hideOtherView();
        hideNetErrorView();
        setContentVisibility(false);
        currentState = LAYOUT_TYPE.FAILED;
    }

    public void showFailed(View.OnClickListener listener,
                           View.OnClickListener noneListener) {
        showFailedView(listener, noneListener);
        hideLoadingView();
        hideNoneView();
        hideOtherView();
        hideNetErrorView();
        setContentVisibility(false);
        currentState = LAYOUT_TYPE.FAILED;
    }

    public void showOther() {
        showOther(null);
    }

    /**
     * 其他情况
     */
    public void showOther(View.OnClickListener listener) {
        showOtherView(listener);
        hideLoadingView();
        hideNoneView();
        hideNetErrorView();
        hideFailedView();
        setContentVisibility(false);
        currentState = LAYOUT_TYPE.OTHER;
    }

    /**
     * 内容显示
     */
    public void showContent() {
        // State views never inflated are skipped by the null checks in the hide methods.
        hideLoadingView();
        hideNoneView();
        hideNetErrorView();
        hideFailedView();
        hideOtherView();
        setContentVisibility(true);
        currentState = LAYOUT_TYPE.CONTENT;
    }

    /**
     * Reflects the last show call, not measured visibility; LOADING before any call.
     */
    public LAYOUT_TYPE getCurrentState() {
        return currentState;
    }

    private void showLoadingView() {
        // Worked path: the first showLoading inflates and adds the view; after showContent hides
        // it, the next showLoading only sets it VISIBLE again.
        if (null == loadingContainer) {
            if (loadingId == NOT_SET) {
                throw new IllegalStateException("cannot call showLoadingView() " +
                        "when loadingId was NO_SET which value is " + NOT_SET);
            }
            // Passing this as root with attachToRoot false makes the inflater build RelativeLayout
            // params from the layout's own attributes, which the cast below relies on; addView
            // attaches it afterwards.
            loadingContainer = layoutInflater.inflate(loadingId, this, false);
            // The tag must be set before addView; untagged, the view would join contentViews and
            // the setContentVisibility(false) that follows would hide it.
            loadingContainer.setTag(LOADING_TAG);
            LayoutParams layoutParams = (LayoutParams) loadingContainer.getLayoutParams();
            // Centering is added on top of the layout's own params.
            layoutParams.addRule(CENTER_IN_PARENT);

            addView(loadingContainer, layoutParams);
        } else {
            loadingContainer.setVisibility(VISIBLE);
        }
    }

    private void showNoneView(View.OnClickListener listener) {
        showNoneView(listener, null);
    }

    private void showNoneView(View.OnClickListener listener, View.OnClickListener noneListener) {
        if (null == noneContainer) {
            if (noneId == NOT_SET) {
                throw new IllegalStateException("cannot call showNoneView() " +
                        "when noneId was NO_SET which value is " + NOT_SET);
            }
            noneContainer = layoutInflater.inflate(noneId, this, false);
            noneContainer.setTag(NONE_TAG);
            // The hint is applied only if the layout has that id and mNoneHint is non-empty;
            // otherwise the layout's text stands.
            TextView txtHint = noneContainer.findViewById(R.id.txt_error_hint);
            if (txtHint != null && !TextUtils.isEmpty(mNoneHint)) {
                txtHint.setText(mNoneHint);
            }
            // No centering rule is added here, so the none layout's own params decide its
            // position.
            LayoutParams layoutParams = (LayoutParams) noneContainer.getLayoutParams();

            this.addView(noneContainer, layoutParams);

            if (listener != null) {
                noneContainer.setClickable(true);
                noneContainer.setOnClickListener(listener);
            }
        } else {
            noneContainer.setVisibility(VISIBLE);
            // refresh the hint on the already attached view
            TextView txtHint = noneContainer.findViewById(R.id.txt_error_hint);
            if (txtHint != null && !TextUtils.isEmpty(mNoneHint)) {
                txtHint.setText(mNoneHint);
            }
        }
    }

    private void showNetErrorView(View.OnClickListener listener) {
        if (null == networkErrorContainer) {
            if (networkErrorId == NOT_SET) {
                throw new IllegalStateException("cannot call showNetErrorView() " +
                        "when networkErrorId was NO_SET which value is " + NOT_SET);
            }
            networkErrorContainer = layoutInflater.inflate(networkErrorId, this, false);
            networkErrorContainer.setTag(ERROR_TAG);
            LayoutParams layoutParams = (LayoutParams) networkErrorContainer.getLayoutParams();
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(networkErrorContainer, layoutParams);

            if (listener != null) {
                networkErrorContainer.setClickable(true);
                networkErrorContainer.setOnClickListener(listener);
            }
        } else {
            networkErrorContainer.setVisibility(VISIBLE);
        }
    }

    private void showFailedView(View.OnClickListener listener) {
        showFailedView(listener, null);
    }

    private void showFailedView(View.OnClickListener listener, View.OnClickListener failedListener) {
        if (null == failedContainer) {
            if (failedId == NOT_SET) {
                throw new IllegalStateException("cannot call showFailedView() " +
                        "when failedId was NO_SET which value is " + NOT_SET);
            }
            failedContainer = layoutInflater.inflate(failedId, this, false);
            // Carries ERROR_TAG, the same tag as the network-error view.
            failedContainer.setTag(ERROR_TAG);
            LayoutParams layoutParams = (LayoutParams) failedContainer.getLayoutParams();
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(failedContainer, layoutParams);

            if (listener != null) {
                failedContainer.setClickable(true);
                failedContainer.setOnClickListener(listener);
            }
        } else {
            failedContainer.setVisibility(VISIBLE);
        }
    }

    private void showOtherView(View.OnClickListener listener) {
        if (null == otherContainer) {
            if (otherId == NOT_SET) {
                throw new IllegalStateException("cannot call showFailedView() " +
                        "when failedId was NO_SET which value is " + NOT_SET);
            }
            otherContainer = layoutInflater.inflate(otherId, this, false);
            otherContainer.setTag(OTHER_TAG);
            LayoutParams layoutParams = (LayoutParams) otherContainer.getLayoutParams();
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(otherContainer, layoutParams);

            if (listener != null) {
                otherContainer.setClickable(true);
                otherContainer.setOnClickListener(listener);
            }
        } else {
            otherContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden state view takes no space; the check skips a
     * redundant setVisibility.
     */
    private void hideLoadingView() {
        if (loadingContainer != null && loadingContainer.getVisibility() != GONE) {
            loadingContainer.setVisibility(GONE);
        }
    }

    private void hideNoneView() {
        if (noneContainer != null && noneContainer.getVisibility() != GONE) {
            noneContainer.setVisibility(GONE);
        }
    }

    private void hideNetErrorView() {
        if (networkErrorContainer != null && networkErrorContainer.getVisibility() != GONE) {
            networkErrorContainer.setVisibility(GONE);
        }
    }

    private void hideFailedView() {
        if (failedContainer != null && failedContainer.getVisibility() != GONE) {
            failedContainer.setVisibility(GONE);
        }
    }

    private void hideOtherView() {
        if (otherContainer != null && otherContainer.getVisibility() != GONE) {
            otherContainer.setVisibility(GONE);
        }
    }

    /**
     * 是否正在显示loading
     */
    public boolean isLoading() {
        return currentState == LAYOUT_TYPE.LOADING;
    }

    /**
     * 是否正在显示content
     */
    public boolean isContent() {
        return currentState == LAYOUT_TYPE.CONTENT;
    }

    /**
     * 是否正在显示none
     */
    public boolean isNone() {
        return currentState == LAYOUT_TYPE.NONE;
    }

    /**
     * 是否正在显示networkError
     */
    public boolean isNetworkError() {
        return currentState == LAYOUT_TYPE.NETWORK_ERROR;
    }

    /**
     * 是否正在显示failed
     */
    public boolean isFailed() {
        return currentState == LAYOUT_TYPE.FAILED;
    }

    /**
     * 是否正在显示other
     */
    public boolean isOther() {
        return currentState == LAYOUT_TYPE.OTHER;
    }

    /**
     * Content is hidden with GONE, so it takes no space while a state view shows.
     */
    private void setContentVisibility(boolean visibility) {
        for (View view : contentViews) {
            view.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only CONTENT makes the content children visible; each other value matches one state view.
     */
    public enum LAYOUT_TYPE {
        LOADING,
        NONE,
        CONTENT,
        NETWORK_ERROR,
        FAILED,
        OTHER
    }
}
