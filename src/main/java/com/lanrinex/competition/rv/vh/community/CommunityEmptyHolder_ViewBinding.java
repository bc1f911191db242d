/*
 * Fills and clears CommunityEmptyHolder's two view fields: the constructor looks up both ids under
 * the given source view, and unbind nulls them along with the stored target, so each binding can
 * be cleared once.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class CommunityEmptyHolder_ViewBinding implements Unbinder {
    private CommunityEmptyHolder target;

    public CommunityEmptyHolder_ViewBinding(CommunityEmptyHolder target, View source) {
        this.target = target;

        target.mImgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'mImgError'", ImageView.class);
        target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_error_hint, "field 'mTxtHint'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityEmptyHolder target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgError = null;
        target.mTxtHint = null;
    }
}
