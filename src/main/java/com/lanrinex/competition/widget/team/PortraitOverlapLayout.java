/*
 * Shows a row of round avatar images loaded from URLs, each shifted right from the previous one by
 * a fixed fraction of the head size so that they overlap. refreshPortraitLayout replaces all
 * children with one inflated head per URL and updates the head count. onMeasure forces every child
 * to an mPortraitSize square and derives the row width from that count. onLayout then places child
 * i at its step offset. A caller-set callback learns on each measure pass whether the row needs
 * more width than was offered.
 */
package com.lanrinex.competition.widget.team;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.UIUtils;

import java.util.List;

public class PortraitOverlapLayout extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {

    private int mPortraitSize = 0;
    private float mPortraitOverlapRatio = 0;

    private int mPortraitCount = 0;


    /**
     * Width the heads need, recomputed on each measure pass that has a positive count.
     */
    private int mExpectSize = 0;

    /**
     * When true, the head count follows the list given to refreshPortraitLayout and the width
     * grows to fit; when false, the XML count caps the heads and the parent's size caps the width.
     */
    private boolean mIsEquals = true;

    private final int DEFAULT_PORTRAIT_SIZE = 12;

    private final int DEFAULT_PORTRAIT_COUNT = 5;

    private final float DEFAULT_PORTRAIT_OVERLAP_RATIO = 0.7f;


    private SparseArray<View> mViewSparseArray;

    private IProxyPortraitOverlapCallback mIProxyPortraitOverlapCallback;


    private LayoutInflater mLayoutInflater;

    public PortraitOverlapLayout(Context context) {
        this(context, null);
    }

