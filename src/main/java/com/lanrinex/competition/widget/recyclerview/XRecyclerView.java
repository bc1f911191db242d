/*
 * RecyclerView that pauses Glide image requests while the list scrolls and resumes them once
 * scrolling stops. Each of the three constructors stores the context and registers this scroll
 * listener.
 */
package com.lanrinex.competition.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class XRecyclerView extends RecyclerView {

    /**
     * Context given to Glide.with on each scroll state change.
     */
    private Context mContext;

    private void initListener() {
        //滑动时暂停加载图片，停止后恢复
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state resumes loading, so dragging and settling (fling) both keep
                // requests paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
    }

    public XRecyclerView(Context context) {
        super(context);
        mContext = context;
        initListener();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initListener();
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initListener();
    }
}
