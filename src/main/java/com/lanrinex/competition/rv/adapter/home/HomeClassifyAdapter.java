/*
 * Supplies the one-row section header shown above a home section, built as a ClassifyLayout. The
 * type given at construction drives the layout's content, through refresh on each bind, as well as
 * the reported view type. mCurrentPageStatus doubles as the item count, so toggleEmpty hides the
 * row and toggleNormal shows it. The optional action and segment callbacks are attached to the
 * layout on bind.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanrinex.competition.callback.IProxyClassifyActionCallback;
import com.lanrinex.competition.callback.IProxySegmentSelectCallback;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.rv.vh.home.HomeClassifyHolder;
import com.lanrinex.competition.widget.classify.ClassifyLayout;

/**
 * Single header row for a section. mClassifyType selects the layout's content and view type:
 * CHANNEL_MATCH and CHANNEL_INFO have their own cases, and any other value uses the community type.
 */
public class HomeClassifyAdapter extends BaseHomeDelegateAdapter<HomeClassifyHolder, BaseEntity> {

    private IProxyClassifyActionCallback mIProxyClassifyActionCallback;
    private int mClassifyType = ClassifyLayout.CHANNEL_COMMUNITY;
    private IProxySegmentSelectCallback mIProxySegmentSelectCallback;

    /**
     * The status values equal the row count that getItemCount returns: STATUS_EMPTY gives 0 rows
     * and STATUS_NORMAL gives 1 row.
     */
    private final int STATUS_EMPTY = 0;
    private final int STATUS_NORMAL = 1;

    /**
     * Starts at -1, but every constructor reaches the four-argument one, which sets it to
     * STATUS_NORMAL before any count is read.
     */
    private int mCurrentPageStatus = -1;

    public HomeClassifyAdapter(Context context, int type) {
        this(context, type, null, null);
    }

    public HomeClassifyAdapter(Context context, int type, IProxyClassifyActionCallback iProxyClassifyActionCallback) {
        this(context, type, iProxyClassifyActionCallback, null);
    }

    public HomeClassifyAdapter(Context context, int type, IProxyClassifyActionCallback iProxyClassifyActionCallback, IProxySegmentSelectCallback iProxySegmentSelectCallback) {
        super(context);
        this.mClassifyType = type;
        mCurrentPageStatus = STATUS_NORMAL;
        this.mIProxyClassifyActionCallback = iProxyClassifyActionCallback;
        this.mIProxySegmentSelectCallback = iProxySegmentSelectCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public HomeClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClassifyLayout classifyLayout = new ClassifyLayout(parent.getContext());
        return new HomeClassifyHolder(classifyLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeClassifyHolder holder, int position) {
        // itemView is always the ClassifyLayout created in onCreateViewHolder, so this cast holds.
        ClassifyLayout classifyLayout = (ClassifyLayout) holder.itemView;
        if (classifyLayout == null) return;
        classifyLayout.refresh(mClassifyType);
        // Null callbacks are skipped rather than cleared, so a listener set earlier on a reused
        // layout stays in place.
        if (mIProxyClassifyActionCallback != null) {
            classifyLayout.setIClassifyActionListener(mIProxyClassifyActionCallback);
        }
        if (mIProxySegmentSelectCallback != null) {
            classifyLayout.setIProxySegmentSelectCallback(mIProxySegmentSelectCallback);
        }
    }

    /**
     * The setters don't notify; a new callback reaches the layout only on its next bind.
     */
    public void setIProxyClassifyActionCallback(IProxyClassifyActionCallback iProxyClassifyActionCallback) {
        mIProxyClassifyActionCallback = iProxyClassifyActionCallback;
    }

    public void setIProxySegmentSelectCallback(IProxySegmentSelectCallback iProxySegmentSelectCallback) {
        mIProxySegmentSelectCallback = iProxySegmentSelectCallback;
    }

    /**
     * Each header kind reports its own view type, so recycled header holders are pooled separately
     * per kind.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        switch (mClassifyType) {
            case ClassifyLayout.CHANNEL_MATCH:
                type = TYPE_CLASSIFY_MATCH;
                break;
            case ClassifyLayout.CHANNEL_INFO:
                type = TYPE_CLASSIFY_INFO;
                break;
            default:
                type = TYPE_CLASSIFY_COMMUNITY;
                break;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Returns the status directly, so the header shows 0 or 1 rows.
        return mCurrentPageStatus;
    }

    public void toggleNormal() {
        mCurrentPageStatus = STATUS_NORMAL;
        // notifyDataSetChanged makes the list ask for the count again, which brings the header
        // back.
        notifyDataSetChanged();
    }

    public void toggleEmpty() {
        mCurrentPageStatus = STATUS_EMPTY;
        // The count drops to 0 after this notify, so the header disappears while the adapter stays
        // in place.
        notifyDataSetChanged();
    }
}
