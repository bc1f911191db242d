/*
 * Butter Knife view binding for RegisterActivity. The constructor resolves nine views from the
 * layout by id and assigns them, with type checks, to the activity's fields. unbind then nulls
 * every field once. The activity's click callbacks are set up in its own initListener, not here.
 */
package com.lanrinex.competition.ui.action;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Binds against the window's decor view, the root of everything inflated by setContentView.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
   * This catches a layout that does not match the activity before any field is used.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", TyClickLayout.class);
    target.mLayoutQq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'mLayoutQq'", TyClickLayout.class);
    target.mLayoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'mLayoutWechat'", TyClickLayout.class);
    target.mLayoutRegister = Utils.findRequiredViewAsType(source, R.id.layout_register, "field 'mLayoutRegister'", TyClickLayout.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mLayoutGetCode = Utils.findRequiredViewAsType(source, R.id.layout_get_code, "field 'mLayoutGetCode'", TyClickLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind. Once target is nulled, a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binder does not keep the activity after unbind.
    this.target = null;

    target.mLayoutBack = null;
    target.mLayoutQq = null;
    target.mLayoutWechat = null;
    target.mLayoutRegister = null;
    target.mCheckbox = null;
    target.mEtPhoneNumber = null;
    target.mEtVerifyCode = null;
    target.mLayoutGetCode = null;
    target.mEtPassword = null;
  }
}
