/*
 * Binds SettingActivity's title text and sign-out row by id and sends debounced clicks on the back
 * area to onViewClicked(). unbind clears those fields and the back listener; it works once and
 * throws if called again.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

/**
 * 设置
 */

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlBackView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mLayoutSignOut = Utils.findRequiredViewAsType(source, R.id.layout_sign_out, "field 'mLayoutSignOut'", TyClickLayout.class);
    // Only a method is bound to rl_back, so the activity has no field for it; the view is kept in
    // rlBackView only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, because the activity's back handler takes no View.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mLayoutSignOut = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