    public PortraitOverlapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PortraitOverlapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLayoutInflater = LayoutInflater.from(context);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.PortraitOverlapLayout, defStyleAttr, 0);

        // The size is read in pixels; the default is 12dp.
        mPortraitSize = typedArray.getDimensionPixelSize(R.styleable.PortraitOverlapLayout_pol_size, UIUtils.dip2px(context, DEFAULT_PORTRAIT_SIZE));
        mPortraitOverlapRatio = typedArray.getFloat(R.styleable.PortraitOverlapLayout_pol_ratio, DEFAULT_PORTRAIT_OVERLAP_RATIO);
        // Without pol_portrait_count the count is 0. In the non-equals mode refreshPortraitLayout
        // then adds no heads, since it takes the smaller of this and the list size.
        mPortraitCount = typedArray.getInt(R.styleable.PortraitOverlapLayout_pol_portrait_count, 0);
        mIsEquals = typedArray.getBoolean(R.styleable.PortraitOverlapLayout_pol_equals, true);
        LogUtils.i("&&&-->" + mPortraitSize + " ,ratio= " + mPortraitOverlapRatio + " ,count= " + mPortraitCount + " ,isEquals= " + mIsEquals);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With no heads only the default ViewGroup measure from super applies, and onLayout also
        // returns early.
        if (mPortraitCount <= 0) {
            return;
        }
        int childCount = getChildCount();
        // Width comes from mPortraitCount, not from the children added; in the non-equals mode
        // that count is the XML cap even when fewer heads were added.
        mExpectSize = measureWidth(mPortraitSize);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each head is forced to a square of mPortraitSize whatever its own layout params say.
            childView.measure(
                    MeasureSpec.makeMeasureSpec(mPortraitSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mPortraitSize, MeasureSpec.EXACTLY));
        }

        // Example: an expected 89 against an offered 80 gives 89 when equals and 80 otherwise.
        int sizeWidth = mIsEquals ? Math.max(mExpectSize, widthSize) : Math.min(mExpectSize, widthSize);
        if (mIProxyPortraitOverlapCallback != null) {
            // Called on every measure pass with a positive count; true means the heads need more
            // width than the parent's spec size.
            mIProxyPortraitOverlapCallback.onOverlapCallback(mExpectSize > widthSize);
        }
        // Height is one head size, matching the top-aligned squares from onLayout.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mPortraitSize, MeasureSpec.EXACTLY));

    }


    /**
     * Result is size * (1 + (count - 1) * ratio) + 1dp, the right edge of the last head from
     * measureChildBothSides. Example: size 36, count 3, ratio 0.7 and 1dp = 3 give (int)(36 * 2.4
     * + 3) = 89.
     */
    private int measureWidth(int childMeasureSize) {
        return (int) (childMeasureSize * (getPortraitCount() - (getPortraitCount() - 1) * (1 - mPortraitOverlapRatio)) + UIUtils.dip2px(getContext(), 1));
    }

    /**
     * Falls back to 5 when the count is not positive; onMeasure calls measureWidth only with a
     * positive count.
     */
    public int getPortraitCount() {
        if (mPortraitCount <= 0) {
            return DEFAULT_PORTRAIT_COUNT;
        }
        return mPortraitCount;
    }


    /**
     * Left edge is rank * size * ratio plus a 1dp inset, so each head starts ratio of a head after
     * the previous one. With size 36, ratio 0.7 and 1dp = 3 the lefts are 3, 31 and 53, and the
     * last right edge is 89.
     */
    private Pair<Integer, Integer> measureChildBothSides(int childRank, int childSize) {
        int leftSide = (int) (childRank * childSize * mPortraitOverlapRatio + UIUtils.dip2px(getContext(), 1));
        int rightSide = leftSide + childSize;
        return new Pair<>(leftSide, rightSide);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mPortraitCount <= 0) {
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childSize = childView.getMeasuredWidth();
            Pair<Integer, Integer> childBothSides = measureChildBothSides(i, childSize);
            // Later children are drawn over earlier ones where the squares overlap.
            childView.layout(childBothSides.first, 0, childBothSides.second, childSize);
        }
    }


    @Override
    public void onChildViewAdded(View parent, View child) {
        LogUtils.i("&&onChildViewAdded~~");
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        LogUtils.i("&&onChildViewRemoved~~");
    }

    /**
     * Resets the count only in the equals mode; otherwise the XML cap is kept for the next
     * refresh.
     */
    private void _removeAllView() {
        if (mIsEquals) {
            mPortraitCount = 0;
        }
        removeAllViews();
    }

    public void refreshPortraitLayout(List<String> portraitList) {
        _removeAllView();
        int newCount = 0;
        if (mIsEquals) {
            newCount = ((portraitList == null || portraitList.isEmpty()) ? 0 : portraitList.size());
            mPortraitCount = newCount;
        } else {
            if (portraitList == null || portraitList.isEmpty()) {
                newCount = 0;
            } else {
                // Example: a cap of 5 with 8 URLs adds 5 heads, and with 3 URLs adds 3.
                newCount = (mPortraitCount <= portraitList.size()) ? mPortraitCount : portraitList.size();
            }
        }
        // get is reached only when newCount > 0, which implies the list is non-null and
        // non-empty.
        for (int i = 0; i < newCount; i++) {
            View iv = _initialize(i, portraitList.get(i));
            addView(iv);

        }
    }


    private View _initialize(int rank, String headUrl) {
        // Inflating with no parent drops the unit's root layout params; its size comes from
        // onMeasure instead.
        View itemView = mLayoutInflater.inflate(R.layout.layout_taper_head_unit, null);
        RoundedImageView imgHead = itemView.findViewById(R.id.img_head);

        // The default avatar shows while loading and when loading fails; the image is
        // center-cropped into the rounded view.
        Glide.with(getContext()).load(headUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .centerCrop()).into(imgHead);

        // Tag holds the head's position in the list.
        itemView.setTag(rank);

        return itemView;
    }


    public void setIProxyPortraitOverlapCallback(IProxyPortraitOverlapCallback iProxyPortraitOverlapCallback) {
        this.mIProxyPortraitOverlapCallback = iProxyPortraitOverlapCallback;
    }


    /**
     * isCoincide is true when the needed width exceeds the width the parent offered.
     */
    public interface IProxyPortraitOverlapCallback {
        void onOverlapCallback(boolean isCoincide);
    }

}
