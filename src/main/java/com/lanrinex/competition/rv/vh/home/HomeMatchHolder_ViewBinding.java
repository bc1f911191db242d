/*
 * Fills the six view fields of a HomeMatchHolder from a source view and clears them on unbind. The
 * target reference is nulled first, so a second unbind throws IllegalStateException.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;

public class HomeMatchHolder_ViewBinding implements Unbinder {
  private HomeMatchHolder target;

  public HomeMatchHolder_ViewBinding(HomeMatchHolder target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when its id is missing or has another
    // view type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgVs = Utils.findRequiredViewAsType(source, R.id.img_vs, "field 'mImgVs'", ImageView.class);
    // Both logo ids must be RoundedImageView; a plain ImageView in the layout fails the type
    // check.
    target.mImgLeftLogo = Utils.findRequiredViewAsType(source, R.id.img_left_logo, "field 'mImgLeftLogo'", RoundedImageView.class);
    target.mImgRightLogo = Utils.findRequiredViewAsType(source, R.id.img_right_logo, "field 'mImgRightLogo'", RoundedImageView.class);
    target.mTxtLeftName = Utils.findRequiredViewAsType(source, R.id.txt_left_name, "field 'mTxtLeftName'", TextView.class);
    target.mTxtRightName = Utils.findRequiredViewAsType(source, R.id.txt_right_name, "field 'mTxtRightName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMatchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all six fields set in the constructor.
    target.mTxtTitle = null;
    target.mImgVs = null;
    target.mImgLeftLogo = null;
    target.mImgRightLogo = null;
    target.mTxtLeftName = null;
    target.mTxtRightName = null;
  }
}
