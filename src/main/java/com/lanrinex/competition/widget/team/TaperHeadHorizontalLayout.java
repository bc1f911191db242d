/*
 * Draws a horizontal row of avatar images loaded from URLs, each overlapping the previous one by a
 * fixed number of pixels. refreshTaper replaces the children with one inflated head per URL and
 * sets mTaperCount, which onMeasure uses to size the row. Children are forced to mTaperSize
 * squares. onLayout steps each one right by its width minus the overlap from _get0_4. With no
 * heads the view still measures five heads wide and one high.
 */
package com.lanrinex.competition.widget.team;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TaperHeadHorizontalLayout extends LinearLayout {


    private List<String> mTaperList;
    private LayoutInflater mLayoutInflater;


    /**
     * Head edge in pixels, used to measure every child and the empty state.
     */
    private int mTaperSize = 0;

    /**
     * Number of heads from the last refreshTaper; it drives the measured width.
     */
    private int mTaperCount = 0;
    private int mExpectSize = 0;

    private final int DEFAULT_TAPER_HEAD_SIZE = 12;
    private final int DEFAULT_TAPER_HEAD_COUNT = 5;

    private Context mContext;

    private final float Layer_Override_Ratio = 0.4f;

    public TaperHeadHorizontalLayout(Context context) {
        this(context, null);
    }

    public TaperHeadHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TaperHeadHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(HORIZONTAL);
        mLayoutInflater = LayoutInflater.from(context);
        mTaperList = new ArrayList<>();
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.TaperHeadHorizontalLayout, defStyleAttr, 0);
        // The head size is in pixels: 12dp unless the attribute is set.
        mTaperSize = UIUtils.dip2px(context, DEFAULT_TAPER_HEAD_SIZE);
        int attrCount = typedArray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.TaperHeadHorizontalLayout_thl_head_size) {
                // The fallback 12 is never used here, since this branch runs only when the
                // attribute is set; the XML dimension comes back in pixels and is truncated.
                mTaperSize = (int) typedArray.getDimension(R.styleable.TaperHeadHorizontalLayout_thl_head_size, DEFAULT_TAPER_HEAD_SIZE);
            }
        }
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures as a LinearLayout first; both branches below then replace its measured
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The empty state reserves room for five heads without overlap: with a 36 pixel unit it
        // measures 180 by 36.
        if (mTaperCount <= 0) {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(DEFAULT_TAPER_HEAD_COUNT * getUnitSize(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getUnitSize(), MeasureSpec.EXACTLY));
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int maxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children are forced to square mTaperSize, so maxHeight normally ends up that size.
            childView.measure(
                    MeasureSpec.makeMeasureSpec(mTaperSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTaperSize, MeasureSpec.EXACTLY));
            int childViewHeight = childView.getMeasuredHeight();
            maxHeight = Math.max(maxHeight, childViewHeight);
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(_getExpectSize(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    private int getUnitSize() {
        return mTaperSize;
    }

    private int _getExpectSize() {
        // Width is count * (unit - _get0_4()) + _get0_4() + 1dp, the right edge of the last head
        // in onLayout plus 1dp. With 36 for the unit, 15 for _get0_4 and 3 for 1dp, four heads
        // need 84 + 15 + 3 = 102.
        return mTaperCount * (getUnitSize() - _get0_4()) + _get0_4() + UIUtils.dip2px(getContext(), 1);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int leftRectLeft = _getLeftRectLeft(i, childWidth);
            int leftRectRight = _getLeftRectRight(i, childWidth);
            // Each head spans the full measured height; its horizontal edges come from rank, child
            // width and the fixed overlap.
            childView.layout(leftRectLeft, 0, leftRectRight, getMeasuredHeight());
        }
    }

    /**
     * Overlap in pixels: 40% of 12dp plus 0.9dp, truncated. It depends only on the default head
     * size, so it does not scale with thl_head_size.
     */
    private int _get0_4() {
        return (int) (0.4 * (UIUtils.dip2px(getContext(), DEFAULT_TAPER_HEAD_SIZE) + UIUtils.dip2px(getContext(), 0.9f)));
    }

    /**
     * Equals rank * (childWidth - overlap). With width 36 and overlap 15, heads start at 0, 21, 42
     * and 63.
     */
    private int _getLeftRectLeft(int rank, int childWidth) {
        return rank * childWidth - _get0_4() * rank;
    }


    /**
     * Always childWidth past the left edge; with the numbers above the fourth head ends at 99.
     */
    private int _getLeftRectRight(int rank, int childWidth) {
        return (rank + 1) * childWidth - _get0_4() * rank;
    }


    /**
     * Clears the count, the children and the stored URLs together so the count stays in step with
     * the children.
     */
    private void _removeAllView() {
        mTaperCount = 0;
        removeAllViews();
        mTaperList.clear();
    }

    /**
     * A null list is treated as empty, and its entries are copied into mTaperList.
     */
    public void refreshTaper(List<String> taperList) {
        if (taperList == null) {
            taperList = new ArrayList<>();
        }
        if (this.mTaperList == null) {
            this.mTaperList = new ArrayList<>();
        }
        _removeAllView();
        this.mTaperList.clear();
        this.mTaperList.addAll(taperList);
        // Count is taken from the copy, so later changes to the caller's list do not alter it.
        mTaperCount = this.mTaperList.size();
        for (int i = 0; i < mTaperCount; i++) {
            View iv = _initialize(i, this.mTaperList.get(i));
            addView(iv);
        }
    }

    /**
     * Inflated with no parent, so the unit's root layout params are ignored and onMeasure sets its
     * size. The default avatar covers loading and failure, and the tag holds the head's position.
     */
    private View _initialize(int rank, String headUrl) {
        View itemView = mLayoutInflater.inflate(R.layout.layout_taper_head_unit, null);
        RoundedImageView imgHead = itemView.findViewById(R.id.img_head);

        Glide.with(getContext()).load(headUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .centerCrop()).into(imgHead);
        itemView.setTag(rank);
        return itemView;
    }
}
