/*
 * Binds DataPageFragment's web view and loading overlay to the views with the matching ids, and
 * clears both references on unbind.
 */
package com.lanrinex.competition.ui.data;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.webView.FetchLocalResWebView;

public class DataPageFragment_ViewBinding implements Unbinder {
  private DataPageFragment target;

  public DataPageFragment_ViewBinding(DataPageFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", FetchLocalResWebView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.vb_loading, "field 'mLoadingLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DataPageFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLoadingLayout = null;
  }
}
