/*
 * Binds and releases the label view of CommunityFollowLayout for ButterKnife: the constructor
 * looks up txt_behavior in the source view, and unbind clears it.
 */
package com.lanrinex.competition.widget.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class CommunityFollowLayout_ViewBinding implements Unbinder {
  private CommunityFollowLayout target;

  @UiThread
  public CommunityFollowLayout_ViewBinding(CommunityFollowLayout target) {
    this(target, target);
  }

  @UiThread
  public CommunityFollowLayout_ViewBinding(CommunityFollowLayout target, View source) {
    this.target = target;

    // Throws if txt_behavior is missing or is not a TextView.
    target.mTxtBehavior = Utils.findRequiredViewAsType(source, R.id.txt_behavior, "field 'mTxtBehavior'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFollowLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.mTxtBehavior = null;
  }
}
