/*
 * Binds PostDetailActivity's view fields and click handlers to its layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type, throwing if a view is
 * missing. It sends both the back and share views to onViewClicked through a debouncing listener,
 * and unbind nulls the fields and removes the listeners.
 */
package com.lanrinex.competition.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.webView.FetchLocalResWebView;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View viewRlBack;

  private View viewLayoutShare;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mLayoutTitleRoot = Utils.findRequiredViewAsType(source, R.id.layout_title_root, "field 'mLayoutTitleRoot'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FetchLocalResWebView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.vb_loading, "field 'mLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has finished
    // being handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second call finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRight = null;
    target.mLayoutTitleRoot = null;
    target.mWebView = null;
    target.mTxtTitle = null;
    target.mLoading = null;

    // The listeners are removed along with the fields, so the views stop holding callbacks into
    // the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
  }
}
