package com.lanrinex.competition.widget.infor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanrinex.competition.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc：消息页面头布局
 * <p>
 */
public class InfoHeaderLayout extends LinearLayoutCompat {
    /**
     * The four action types passed to onDispatchAction. The annotation lets lint check arguments
     * against them; CLASS retention keeps it for tooling but not at runtime.
     */
    @IntDef({TYPE_AITE, TYPE_COMMENT, TYPE_PRAISE, TYPE_NOTICE})
    @Retention(RetentionPolicy.CLASS)
    public @interface InfoActionType {
    }

    public static final int TYPE_AITE = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_PRAISE = 3;
    public static final int TYPE_NOTICE = 4;

    /**
     * Same order as the constant values, so index i holds type i + 1.
     */
    public final int[] TYPE_ARRAY = {TYPE_AITE, TYPE_COMMENT, TYPE_PRAISE, TYPE_NOTICE};

    RelativeLayout mLayoutAite;
    ImageView mImgAiteArrow;
    TextView mTxtAiteNumber;
    RelativeLayout mLayoutRedDotAite;
    ImageView mImgCommentArrow;
    TextView mTxtCommentNumber;
    RelativeLayout mLayoutRedDotComment;
    ImageView mImgCollectArrow;
    TextView mTxtCollectNumber;
    RelativeLayout mLayoutRedDotCollect;
    ImageView mImgNoticeArrow;
    TextView mTxtNoticeNumber;
    RelativeLayout mLayoutRedDotNotice;
    RelativeLayout mLayoutComment;
    RelativeLayout mLayoutPraise;
    RelativeLayout mLayoutNotice;

    public InfoHeaderLayout(Context context) {
        this(context, null);
    }

    public InfoHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoHeaderLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view. The findViewById calls below depend on it and look up ids in
        // layout_info_header. An id missing there yields null, and setting its click listener
        // throws NullPointerException.
        inflate(context, R.layout.layout_info_header, this);

        // Stacks the inflated rows top to bottom.
        setOrientation(LinearLayoutCompat.VERTICAL);

        mLayoutAite = findViewById(R.id.layout_aite_item);
        mImgAiteArrow = findViewById(R.id.img_aite_arrow);
        mTxtAiteNumber = findViewById(R.id.txt_aite_number);
        mLayoutRedDotAite = findViewById(R.id.layout_red_dot_aite);
        mImgCommentArrow = findViewById(R.id.img_comment_arrow);
        mTxtCommentNumber = findViewById(R.id.txt_comment_number);
        mLayoutRedDotComment = findViewById(R.id.layout_red_dot_comment);
        mImgCollectArrow = findViewById(R.id.img_collect_arrow);
        mTxtCollectNumber = findViewById(R.id.txt_collect_number);
        mLayoutRedDotCollect = findViewById(R.id.layout_red_dot_collect);
        mImgNoticeArrow = findViewById(R.id.img_notice_arrow);
        mTxtNoticeNumber = findViewById(R.id.txt_notice_number);
        mLayoutRedDotNotice = findViewById(R.id.layout_red_dot_notice);
        mLayoutComment = findViewById(R.id.layout_comment_item);
        mLayoutPraise = findViewById(R.id.layout_praise_item);
        mLayoutNotice = findViewById(R.id.layout_notice_item);

        // Each row forwards its own type. Clicks made while no callback is set are dropped.
        mLayoutAite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mIProxyInfoActionCallback) {
                    mIProxyInfoActionCallback.onDispatchAction(TYPE_AITE);
                }
            }
        });
        mLayoutComment.setOnClickListener(v -> {
            if (null != mIProxyInfoActionCallback) {
                mIProxyInfoActionCallback.onDispatchAction(TYPE_COMMENT);
            }
        });
        mLayoutPraise.setOnClickListener(v -> {
            if (null != mIProxyInfoActionCallback) {
                mIProxyInfoActionCallback.onDispatchAction(TYPE_PRAISE);
            }
        });
        mLayoutNotice.setOnClickListener(v -> {
            if (null != mIProxyInfoActionCallback) {
                mIProxyInfoActionCallback.onDispatchAction(TYPE_NOTICE);
            }
        });
    }

    /**
     * A positive count shows the red dot with the number and hides the arrow. Zero or a negative
     * count shows the arrow instead and leaves the old number text in the hidden dot.
     */
    public void refreshAiTe(int count) {
        if (count > 0) {
            mLayoutRedDotAite.setVisibility(VISIBLE);
            mTxtAiteNumber.setText(formatNumber(count));
            mImgAiteArrow.setVisibility(INVISIBLE);
        } else {
            mImgAiteArrow.setVisibility(VISIBLE);
            mLayoutRedDotAite.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same rule as refreshAiTe, applied to the comment views.
     */
    public void refreshComment(int count) {
        if (count > 0) {
            mLayoutRedDotComment.setVisibility(VISIBLE);
            mTxtCommentNumber.setText(formatNumber(count));
            mImgCommentArrow.setVisibility(INVISIBLE);
        } else {
            mImgCommentArrow.setVisibility(VISIBLE);
            mLayoutRedDotComment.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same rule as refreshAiTe, applied to the collect views.
     */
    public void refreshCollect(int count) {
        if (count > 0) {
            mLayoutRedDotCollect.setVisibility(VISIBLE);
            mTxtCollectNumber.setText(formatNumber(count));
            mImgCollectArrow.setVisibility(INVISIBLE);
        } else {
            mImgCollectArrow.setVisibility(VISIBLE);
            mLayoutRedDotCollect.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same rule as refreshAiTe, applied to the notice views.
     */
    public void refreshNotice(int count) {
        if (count > 0) {
            mLayoutRedDotNotice.setVisibility(VISIBLE);
            mTxtNoticeNumber.setText(formatNumber(count));
            mImgNoticeArrow.setVisibility(INVISIBLE);
        } else {
            mImgNoticeArrow.setVisibility(VISIBLE);
            mLayoutRedDotNotice.setVisibility(INVISIBLE);
        }
    }

    /**
     * Limits the badge to two digits: 42 shows "42", 100 shows "99+".
     */
    private String formatNumber(int number) {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /**
     * May be null; rows check it on every click, so clearing it stops dispatching.
     */
    private IProxyInfoActionCallback mIProxyInfoActionCallback;

    public void setIProxyInfoActionCallback(IProxyInfoActionCallback iProxyInfoActionCallback) {
        this.mIProxyInfoActionCallback = iProxyInfoActionCallback;
    }

    public interface IProxyInfoActionCallback {
        void onDispatchAction(@InfoActionType int type);
    }
}
