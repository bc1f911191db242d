package com.lanrinex.competition.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表适配器：子类给出条目布局与 Holder；绑定时告知所在 RecyclerView 是否正在滚动。
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private List<T> mData;
    private boolean mIsScrolling;

    public RecyclerAdapter(RecyclerView recyclerView, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                    mIsScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                }
            });
        }
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 以新数据整体替换并刷新
     */
    public void replaceAll(List<T> elements) {
        List<T> copy = elements == null ? new ArrayList<>() : new ArrayList<>(elements);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(viewType), parent, false);
        return createItemViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        onBindItemViewHolder(holder, position, position, mIsScrolling);
    }

    protected int getViewType(int position) {
        return 0;
    }

    protected abstract int getItemLayoutID(int viewType);

    protected abstract RecyclerViewHolder createItemViewHolder(View itemView, int viewType);

    /**
     * @param index       条目在数据中的下标（本适配器无头尾，与 position 相同）
     * @param isScrolling 所在 RecyclerView 是否正在滚动
     */
    protected abstract void onBindItemViewHolder(RecyclerViewHolder holder, int position, int index, boolean isScrolling);
}
