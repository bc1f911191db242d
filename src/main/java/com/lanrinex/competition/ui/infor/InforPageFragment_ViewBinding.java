/*
 * Connects InforPageFragment's two view fields to views found by id under a root view; unbind
 * later clears them so the fragment holds no views.
 */
package com.lanrinex.competition.ui.infor;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

public class InforPageFragment_ViewBinding implements Unbinder {
  private InforPageFragment target;

  public InforPageFragment_ViewBinding(InforPageFragment target, View source) {
    this.target = target;

    // A view that is missing from source, or is of another class, makes the lookup throw, and the
    // quoted field name appears in the message.
    target.mLayoutCreateGroup = Utils.findRequiredViewAsType(source, R.id.layout_create_group, "field 'mLayoutCreateGroup'", TyClickLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InforPageFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCreateGroup = null;
    target.mContainer = null;
  }
}
