/*
 * Single-row vlayout section that hosts one CommunitySegmentLayout. switchLatestTab and
 * resetSegment each raise a one-shot flag and request a rebind. onBindViewHolder applies the
 * pending action to the segment layout and clears the flag, so later rebinds leave the selection
 * alone. The segment-select listener reaches the view only when the holder is created.
 */
package com.lanrinex.competition.rv.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.community.CommunityClassifyHolder;
import com.lanrinex.competition.widget.community.CommunitySegmentLayout;

public class CommunityClassifyAdapter extends DelegateAdapter.Adapter<CommunityClassifyHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private CommunitySegmentLayout.IProxySegmentSelectListener mIProxySegmentSelectListener;

    /**
     * Set from the constructor, so passing true resets the segment on the first bind.
     */
    private boolean mIsResetSegment = false;
    private boolean mIsSwitchLatestTab = false;

    public CommunityClassifyAdapter(Context context, boolean isResetSegment) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mIsResetSegment = isResetSegment;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public CommunityClassifyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflated layout's root must be a CommunitySegmentLayout, or this cast throws.
        CommunitySegmentLayout root = (CommunitySegmentLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_community_classify_item,
                viewGroup, false);
        // The listener is attached only here, so calling setIProxySegmentSelectListener later does
        // not reach a view that already exists.
        root.setIProxySegmentSelectListener(mIProxySegmentSelectListener);
        return new CommunityClassifyHolder(root);
    }

    @Override
    public void onBindViewHolder(CommunityClassifyHolder communityClassifyHolder, int position) {
        View view;
        if (communityClassifyHolder == null || (view = communityClassifyHolder.itemView) == null) {
            return;
        }
        if (view instanceof CommunitySegmentLayout) {
            CommunitySegmentLayout root = (CommunitySegmentLayout) view;
            // Layout params are replaced on every bind with full width and wrapped height.
            root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The reset runs before the latest-segment selection, so when both flags are pending
            // the latest segment ends up selected.
            if (mIsResetSegment) {
                root.resetSegmentPosition();
                mIsResetSegment = false;
            }
            if (mIsSwitchLatestTab) {
                root.selectLatestSegment();
                mIsSwitchLatestTab = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the flags.
        return 1;
    }

    public void switchLatestTab() {
        mIsSwitchLatestTab = true;
        notifyDataSetChanged();
    }

    public void resetSegment() {
        mIsResetSegment = true;
        notifyDataSetChanged();
    }


    public void setIProxySegmentSelectListener(CommunitySegmentLayout.IProxySegmentSelectListener IProxySegmentSelectListener) {
        mIProxySegmentSelectListener = IProxySegmentSelectListener;
    }
}
