/*
 * Adds item-click dispatch to BaseRecyclerAdapter through one shared click listener. The listener
 * reads the clicked view's position from a view tag and runs the handlePreClick hook. It then
 * passes the position, view and matching list entry to the registered IProxyOnItemClickListener. A
 * click is delivered only when a view uses mOnClickListener and carries its position under
 * TAG_KEY_FOR_INDEX.
 */
package com.lanrinex.competition.rv.adapter;

import android.content.Context;
import android.view.View;

import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

/**
 * @Description 可点击的适配器
 */
public abstract class BaseClickableRecyclerAdapter<VH extends BaseViewHolder, DataType> extends BaseRecyclerAdapter<VH, DataType> {

    protected IProxyOnItemClickListener<DataType> mIProxyOnItemClickListener;

    //保存条目位置的 tag key
    protected final int TAG_KEY_FOR_INDEX = 150994944;

    /**
     * All item views share this one instance; the position comes from each view's tag, not from
     * the listener.
     */
    protected View.OnClickListener mOnClickListener;

    public BaseClickableRecyclerAdapter(Context context) {
        super(context);
        mOnClickListener = new LimitHintsListener() {
            @Override
            protected void onSingleClick(View v) {
                //获取点击条目的position ...
                Object object = v.getTag(TAG_KEY_FOR_INDEX);
                // A view with no position tag is ignored, so neither the hook nor the callback
                // runs.
                if (object == null) {
                    return;
                }
                int position = (int) object;
                // The hook runs even when no item listener is registered.
                handlePreClick(position);
                if (mIProxyOnItemClickListener != null) {
                    // The data argument is null when the list is empty or the entry at that
                    // position is null.
                    mIProxyOnItemClickListener.onItemClick(position, v, (getDataList() == null || getDataList().isEmpty() || getDataList().get(position) == null) ? null : getDataList().get(position));
                }
            }

            @Override
            protected void onFastClick() {
            }
        };
    }

    /**
     * 当前position点击条目，点击事件的预处理操作;实现该方法，注意调用super
     */
    protected void handlePreClick(int position) {
    }


    /**
     * 设置item点击回调
     */
    public void setIProxyOnItemClickListener(IProxyOnItemClickListener<DataType> IProxyOnItemClickListener) {
        mIProxyOnItemClickListener = IProxyOnItemClickListener;
    }

    /**
     * item点击后，只负责把数据回调，刷新操作交给子类实现
     */
    public interface IProxyOnItemClickListener<DataType> {
        /**
         * 点击条目回调
         *
         * @param position 点击的条目下标
         * @param view     点击的条目view
         * @param data     当前条目对应的数据
         */
        void onItemClick(int position, View view, DataType data);
    }

}
