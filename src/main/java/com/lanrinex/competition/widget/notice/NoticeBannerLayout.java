/*
 * Shows incoming notice items as a horizontal banner whose MarqueeView cycles through them, with a
 * close image that hides it. startNotice appends items to a shared list, restarts the marquee with
 * the whole list and slides the banner in. stopNotice slides it out, empties the list and stops
 * the marquee. Taps on a marquee item go to the listener, if one is set.
 */
package com.lanrinex.competition.widget.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.wbsocket.WebSocketEntity;
import com.lanrinex.competition.widget.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeBannerLayout extends LinearLayout {
    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    @BindView(R.id.img_close)
    ImageView mImgClose;

    private Context mContext;
    private List<WebSocketEntity.DataBean> mDataList;
    private INoticeItemClickListener<WebSocketEntity.DataBean> mINoticeItemClickListener;

    public NoticeBannerLayout(Context context) {
        this(context, null);
    }

    public NoticeBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflate must come before ButterKnife.bind below, which looks up both bound children
        // among the views added here; the listeners are set after bind because the fields are null
        // until then.
        inflate(context, R.layout.layout_notice_banner, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_notice_banner_bg));
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        // Starts hidden but still taking space, until show() finds items to display.
        setVisibility(INVISIBLE);

        mContext = context;
        mDataList = new ArrayList<>();
        ButterKnife.bind(this, this);

        mImgClose.setOnClickListener(v -> stopNotice());
        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener<WebSocketEntity.DataBean>() {
            @Override
            public void onItemClick(int position, WebSocketEntity.DataBean dataBean) {
                if (mINoticeItemClickListener != null)
                    mINoticeItemClickListener.onItemClick(dataBean);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Items accumulate across calls: startNotice([a, b]) then startNotice([c]) gives the marquee
     * [a, b, c], and the second show() returns early since the banner is already up; an empty list
     * on an empty banner leaves it hidden.
     */
    public void startNotice(List<WebSocketEntity.DataBean> dataList) {
        mDataList.addAll(dataList);
        mMarqueeView.startWithList(mDataList);
        show();
    }

    public void stopNotice() {
        dismiss();
        mMarqueeView.stopFlipping();
    }

    private void show() {
        if (isShowing() || mDataList.isEmpty())
            return;
        setVisibility(VISIBLE);
        setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in1));
    }

    /**
     * The list is cleared only when the banner is showing, while stopNotice stops the marquee
     * either way.
     */
    private void dismiss() {
        if (!isShowing())
            return;
        mDataList.clear();
        setVisibility(INVISIBLE);
        setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out1));
    }

    /**
     * Needs both a non-empty list and VISIBLE; show() and dismiss() use it to skip repeat calls.
     */
    private boolean isShowing() {
        return mDataList != null && !mDataList.isEmpty() && getVisibility() == VISIBLE;
    }

    public void setINoticeItemClickListener(INoticeItemClickListener mINoticeItemClickListener) {
        this.mINoticeItemClickListener = mINoticeItemClickListener;
    }

    public interface INoticeItemClickListener<T> {
        void onItemClick(T item);
    }
}
