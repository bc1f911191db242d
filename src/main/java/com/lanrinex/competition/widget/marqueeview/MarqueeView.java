/*
 * ViewFlipper that turns each list item into one white, single-line TextView and flips between
 * them with the marquee animations. A tap reports the row's index and item to an optional
 * listener.
 */
package com.lanrinex.competition.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanrinex.competition.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下翻动的公告条：每条数据一行文字（取其 toString），多于一条时自动翻动；点击回调当前条目。
 */
public class MarqueeView<T> extends ViewFlipper {
    /**
     * Milliseconds between flips.
     */
    private static final int INTERVAL = 3000;

    /**
     * The view's own copy of the items, replaced on each startWithList. Click handlers read from
     * it at tap time.
     */
    private final List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(context, R.anim.anim_marquee_in);
        setOutAnimation(context, R.anim.anim_marquee_out);
    }

    public void startWithList(List<T> datas) {
        // Stops flipping and removes the old rows before rebuilding, so a second call replaces the
        // list instead of appending to it.
        stopFlipping();
        removeAllViews();
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        for (int i = 0; i < mDatas.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            // String.valueOf turns a null item into the text "null" instead of throwing.
            textView.setText(String.valueOf(mDatas.get(i)));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(13);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The listener is read at click time, so it can be set before or after startWithList.
            textView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mDatas.get(position));
                }
            });
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With zero or one item nothing flips; a single row simply stays on screen.
        if (mDatas.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
