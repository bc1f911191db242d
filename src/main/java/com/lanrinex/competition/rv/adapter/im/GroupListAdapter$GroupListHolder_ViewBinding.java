/*
 * Binds a GroupListHolder's logo image, name text and checkbox fields to views found by id in the
 * row's root view, and sets them back to null on unbind.
 */
package com.lanrinex.competition.rv.adapter.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class GroupListAdapter$GroupListHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.GroupListHolder target;

  public GroupListAdapter$GroupListHolder_ViewBinding(GroupListAdapter.GroupListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row or
    // the view has another type, so a layout mismatch surfaces when the holder is created.
    target.mImgGroupsLogo = Utils.findRequiredViewAsType(source, R.id.img_groups_logo, "field 'mImgGroupsLogo'", ImageView.class);
    target.mTxtGroupsName = Utils.findRequiredViewAsType(source, R.id.txt_groups_name, "field 'mTxtGroupsName'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GroupListAdapter.GroupListHolder target = this.target;
    // Clearing target first means a second unbind call finds it null and throws, so the bindings
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGroupsLogo = null;
    target.mTxtGroupsName = null;
    target.mCheckBox = null;
  }
}
