/*
 * Binds MatchDetailActivity's annotated view fields and its click handler to views under a given
 * root. The constructor looks up each view by id, and the lookup fails if the view is absent or of
 * the wrong type. Back and share clicks go through debouncing listeners to onViewClicked. unbind
 * clears the fields and listeners, and it may be called only once.
 */
package com.lanrinex.competition.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.webView.FetchLocalResWebView;

public class MatchDetailActivity_ViewBinding implements Unbinder {
  private MatchDetailActivity target;

  private View rlBackView;

  private View layoutShareView;

  public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FetchLocalResWebView.class);
    View view;
    // The back view fills a field and also gets a click listener; the string only describes it in
    // lookup errors.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.vb_loading, "field 'mLoading'", RelativeLayout.class);
    // The share view has no field; the reference is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRight = null;
    target.mWebView = null;
    target.mRlBack = null;
    target.mTxtTitle = null;
    target.mLoading = null;

    // Detaching the listeners stops the views from holding the activity through them.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
  }
}
