/*
 * Attaches the four views that MineFansHolder uses and detaches them again. The constructor looks
 * each one up in source by id and casts it to the field's type. unbind nulls those fields so the
 * holder no longer holds the views.
 */
package com.lanrinex.competition.rv.vh.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

public class MineFansHolder_ViewBinding implements Unbinder {
    private MineFansHolder target;

    public MineFansHolder_ViewBinding(MineFansHolder target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is absent or the view is of another type,
        // and the error names the field.
        target.mImgGroupsLogo = Utils.findRequiredViewAsType(source, R.id.img_groups_logo, "field 'mImgGroupsLogo'", ImageView.class);
        target.mTxtGroupsName = Utils.findRequiredViewAsType(source, R.id.txt_groups_name, "field 'mTxtGroupsName'", EmojiAppCompatTextView.class);
        target.mTxtFollow = Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'mTxtFollow'", TextView.class);
        target.mLayoutFollow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'mLayoutFollow'", TyClickLayout.class);
    }

    @Override
    public void unbind() {
        MineFansHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgGroupsLogo = null;
        target.mTxtGroupsName = null;
        target.mTxtFollow = null;
        target.mLayoutFollow = null;
    }
}
