/*
 * Lays out one row of post images from an ImagePostAdapter, giving each image the same width and a
 * height set by a per-count height-to-width ratio. Spacing is kept in dp, read from the
 * ipl_item_spacing attribute, and converted to pixels by getSpacingSize() whenever refresh() or
 * onLayout() needs it. refresh() rebuilds the children and stores the count, ratio and total
 * spacing. onMeasure() turns these into child sizes, shrinking them to fit a bounded parent
 * height, and onLayout() places the children left to right. With no images, only the default
 * ViewGroup measure runs.
 */
package com.lanrinex.competition.widget.img;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrinex.competition.R;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.UIUtils;

/**
 * @Detail: 帖子预览图片
 * <p>
 * 1.refresh()传入自定义图片集合即可
 * 2.widget的宽度需要占满parent view
 */

public class ImgPostBackup extends ViewGroup {
    private int mImgPostCount = 0;
    /**
     * Gap between images in dp, not pixels. It is 10dp unless the attribute overrides it.
     */
    private float mSpacingSize = 10f;
    private final float SIZE_SINGLE_RATIO = 0.253f;//1张时的高宽比
    private final float SIZE_DOUBLE_RATIO = 0.573f;//2张时的高宽比
    private final float SIZE_TRIPLE_RATIO = 0.771f;//3张时的高宽比
    //具体ratio在refresh()的时候会被set到
    private float mMeasureRatio = 0;//高宽比例

    /**
     * Pixel sum of all gaps, (count - 1) * spacing, computed in refresh(). onMeasure() subtracts
     * it before splitting the width.
     */
    private int mTotalSpacing = 0;//int类型，像素点

    /**
     * Indexed by image count minus one, capped at index 2 for three or more images.
     */
    private final float[] RATIO_ARRAY = new float[]{SIZE_SINGLE_RATIO, SIZE_DOUBLE_RATIO, SIZE_TRIPLE_RATIO};

    public ImgPostBackup(Context context) {
        this(context, null);
    }

    public ImgPostBackup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ImgPostBackup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ImgPostLayout, defStyleAttr, 0);
        int typedSize = typedArray.getIndexCount();
        for (int i = 0; i < typedSize; i++) {
            int typedAttr = typedArray.getIndex(i);
            if (typedAttr == R.styleable.ImgPostLayout_ipl_item_spacing) {
                // Spacing is read only if its attribute is set, defaulting to 10dp. getDimension
                // gives pixels, kept here in dp like the default.
                mSpacingSize = typedArray.getDimension(R.styleable.ImgPostLayout_ipl_item_spacing, 10f) / getResources().getDisplayMetrics().density;
            }
        }
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int adviseWidth = MeasureSpec.getSize(widthMeasureSpec);
        int adviseHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();

        // The count stays zero until a non-empty refresh(), which also sets a non-zero ratio.
        // Returning here means the division by mMeasureRatio below only runs with a non-zero
        // ratio.
        if (mImgPostCount <= 0) {
            return;
        }
        //找到合适的宽度;标准宽度和高度
        int itemWidth = (adviseWidth - mTotalSpacing) / mImgPostCount;
        //以宽度为基准,进行measure
        int justHeight = (int) (itemWidth * mMeasureRatio + 1);
        // Example: width 1080, 2 images, 30px spacing gives (1080-30)/2 = 525 wide, and
        // 525*0.573+1 = 301.8, stored as 301 tall. A bounded height smaller than that shrinks
        // both sides.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && justHeight > adviseHeight) {
            // Inverting the ratio gives the width that fits the height. A 250px bound with ratio
            // 0.573 gives 250 / 0.573 + 1 = 437.3, truncated to 437.
            itemWidth = (int) (adviseHeight / mMeasureRatio + 1);
            justHeight = adviseHeight;
        }

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(justHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(justHeight, MeasureSpec.EXACTLY));
    }

    private int getSpacingSize() {
        // Recomputed on every call, so refresh() and onLayout() both apply the dp value in
        // mSpacingSize through dip2px.
        return UIUtils.dip2px(getContext(), mSpacingSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int itemWidth = childView.getMeasuredWidth();
            int itemHeight = childView.getMeasuredHeight();

            //<draw img>
            int left = i * (getSpacingSize() + itemWidth);
            // Each child's top is 0 and its bottom is its own measured height. The left edge steps
            // by spacing plus width, so with 525px items and 30px spacing the second child starts
            // at 555.
            childView.layout(left, 0, left + itemWidth, itemHeight);
        }
    }

    //======== 子view的布局参数 ============//
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML into this layout receive ConstraintLayout params. onMeasure()
        // and onLayout() size the children directly instead.
        return new ConstraintLayout.LayoutParams(getContext(), attrs);
    }

    //==============public function===============================//

    /**
     * 只在refresh 调用 removeXX() & addXX() 方法，所以不用考虑requestLayout() 和 onLayout()
     */
    public void refresh(ImagePostAdapter<String> imgAdapter) {
        //might be removed views;
        removeAllViews();
        if (imgAdapter == null || imgAdapter.getItemCount() <= 0) {
            //reset to default
            mMeasureRatio = 0;
            mImgPostCount = 0;
            mTotalSpacing = 0;
        } else {
            int count = imgAdapter.getItemCount();
            // One image selects 0.253, two select 0.573, and three or more select 0.771.
            mMeasureRatio = RATIO_ARRAY[count > 0 ? ((count >= 3) ? 2 : (count - 1)) : 0];
            LogUtils.i("##Current Ratio= " + mMeasureRatio);
            mImgPostCount = count;
            // Computed after the count is stored and before the children are added, so the next
            // measure pass sees a matching count, ratio and total spacing.
            mTotalSpacing = (mImgPostCount - 1) * getSpacingSize();
            for (int i = 0; i < count; i++) {
                addView(imgAdapter.getItemView(i, imgAdapter.getItem(i)));
            }
            // postInvalidate() queues a redraw and may be called from any thread.
            postInvalidate();
        }
    }
}
