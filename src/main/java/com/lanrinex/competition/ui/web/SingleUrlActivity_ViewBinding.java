/*
 * Connects SingleUrlActivity to its layout: it finds the title, web view and status layout by id
 * and stores them in the activity's fields. It also routes clicks on the back area to
 * onViewClicked, and unbind() undoes all of this. A required view that is missing or of the wrong
 * type makes binding fail at construction.
 */
package com.lanrinex.competition.ui.web;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.page.PageStatusLayout;
import com.lanrinex.competition.widget.webView.TaieWebView;

public class SingleUrlActivity_ViewBinding implements Unbinder {
  private SingleUrlActivity target;

  private View rlBackView;

  public SingleUrlActivity_ViewBinding(SingleUrlActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SingleUrlActivity_ViewBinding(final SingleUrlActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", TaieWebView.class);
    target.mLayoutPageStatus = Utils.findRequiredViewAsType(source, R.id.layout_page_status, "field 'mLayoutPageStatus'", PageStatusLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SingleUrlActivity target = this.target;
    // Binding can be cleared only once; a second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mWebView = null;
    target.mLayoutPageStatus = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
