/*
 * Keeps a lazily created item list for a vlayout DelegateAdapter section and reports its size as
 * the item count. The refreshList overloads replace or append items and then notify the
 * RecyclerView, either with a full refresh or with insert and change notices for the appended
 * range. resetDataSet empties the list without notifying. Subclasses inflate views through
 * getLayoutInflater and read items through getDataList.
 */
package com.lanrinex.competition.rv.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description DelegateAdapter 基类
 * 抽象的子类可以直接继承，实现模板的修改
 */
public abstract class BaseDelegateAdapter<VH extends BaseViewHolder, DataType> extends DelegateAdapter.Adapter<VH> {
    /**
     * 默认的左边距
     */
    public final int MARGIN_LEFT_DEFAULT = 12;

    /**
     * 默认的上边距
     */
    public final int MARGIN_TOP_DEFAULT = 10;

    /**
     * 默认的右边距
     */
    public final int MARGIN_RIGHT_DEFAULT = 12;

    /**
     * 默认的下边距
     */
    public final int MARGIN_BOTTOM_DEFAULT = 10;

    /**
     * 默认的分割线高度
     */
    public final int DIVIDER_HEIGHT_DEFAULT = 10;

    /**
     * 瀑布流
     */
    public final int COUNT_MATCH_COLUMNS = 2;


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<DataType> mDataList;

    public BaseDelegateAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A list that was never filled counts as zero items.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void refreshList(List<DataType> dataList) {
        refreshList(true, dataList);
    }

    public void refreshList(boolean cleanOldData, List<DataType> dataList) {
        // Null or empty input returns at once, so passing an empty list never clears old data;
        // resetDataSet does that.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (cleanOldData) {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 刷新列表
     *
     * @param cleanOldData      是否清除原有列表
     * @param dataList          最新数据
     * @param shouldNotifyItems 是否需要刷新每条数据
     */
    public void refreshList(boolean cleanOldData, List<DataType> dataList, boolean shouldNotifyItems) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (cleanOldData) {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        // Passing false skips the full refresh and sends range notices covering only the newly
        // added items.
        if (shouldNotifyItems) {
            notifyDataSetChanged();
        } else {
            // Both calls cover the appended range. For example, 3 old items plus 2 new ones
            // notifies positions 3 and 4.
            notifyItemRangeInserted(getItemCount() - dataList.size(), dataList.size());
            notifyItemRangeChanged(getItemCount() - dataList.size(), dataList.size());
        }
    }

    /**
     * Clears the list with no notify call, so views keep showing the old rows until the caller
     * notifies the adapter.
     */
    public void resetDataSet() {
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        mDataList.clear();
    }


    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public List<DataType> getDataList() {
        // Creates the list on demand so callers never get null; items added directly to the
        // returned list trigger no notify.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList;
    }
}
