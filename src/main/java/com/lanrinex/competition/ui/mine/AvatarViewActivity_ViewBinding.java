/*
 * Connects AvatarViewActivity's title and image fields to views found by id and routes clicks on
 * the back area to onViewClicked; unbind reverses both.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class AvatarViewActivity_ViewBinding implements Unbinder {
  private AvatarViewActivity target;

  private View viewRlBack;

  public AvatarViewActivity_ViewBinding(AvatarViewActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AvatarViewActivity_ViewBinding(final AvatarViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImgView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener, since the back area has no field of its own on
    // the activity.
    viewRlBack = view;
    // The debouncing listener drops a click that arrives before the previous one has cleared, so
    // near-simultaneous taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AvatarViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgView = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
