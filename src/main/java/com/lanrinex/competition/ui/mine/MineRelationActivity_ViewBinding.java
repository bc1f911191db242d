/*
 * Assigns the activity's title, tab layout and pager fields from views under the given root and
 * routes back-area clicks to onViewClicked. unbind undoes both, so the activity no longer holds
 * the views.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.tab.SlidingTabLayoutX;
import com.lanrinex.competition.widget.vp.NestedViewPager;

public class MineRelationActivity_ViewBinding implements Unbinder {
    private MineRelationActivity target;

    private View mRlBackView;

    @UiThread
    public MineRelationActivity_ViewBinding(MineRelationActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineRelationActivity_ViewBinding(final MineRelationActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is of another type, so a
        // layout change fails here and not later.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayoutX.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NestedViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        mRlBackView = view;
        // The debouncing listener ignores a click that arrives too soon after the previous one, so
        // a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineRelationActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        mRlBackView.setOnClickListener(null);
        mRlBackView = null;
    }
}
