/*
 * Wires the banner's two child views to its fields and clears them again. The constructor looks up
 * R.id.marquee_view and R.id.img_close in source and casts each to its field's type. unbind sets
 * both fields back to null, and a second unbind throws because the target reference is dropped on
 * the first.
 */
package com.lanrinex.competition.widget.notice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.marqueeview.MarqueeView;

public class NoticeBannerLayout_ViewBinding implements Unbinder {
  private NoticeBannerLayout target;

  public NoticeBannerLayout_ViewBinding(NoticeBannerLayout target) {
    // Searches the banner itself for the two children.
    this(target, target);
  }

  public NoticeBannerLayout_ViewBinding(NoticeBannerLayout target, View source) {
    this.target = target;

    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeBannerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeView = null;
    target.mImgClose = null;
  }
}
