/*
 * Lays out adapter-supplied image views as square cells in a single row, each cell sized as if the
 * row held mColumnSize columns. refresh() rebuilds the children and hides the widget when there is
 * nothing to show. onMeasure() makes every child a square cell, and onLayout() places the children
 * left to right from the parent's edge.
 */
package com.lanrinex.competition.widget.img;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.competition.R;
import com.lanrinex.competition.util.UIUtils;

/**
 * @Detail: 自定义广场帖子配图布局
 *
 * 网格图片 ,各个位置的坐标都是相对父控件的
 */

public class ImageSquareLayout extends ViewGroup {
    private int mItemSpacing = 0;//item中每张图片的间隙
    /**
     * The cell width divides the available width as if this many cells shared one row, even when
     * fewer children exist.
     */
    private int mColumnSize = 3;//默认三列

    public ImageSquareLayout(Context context) {
        this(context, null);
    }

    public ImageSquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageSquareLayout, defStyleAttr, 0);
        // Spacing defaults to 10dp in pixels.
        mItemSpacing = (int) typedArray.getDimension(R.styleable.ImageSquareLayout_isl_item_spacing,UIUtils.dip2px(context,10));
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: width 1080, 30px spacing and three columns give (1080 - 60) / 3 = 340. Each
        // child is measured 340 by 340, and the layout is 340 tall.
        int adviseWidth = MeasureSpec.getSize(widthMeasureSpec);

        //1.measureChildren item view;
        int itemWidth = (adviseWidth - mItemSpacing * (mColumnSize - 1)) / mColumnSize;

        //itemHeight and width should be equal
        measureChildren(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY));

        //高度为单行item的高度
        setMeasuredDimension(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemWidth,
                        MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View itemView = getChildAt(i);
            int itemWidth = itemView.getMeasuredWidth();//current item measured width
            // Cells start at i * (spacing + width), which is 0, 370 and 740 in the example above.
            // The top is fixed at 0 and the bottom at the cell width, so each cell stays square.
            int left = i * (mItemSpacing + itemWidth);
            itemView.layout(left, 0, left + itemWidth, itemWidth);//trigger layout change
        }
    }

    public void refresh(ImagePostAdapter<String> imageAdapter) {
        //might be removed views;
        removeAllViews();
        // GONE removes the whole widget from its parent's layout when there are no images. A later
        // non-empty refresh makes it visible again.
        if (imageAdapter == null || imageAdapter.getItemCount() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            int itemCount = imageAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                addView(imageAdapter.getItemView(i, imageAdapter.getItem(i)));
            }
        }
    }
}
