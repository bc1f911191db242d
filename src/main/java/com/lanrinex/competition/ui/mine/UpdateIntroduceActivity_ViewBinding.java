/*
 * Binds UpdateIntroduceActivity's title, right label, input and counter by id, and sends debounced
 * clicks on the right and back areas to onViewClicked with the clicked view. The two clicked views
 * are kept for unbind, which clears the fields and listeners once and throws if called again.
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
 * 修改简介
 */

public class UpdateIntroduceActivity_ViewBinding implements Unbinder {
  private UpdateIntroduceActivity target;

  private View rlRightView;
  private View rlBackView;

  public UpdateIntroduceActivity_ViewBinding(UpdateIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateIntroduceActivity_ViewBinding(final UpdateIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    // rl_right is needed both as a field and as a click target, so the found view is cast for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    // rl_back is click-only; onViewClicked tells it apart from rl_right by id.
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
    UpdateIntroduceActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mRlRight = null;
    target.mEtInput = null;
    target.mTxtNumber = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
