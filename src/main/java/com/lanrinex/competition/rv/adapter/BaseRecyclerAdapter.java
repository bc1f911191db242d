/*
 * Base RecyclerView adapter that stores a lazily created item list and exposes a context and
 * inflater to subclasses. refreshList replaces or appends items and always finishes with a full
 * notifyDataSetChanged. resetDataSet clears the items without notifying. The item count follows
 * the list size only while isListData returns true.
 */
package com.lanrinex.competition.rv.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinex.competition.rv.vh.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description RecyclerView 适配器 基类，抽象的子类可以直接继承，实现模板的修改
 *
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder, DataType> extends RecyclerView.Adapter<VH> {

    /**
     * 数据集
     */
    private List<DataType> mDataList;

    /**
     * 持有一个 Context 实例对象
     */
    private Context mContext;

    /**
     * 创建 View 需要持有的对象-转化布局
     */
    private LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 只设置是否为数据列表，设置true，子类，务必要注意getItemCount()
     *
     * @return 默认true
     */
    protected boolean isListData() {
        return true;
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever isListData is false, whatever the list holds; for example, 5 stored
        // items still give a count of 0.
        return isListData() ? (mDataList == null ? 0 : mDataList.size()) : 0;
    }

    /**
     * 刷新列表
     *
     * @param dataList 最新数据
     */
    public void refreshList(List<DataType> dataList) {
        refreshList(true, dataList);
    }

    /**
     * 刷新列表
     *
     * @param cleanOldData 是否清除原有列表
     * @param dataList     最新数据
     */
    public void refreshList(boolean cleanOldData, List<DataType> dataList) {
        // Null or empty input leaves the list untouched, even when cleanOldData is true.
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
     * 重置数据集、清除
     */
    public void resetDataSet() {
        // No notify call follows, so the RecyclerView keeps showing the old rows until the adapter
        // is notified.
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
        // Creates the list on demand so the result is never null.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList;
    }
}
