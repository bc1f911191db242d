/*
 * Binds ClassifyLayout's seven annotated view fields by finding each id under a source view and
 * casting it, and unbind sets them all back to null. The one-argument constructor uses the layout
 * itself as the source, which matches ButterKnife.bind(this, this) in ClassifyLayout. Unbinding
 * works only once.
 */
package com.lanrinex.competition.widget.classify;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

/**
 * @ClassName ClassifyLayout_ViewBinding
 * @Description ClassifyLayout的注入
 */
public class ClassifyLayout_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private ClassifyLayout target;

    public ClassifyLayout_ViewBinding(ClassifyLayout target) {
        this(target, target);
    }

    public ClassifyLayout_ViewBinding(ClassifyLayout target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has the wrong type, so the inflated layout must contain every id listed here.
        target.mTxtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'mTxtLabel'", TextView.class);
        target.mTxtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'mTxtAction'", TextView.class);
        target.mLayoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'mLayoutAction'", TyClickLayout.class);
        target.mLayoutSegment = Utils.findRequiredViewAsType(source, R.id.layout_segment, "field 'mLayoutSegment'", SegmentLayout.class);
        target.mRbTime = Utils.findRequiredViewAsType(source, R.id.rb_time, "field 'mRbTime'", RadioButton.class);
        target.mRbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'mRbHot'", RadioButton.class);
        target.mRadioSegment = Utils.findRequiredViewAsType(source, R.id.radio_segment, "field 'mRadioSegment'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ClassifyLayout target = this.target;
        // A second unbind throws, because the target reference was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtLabel = null;
        target.mTxtAction = null;
        target.mLayoutAction = null;
        target.mLayoutSegment = null;
        target.mRbTime = null;
        target.mRbHot = null;
        target.mRadioSegment = null;
    }
}
