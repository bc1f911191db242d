/*
 * Binds SegmentLayout's two text fields by finding their ids under a source view, by default the
 * layout itself, and unbind sets them back to null. Both lookups fail with an exception if an id
 * is missing or has the wrong type.
 */
package com.lanrinex.competition.widget.classify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class SegmentLayout_ViewBinding implements Unbinder {
    private SegmentLayout target;

    public SegmentLayout_ViewBinding(SegmentLayout target) {
        this(target, target);
    }

    public SegmentLayout_ViewBinding(SegmentLayout target, View source) {
        this.target = target;

        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
        target.mTxtHeat = Utils.findRequiredViewAsType(source, R.id.txt_heat, "field 'mTxtHeat'", TextView.class);

    }

    @Override
    public void unbind() {
        SegmentLayout target = this.target;
        // Unbinding is one-shot: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTime = null;
        target.mTxtHeat = null;
    }
}
