/*
 * Fills the nine view fields of a HomeInfoHolder from a source view and clears them again on
 * unbind. The constructor stores the target first so unbind can reach it later. unbind reads and
 * nulls that reference before clearing the fields, so a second call throws IllegalStateException
 * instead of running twice.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

public class HomeInfoHolder_ViewBinding implements Unbinder {
  private HomeInfoHolder target;

  public HomeInfoHolder_ViewBinding(HomeInfoHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or its view is not
    // the requested type. A layout missing any of these ids therefore cannot build this holder.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // img_thumb must be a RoundedImageView here, not just any ImageView.
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", RoundedImageView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'mTxtMore'", TextView.class);
    target.mTxtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'mTxtComment'", TextView.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'mImgComment'", ImageView.class);
    target.mTxtHeat = Utils.findRequiredViewAsType(source, R.id.txt_heat, "field 'mTxtHeat'", TextView.class);
    target.mImgHeat = Utils.findRequiredViewAsType(source, R.id.img_heat, "field 'mImgHeat'", ImageView.class);
    target.mPortraitLayout = Utils.findRequiredViewAsType(source, R.id.layout_portrait, "field 'mPortraitLayout'", PortraitOverlapLayout.class);
  }

  @Override
  public void unbind() {
    HomeInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgThumb = null;
    target.mTxtTime = null;
    target.mTxtMore = null;
    target.mTxtComment = null;
    target.mImgComment = null;
    target.mTxtHeat = null;
    target.mImgHeat = null;
    target.mPortraitLayout = null;
  }
}
