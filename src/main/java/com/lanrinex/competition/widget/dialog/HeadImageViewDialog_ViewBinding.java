/*
 * Binds and clears HeadImageViewDialog's image view field for ButterKnife.
 */
package com.lanrinex.competition.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class HeadImageViewDialog_ViewBinding implements Unbinder {
  private HeadImageViewDialog target;

  public HeadImageViewDialog_ViewBinding(HeadImageViewDialog target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or if that view is not an AppCompatImageView.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    HeadImageViewDialog target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
