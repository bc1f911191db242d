/*
 * Binds CommunityErrorHolder's image and hint fields from the source view, and fails if either id
 * is missing or holds a view of another type; unbind releases both fields.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class CommunityErrorHolder_ViewBinding implements Unbinder {
    private CommunityErrorHolder target;

    public CommunityErrorHolder_ViewBinding(CommunityErrorHolder target, View source) {
        this.target = target;

        target.mImgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'mImgError'", ImageView.class);
        target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_error_hint, "field 'mTxtHint'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityErrorHolder target = this.target;
        // Unbinding twice throws, because the first call already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgError = null;
        target.mTxtHint = null;
    }
}
