/*
 * Looks up MineGroupsHolder's logo and name views in the source view by id, casts them to the
 * field types, and clears both fields in unbind.
 */
package com.lanrinex.competition.rv.vh.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class MineGroupsHolder_ViewBinding implements Unbinder {
    private MineGroupsHolder target;

    public MineGroupsHolder_ViewBinding(MineGroupsHolder target, View source) {
        this.target = target;

        target.mImgGroupsLogo = Utils.findRequiredViewAsType(source, R.id.img_groups_logo, "field 'mImgGroupsLogo'", ImageView.class);
        target.mTxtGroupsName = Utils.findRequiredViewAsType(source, R.id.txt_groups_name, "field 'mTxtGroupsName'", TextView.class);
    }

    @Override
    public void unbind() {
        MineGroupsHolder target = this.target;
        // target is nulled by the first unbind, so any later call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgGroupsLogo = null;
        target.mTxtGroupsName = null;
    }
}
