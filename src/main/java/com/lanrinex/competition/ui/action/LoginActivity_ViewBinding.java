/*
 * Butter Knife view binding for LoginActivity: the constructor finds ten views in the given root
 * by resource id, casts each one to its declared type and stores it in the matching activity
 * field. unbind later sets those same fields back to null. The binder holds the activity only
 * between those two calls.
 */
package com.lanrinex.competition.ui.action;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.action.LoginActionLayout;
import com.lanrinex.competition.widget.classify.SegmentActionLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's inflated layout can be
   * found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception that names the field if the id is missing from source
   * or the view has a different type. Binding therefore fails at once rather than leaving a field
   * null.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLayoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'mLayoutWechat'", TyClickLayout.class);
    target.mLayoutQq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'mLayoutQq'", TyClickLayout.class);
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    target.mTxtForgetPwd = Utils.findRequiredViewAsType(source, R.id.txt_forget_pwd, "field 'mTxtForgetPwd'", TextView.class);
    target.mTxtRegister = Utils.findRequiredViewAsType(source, R.id.txt_register, "field 'mTxtRegister'", TextView.class);
    target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLayoutLogin'", TyClickLayout.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mActionSegment = Utils.findRequiredViewAsType(source, R.id.layout_action_segment, "field 'mActionSegment'", SegmentActionLayout.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", TyClickLayout.class);
    target.mLayoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'mLayoutAction'", LoginActionLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing, so each binder may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer keeps the
    // activity alive after this call.
    this.target = null;

    target.mLayoutWechat = null;
    target.mLayoutQq = null;
    target.mTxtHint = null;
    target.mTxtForgetPwd = null;
    target.mTxtRegister = null;
    target.mLayoutLogin = null;
    target.mCheckbox = null;
    target.mActionSegment = null;
    target.mLayoutBack = null;
    target.mLayoutAction = null;
  }
}
