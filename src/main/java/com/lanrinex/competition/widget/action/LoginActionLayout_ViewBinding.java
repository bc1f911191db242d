/*
 * Fills LoginActionLayout's five annotated view fields by looking up their ids, and clears them
 * again on unbind. ButterKnife.bind(this, this) in the layout's constructor locates this class by
 * its name and runs the two-argument constructor.
 */
package com.lanrinex.competition.widget.action;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

public class LoginActionLayout_ViewBinding implements Unbinder {
  private LoginActionLayout target;

  public LoginActionLayout_ViewBinding(LoginActionLayout target) {
    // The layout serves as both the object whose fields are filled and the view tree searched for
    // ids.
    this(target, target);
  }

  public LoginActionLayout_ViewBinding(LoginActionLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mLayoutGetCode = Utils.findRequiredViewAsType(source, R.id.layout_get_code, "field 'mLayoutGetCode'", TyClickLayout.class);
    target.mTxtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'mTxtCountDown'", TextView.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActionLayout target = this.target;
    // A second unbind throws. Clearing target first means each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtPassword = null;
    target.mLayoutGetCode = null;
    target.mTxtCountDown = null;
    target.mImgClear = null;
  }
}
