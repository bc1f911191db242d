/*
 * Binds UpdateAccoutNameActivity's title, right label, title root, input and counter by id. It
 * sends debounced clicks on both the right and back areas to onViewClicked with the clicked view.
 * unbind releases everything once and throws on a second call.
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
 * 修改账户名称
 */

public class UpdateAccoutNameActivity_ViewBinding implements Unbinder {
  private UpdateAccoutNameActivity target;

  private View rlRightView;
  private View rlBackView;

  public UpdateAccoutNameActivity_ViewBinding(UpdateAccoutNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAccoutNameActivity_ViewBinding(final UpdateAccoutNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    target.mLayoutTitleRoot = Utils.findRequiredViewAsType(source, R.id.layout_title_root, "field 'mLayoutTitleRoot'", RelativeLayout.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    // rl_right is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back is click-only and uses the same handler; the handler's switch on view id separates
    // the two.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAccoutNameActivity target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mLayoutTitleRoot = null;
    target.mEtInput = null;
    target.mTxtNumber = null;
    target.mRlRight = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
