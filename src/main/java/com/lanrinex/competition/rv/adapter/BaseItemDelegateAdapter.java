/*
 * Adds item-click dispatch to BaseDelegateAdapter, with no pre-click hook. One shared listener
 * reads the clicked view's position from a view tag. It passes the position, view and list entry
 * to the registered IDelegateItemClickListener. Item views must use mOnClickListener and carry
 * their position under TAG_KEY_FOR_INDEX.
 */
package com.lanrinex.competition.rv.adapter;

import android.content.Context;
import android.view.View;

import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

/**
 * @Description 分段基类适配器
 * 抽象的子类可以直接继承，实现模板的修改
 */
public abstract class BaseItemDelegateAdapter<VH extends BaseViewHolder, DataType> extends BaseDelegateAdapter<VH, DataType> {


    protected IDelegateItemClickListener<DataType> mIDelegateItemClickListener;

    //保存条目位置
    protected final int TAG_KEY_FOR_INDEX = 150994944;

    /**
     * All item views share this listener; the position is read from each view's tag.
     */
    protected View.OnClickListener mOnClickListener;

    public BaseItemDelegateAdapter(Context context) {
        super(context);
        mOnClickListener = new LimitHintsListener() {
            @Override
            protected void onSingleClick(View v) {
                //获取点击条目的position ...
                Object object = v.getTag(TAG_KEY_FOR_INDEX);
                // An untagged view produces no callback.
                if (object == null) {
                    return;
                }
                int position = (int) object;
                if (mIDelegateItemClickListener != null) {
                    // Data is null when the list is empty or the entry at that position is null;
                    // with no listener set, the click is dropped.
                    mIDelegateItemClickListener.onItemClick(position, v, (getDataList() == null || getDataList().isEmpty() || getDataList().get(position) == null) ? null : getDataList().get(position));
                }
            }

            @Override
            protected void onFastClick() {
            }
        };
    }

    /**
     * 设置item点击监听
     *
     * @param IDelegateItemClickListener item点击监听器
     */
    public void setIDelegateItemClickListener(IDelegateItemClickListener<DataType> IDelegateItemClickListener) {
        mIDelegateItemClickListener = IDelegateItemClickListener;
    }

    /**
     * 条目点击监听器，只负责点击回调的数据办理，剩余操作交给子类实现
     */
    public interface IDelegateItemClickListener<T> {
        /**
         * 点击条目回调
         *
         * @param position 点击的条目下标
         * @param view     点击的条目view
         * @param data     当前条目对应的数据
         */
        void onItemClick(int position, View view, T data);
    }

}
