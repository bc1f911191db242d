/*
 * Links the fragment's view fields to views looked up by id under the given root view, and unbind
 * sets them back to null. Unlike the activity binding, no click handler is placed on the back
 * area.
 */
package com.lanrinex.competition.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.page.PageStatusLayout;

public class BaseSubListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind can be detected.
     */
    private BaseSubListFragment target;

    /**
     * Only this form exists, so the caller must supply the inflated root view to search.
     */
    public BaseSubListFragment_ViewBinding(BaseSubListFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the stated class.
        target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mLayoutBack'", RelativeLayout.class);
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
        BaseSubListFragment target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after they are released.
        target.mLayoutBack = null;
        target.mTxtTitle = null;
        target.mImgRight = null;
        target.mTxtRight = null;

        target.mLayoutTitleRight = null;
        target.mLayoutTitleRoot = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mProgressLayout = null;
    }
}
