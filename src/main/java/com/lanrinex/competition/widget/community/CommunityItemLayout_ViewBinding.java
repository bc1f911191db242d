/*
 * Binds and releases the nine views of CommunityItemLayout for ButterKnife. Constructing it looks
 * up each id in the source view and assigns the matching public field, and unbind nulls the same
 * nine fields so the layout no longer holds them.
 */
package com.lanrinex.competition.widget.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.img.ImagePostLayout;

public class CommunityItemLayout_ViewBinding implements Unbinder {
  private CommunityItemLayout target;

  @UiThread
  public CommunityItemLayout_ViewBinding(CommunityItemLayout target) {
    // The layout itself serves as the view root that is searched for ids.
    this(target, target);
  }

  @UiThread
  public CommunityItemLayout_ViewBinding(CommunityItemLayout target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or the view has a different
    // type. So layout_home_community_sub_item must contain all nine ids with these view classes.
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", RoundedImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mTxtSubTitle'", TextView.class);
    target.mImgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'mImgFollow'", ImageView.class);
    target.mTxtFollow = Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'mTxtFollow'", TextView.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'mImgComment'", ImageView.class);
    target.mTxtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'mTxtComment'", TextView.class);
    target.mImagePostLayout = Utils.findRequiredViewAsType(source, R.id.layout_img_post, "field 'mImagePostLayout'", ImagePostLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityItemLayout target = this.target;
    // A second unbind finds target already null and throws, and clearing target before the fields
    // keeps that check valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLogo = null;
    target.mTxtTitle = null;
    target.mImgIcon = null;
    target.mTxtSubTitle = null;
    target.mImgFollow = null;
    target.mTxtFollow = null;
    target.mImgComment = null;
    target.mTxtComment = null;
    target.mImagePostLayout = null;
  }
}
