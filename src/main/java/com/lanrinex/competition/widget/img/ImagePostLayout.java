/*
 * Lays out one row of post images supplied by an ImagePostAdapter, splitting the full available
 * width evenly between them. refresh() replaces all children with the adapter's views and records
 * the count and spacing that onMeasure() reads. onMeasure() gives every child the same width and a
 * shared height, and onLayout() places them left to right. When the adapter is null or empty the
 * count is zero, and measuring stops after the default ViewGroup measure.
 */
package com.lanrinex.competition.widget.img;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.competition.R;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.UIUtils;

/**
 * @Detail: 帖子预览图片
 * <p>
 * 1.refresh()传入自定义图片集合即可
 * 2.widget的宽度需要占满parent view
 */
public class ImagePostLayout extends ViewGroup {
    private final String TAG = "ImagePostLayout";
    private int mImgPostCount = 0;
    private final float SIZE_SINGLE_RATIO = 0.250f;//1张时的高宽比
    private final float SIZE_DOUBLE_RATIO = 0.570f;//2张时的高宽比
    private final float SIZE_TRIPLE_RATIO = 0.770f;//3张时的高宽比
    //具体ratio在refresh()的时候会被set到
    private float mMeasureRatio = 0;//高宽比例

    private int mItemSpacing = 0;//int类型，像素点

    /**
     * Indexed by image count minus one, capped at the last entry for three or more images.
     */
    private final float[] RATIO_ARRAY = new float[]{SIZE_SINGLE_RATIO, SIZE_DOUBLE_RATIO, SIZE_TRIPLE_RATIO};

    public ImagePostLayout(Context context) {
        this(context, null);
    }

    public ImagePostLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ImagePostLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ImgPostLayout, defStyleAttr, 0);
        int typedSize = typedArray.getIndexCount();
        for (int i = 0; i < typedSize; i++) {
            typedArray.getIndex(i);
        }
        typedArray.recycle();
        // Default gap between images, 10dp converted to pixels. An empty refresh() resets it to
        // zero, and a later non-empty one restores it.
        mItemSpacing = UIUtils.dip2px(context, 10);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mImgPostCount <= 0) {
            //view default中未 设置任何元素
            return;
        }

        int adviseWidth = MeasureSpec.getSize(widthMeasureSpec);
        int adviseHeight = MeasureSpec.getSize(heightMeasureSpec);
        LogUtils.i(TAG, "#onMeasure->width= " + adviseWidth + " ,height= " + adviseHeight);

        // Spacing only falls between images, so n images have n - 1 gaps.
        int totalSpacing = (mImgPostCount - 1) * mItemSpacing;
        // The height always uses the three-image ratio on a third of the free width, so rows of
        // one, two or three images share one height. Example: width 1080, two images, 30px spacing
        // gives a free width of 1050. Integer division by 3 gives 350, times 0.77 is 269.5, plus 1
        // is 270.5, truncated to 270.
        int expectHeight = (int) ((adviseWidth - totalSpacing) / 3 * SIZE_TRIPLE_RATIO + 1);//高度定死
        //找到合适的宽度
        int itemWidth = (adviseWidth - totalSpacing) / mImgPostCount;

        LogUtils.i(TAG, "#Expect item width= " + itemWidth + " ,height= " + expectHeight+" ,itemSpacing "+mItemSpacing);
        // Each child is forced to exactly the item width and the shared height. With the numbers
        // above, each of the two children is 525 by 270.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(adviseWidth, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int height = getMeasuredHeight();
        LogUtils.i("child:" + childCount);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int itemWidth = childView.getMeasuredWidth();
            int itemHeight = childView.getMeasuredHeight();
            LogUtils.i(TAG, "%%itemWidth= " + itemWidth + " ,itemHeight= " + itemHeight + " ,itemSpacing= " + mItemSpacing);
            //<draw img>
            int left = i * (mItemSpacing + itemWidth);
            // Children start at i * (spacing + width) from the left edge and are stretched to the
            // container's measured height. In the example, the second image spans 555 to 1080.
            childView.layout(left, 0, left + itemWidth, height);
        }
    }

    //=================public function========================//

    /**
     * 只在refresh 调用 removeXX() & addXX() 方法，所以不用考虑requestLayout() 和 onLayout()
     */
    public void refresh(ImagePostAdapter<String> imgAdapter) {
        //might be removed views;
        removeAllViews();
        // Besides clearing the children, an empty adapter zeroes count, ratio and spacing, so
        // onMeasure() falls back to the default measure.
        if (imgAdapter == null || imgAdapter.getItemCount() <= 0) {
            //reset to default
            mMeasureRatio = 0;
            mImgPostCount = 0;
            mItemSpacing = 0;
        } else {
            int count = imgAdapter.getItemCount();
            // An empty refresh before may have cleared the spacing.
            mItemSpacing = UIUtils.dip2px(getContext(), 10);
            // Example: one image picks index 0, two pick index 1, and any count of three or more
            // picks index 2.
            mMeasureRatio = RATIO_ARRAY[count > 0 ? ((count >= 3) ? 2 : (count - 1)) : 0];
            LogUtils.i(TAG, "##Current Ratio= " + mMeasureRatio);
            mImgPostCount = count;
            // The adapter is asked for a new view at each position, so children are rebuilt on
            // every refresh rather than reused.
            for (int i = 0; i < count; i++) {
                addView(imgAdapter.getItemView(i, imgAdapter.getItem(i)));
            }
        }
    }
}
