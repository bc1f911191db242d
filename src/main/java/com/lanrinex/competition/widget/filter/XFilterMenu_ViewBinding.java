/*
 * Fills XFilterMenu's mMenuLayout and mMaskLayout from view ids in a source view, and clears them
 * on unbind. The one-argument constructor uses the target itself as the source. unbind may run
 * only once; a second call throws IllegalStateException because target has been set to null.
 */
package com.lanrinex.competition.widget.filter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class XFilterMenu_ViewBinding implements Unbinder {

  private XFilterMenu target;

  public XFilterMenu_ViewBinding(XFilterMenu target) {
    this(target, target);
  }

  public XFilterMenu_ViewBinding(XFilterMenu target, View source) {
    this.target = target;

    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'mMenuLayout'", CommunityMenu.class);
    target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'mMaskLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XFilterMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuLayout = null;
    target.mMaskLayout = null;
  }
}
