/*
 * Fills the eleven view fields of a HomeInfoVideoHolder from a source view and clears them on
 * unbind. The stored target marks whether bindings are live: the constructor sets it. unbind takes
 * it, nulls it and then resets each field, so calling unbind twice throws IllegalStateException.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

public class HomeInfoVideoHolder_ViewBinding implements Unbinder {
  private HomeInfoVideoHolder target;

  public HomeInfoVideoHolder_ViewBinding(HomeInfoVideoHolder target, View source) {
    this.target = target;

    // Each lookup must find its id with the stated type, or binding fails with an error naming the
    // field, so the layout needs all eleven ids.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // rl_img must resolve to a RelativeLayout, unlike ll_img in the multiple-image row.
    target.mLayoutImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mLayoutImg'", RelativeLayout.class);
    target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'", TextView.class);
    // img_video fills mImgThumb, so code shared with the other info rows reaches this image under
    // the same field name.
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mImgThumb'", ImageView.class);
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
    HomeInfoVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field set in the constructor so the holder drops its view references.
    target.mTxtTitle = null;
    target.mLayoutImg = null;
    target.mTvVideoTime = null;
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
