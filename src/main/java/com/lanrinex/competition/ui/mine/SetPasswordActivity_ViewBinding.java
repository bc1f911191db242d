/*
 * Wires SetPasswordActivity's layout to the activity's fields. The constructor finds each view by
 * id and stores it on the activity. Clicks on the back area and the right title area are sent to
 * the activity's onViewClicked. Those two clickable views are also kept here so that unbind can
 * detach their listeners. unbind may run only once, and after it the activity's view fields are
 * null.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

/**
 * @description 设置密码
 **/
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been released.
   */
  private SetPasswordActivity target;

  private View rlBackView;
  private View rlRightView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no such id, this fails with an error that uses the description string, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Both clickable areas pass the clicked view on, which lets onViewClicked tell them apart by
    // id; the debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'mEtEnsurePassword'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mRlRight = null;
    target.mEtPassword = null;
    target.mEtEnsurePassword = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
