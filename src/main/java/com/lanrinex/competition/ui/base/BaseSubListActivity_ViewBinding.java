/*
 * Links the activity's view fields to views looked up by id, by default in the window's decor
 * view, and routes taps on the back area to onViewClicked; unbind reverses both.
 */
package com.lanrinex.competition.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.page.PageStatusLayout;

public class BaseSubListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private BaseSubListActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View layoutBackView;

    public BaseSubListActivity_ViewBinding(BaseSubListActivity target) {
        // With no root given, the views are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BaseSubListActivity_ViewBinding(BaseSubListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the quoted description names the
        // field and method in that failure.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mLayoutBack' and method 'onViewClicked'");
        target.mLayoutBack = Utils.castView(view, R.id.rl_back, "field 'mLayoutBack'", RelativeLayout.class);
        layoutBackView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // Each lookup also checks that the view is of the stated class, and fails if it is not.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'mImgRight'", ImageView.class);
        target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtRight'", TextView.class);


        target.mLayoutTitleRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mLayoutTitleRight'", RelativeLayout.class);
        target.mLayoutTitleRoot = Utils.findRequiredViewAsType(source, R.id.layout_title_root, "field 'mLayoutTitleRoot'", RelativeLayout.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.layout_page_status, "field 'mProgressLayout'", PageStatusLayout.class);
    }

    @Override
    public void unbind() {
        BaseSubListActivity target = this.target;
        // Calling unbind a second time throws instead of clearing fields silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutBack = null;
        target.mTxtTitle = null;
        target.mImgRight = null;
        target.mTxtRight = null;

        target.mLayoutTitleRight = null;
        target.mLayoutTitleRoot = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mProgressLayout = null;

        // Removing the listener stops the back view from holding the activity through the
        // anonymous listener.
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
    }
}
