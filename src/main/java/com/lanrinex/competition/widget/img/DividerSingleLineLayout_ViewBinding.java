/*
 * Binds the preview layout's fields to their child views by id, and clears them again. The
 * constructor fails through ButterKnife's required-view lookup if an id is missing or has the
 * wrong type. unbind() nulls every field and the stored target.
 */
package com.lanrinex.competition.widget.img;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class DividerSingleLineLayout_ViewBinding implements Unbinder {
  private DividerSingleLineLayout target;

  public DividerSingleLineLayout_ViewBinding(DividerSingleLineLayout target) {
    this(target, target);
  }

  public DividerSingleLineLayout_ViewBinding(DividerSingleLineLayout target, View source) {
    this.target = target;

    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'mImg3'", ImageView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mTxtImgCount = Utils.findRequiredViewAsType(source, R.id.txt_img_count, "field 'mTxtImgCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DividerSingleLineLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields marks this binding as used, so the check above rejects
    // any later unbind().
    this.target = null;

    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mViewBg = null;
    target.mTxtImgCount = null;
  }
}
