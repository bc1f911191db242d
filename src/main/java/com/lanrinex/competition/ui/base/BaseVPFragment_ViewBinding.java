/*
 * Looks up the tab layout, pager and container by id in the inflated root and assigns them to the
 * fragment's fields; unbind sets them back to null.
 */
package com.lanrinex.competition.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.tab.SlidingTabLayout;
import com.lanrinex.competition.widget.vp.StaticViewPager;

public class BaseVPFragment_ViewBinding implements Unbinder {
    private BaseVPFragment target;

    public BaseVPFragment_ViewBinding(BaseVPFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type, so each of these views must exist in the layout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", StaticViewPager.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseVPFragment target = this.target;
        // A second unbind throws, because the first one has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mContainer = null;
    }
}
