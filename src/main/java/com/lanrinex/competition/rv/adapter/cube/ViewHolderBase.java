package com.lanrinex.competition.rv.adapter.cube;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * CubeRecyclerViewAdapter 的条目 Holder：先 createView 创建条目视图，再由 showData 填充数据
 */
public abstract class ViewHolderBase<ItemDataType> {

    public abstract View createView(ViewGroup viewGroup, LayoutInflater layoutInflater);

    public abstract void showData(int position, ItemDataType itemData);
}
