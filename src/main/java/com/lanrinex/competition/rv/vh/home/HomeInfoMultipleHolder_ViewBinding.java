/*
 * Fills the twelve view fields of a HomeInfoMultipleHolder from a source view and clears them on
 * unbind. The target reference doubles as the bound state: the constructor sets it. unbind nulls
 * it before clearing the fields, so a repeated unbind throws.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

public class HomeInfoMultipleHolder_ViewBinding implements Unbinder {
  private HomeInfoMultipleHolder target;

  public HomeInfoMultipleHolder_ViewBinding(HomeInfoMultipleHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, stops binding with an error that carries the quoted
    // field name.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // ll_img is required as a LinearLayout, so a different container type in the layout fails the
    // lookup.
    target.mLayoutImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'mLayoutImg'", LinearLayout.class);
    // The three image ids map in order to mImgThumb, mImgThumb2 and mImgThumb3, all as plain
    // ImageView.
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImgThumb'", ImageView.class);
    target.mImgThumb2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImgThumb2'", ImageView.class);
    target.mImgThumb3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'mImgThumb3'", ImageView.class);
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
    HomeInfoMultipleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, releasing the view references the holder
    // keeps.
    target.mTxtTitle = null;
    target.mLayoutImg = null;
    target.mImgThumb = null;
    target.mImgThumb2 = null;
    target.mImgThumb3 = null;
    target.mTxtTime = null;
    target.mTxtMore = null;
    target.mTxtComment = null;
    target.mImgComment = null;
    target.mTxtHeat = null;
    target.mImgHeat = null;
    target.mPortraitLayout = null;
  }
}
