/*
 * Connects InformationDetailActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by id and type and assigns it to the target, and it gives
 * the share and back views debouncing listeners that forward to onViewClicked. unbind then clears
 * those fields and listeners.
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

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  private View layoutShareView;

  private View rlBackView;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
    this.target = target;

    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FetchLocalResWebView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    View view;
    // The share view is looked up once, cast for the field and kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onViewClicked'");
    target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", RelativeLayout.class);
    layoutShareView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.vb_loading, "field 'mLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRight = null;
    target.mWebView = null;
    target.mTxtTitle = null;
    target.mLayoutShare = null;
    target.mLoading = null;
    target.mRlBack = null;

    // Removing the listeners stops them from holding a reference to the released activity.
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
