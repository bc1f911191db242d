/*
 * Lays out square player avatars in two staggered rows across the full offered width.
 * refreshTaperHeader rebuilds the children from a player list, one inflated head per player with
 * its photo loaded by Glide. onMeasure derives one head size from the width, column count and gap,
 * and takes the height as that size times the row count. onLayout then places each child by its
 * index, using that size and a gap widened by half a pixel.
 */
package com.lanrinex.competition.widget.team;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.home.HomeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Places up to column_max_count (three by default) square heads in the first row. All later heads
 * go in a second row, shifted right by half a head plus half a gap.
 */
public class TaperHeadLayout extends ViewGroup {


    private final int DEFAULT_MAX_COLUMN_COUNT = 3;
    private final int DEFAULT_COLUMN_SPACE = 10;
    private final int DEFAULT_MAX_ROW_COUNT = 2;


    private int mColumnMaxCount = DEFAULT_MAX_COLUMN_COUNT;
    /**
     * Gap between heads in pixels; without column_space it is 10 raw pixels, not scaled by
     * density.
     */
    private float mColumnSpace = DEFAULT_COLUMN_SPACE;
    /**
     * Used only for the measured height; onLayout always uses at most two rows, so with a value of
     * 1 the second row falls outside the view.
     */
    private int mRowMaxCount = DEFAULT_MAX_ROW_COUNT;

    private LayoutInflater mLayoutInflater;

    /**
     * Copy of the last non-empty player list.
     */
    private List<HomeListEntity.TopMatchBean.TeamPlayersBean> mTaperHeadList;


    public TaperHeadLayout(Context context) {
        this(context, null);
    }

    public TaperHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaperHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources.Theme theme = context.getTheme();

        // obtain a typed array of attributes
        TypedArray typedArray = theme.obtainStyledAttributes(
                attrs, R.styleable.TaperHeadLayout, defStyleAttr, 0);

        // extract the attributes you're interested in
        int typedArrayLength = typedArray.getIndexCount();

        // The loop visits only attributes set in XML. An absent attribute leaves its field at its
        // DEFAULT_ value.
        for (int i = 0; i < typedArrayLength; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.TaperHeadLayout_column_max_count:
                    mColumnMaxCount = typedArray.getInt(R.styleable.TaperHeadLayout_column_max_count, DEFAULT_MAX_COLUMN_COUNT);
                    break;
                case R.styleable.TaperHeadLayout_column_space:
                    mColumnSpace = typedArray.getDimension(R.styleable.TaperHeadLayout_column_space, DEFAULT_COLUMN_SPACE);
                    break;
                case R.styleable.TaperHeadLayout_row_max_count:
                    mRowMaxCount = typedArray.getInt(R.styleable.TaperHeadLayout_row_max_count, DEFAULT_MAX_ROW_COUNT);
                    break;
            }
        }
        typedArray.recycle();
        mTaperHeadList = new ArrayList<>();
        mTaperHeadList.clear();
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width less the gaps, divided by the column count plus half a head, so a full first row
        // leaves half a head spare for the second row's shift. Example: width 300, 3 columns and
        // gap 10 give (300 - 20) / 3.5 = 80.
        int itemSize = (int) ((wSize - (mColumnMaxCount - 1) * mColumnSpace) / (mColumnMaxCount + 0.5f));
        // Height ignores the child count and the height spec; 2 rows of 80 give 160.
        int targetWHeight = itemSize * mRowMaxCount;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // measureChild treats these specs as the parent's and applies the child's layout
            // params and this view's padding; with the wrap-content params from addView each head
            // gets at most itemSize rather than exactly.
            measureChild(childView,
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
        }
        // Width is always the offered spec size, whatever the spec's mode.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(targetWHeight, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int cSize = childView.getMeasuredWidth();
            // The first mColumnMaxCount children form the first row.
            if (i < mColumnMaxCount) {
                // First-row example with 80 pixel heads and a 10.5 gap: lefts 0, 90 and 181, since
                // the gap product is truncated before the head widths are added.
                childView.layout(
                        (int) (i * getColumnSpace()) + i * cSize,
                        0,
                        (int) (i * getColumnSpace()) + i * cSize + cSize,
                        cSize);
            } else {
                // Second row starts half a head and half a gap in. With the same numbers the
                // fourth and fifth heads start at 45 and 135, one head below the first row.
                childView.layout(
                        (int) ((i - mColumnMaxCount) * (cSize + getColumnSpace()) + getColumnSpace() / 2f) + cSize / 2,
                        cSize,
                        (int) ((i - mColumnMaxCount) * (cSize + getColumnSpace()) + getColumnSpace() / 2f) + cSize / 2 + cSize,
                        cSize * 2);
            }
        }
    }

    /**
     * Adds half a pixel to the gap in layout only; onMeasure uses mColumnSpace without it.
     */
    private float getColumnSpace() {
        return mColumnSpace + 0.5f;
    }


    public void refreshTaperHeader(List<HomeListEntity.TopMatchBean.TeamPlayersBean> players) {
        // Children are always removed, so a null or empty list leaves the view blank while
        // mTaperHeadList keeps its previous entries.
        removeAllViews();
        if (players != null && !players.isEmpty()) {
            mTaperHeadList.clear();
            mTaperHeadList.addAll(players);
            int dataSize = mTaperHeadList.size();
            for (int i = 0; i < dataSize; i++) {
                View initializeItemView = _initializeItemView(i, mTaperHeadList.get(i));
                addView(initializeItemView);
            }
            invalidate();
        }
    }

    private View _initializeItemView(int rank, HomeListEntity.TopMatchBean.TeamPlayersBean player) {
        // Inflated with no parent, so the unit's root layout params are dropped and addView gives
        // it wrap-content params.
        View itemView = mLayoutInflater.inflate(R.layout.layout_taper_head_unit, null);
        RoundedImageView imgHead = itemView.findViewById(R.id.img_head);

        // getPhoto supplies the URL; the default avatar shows while loading and if loading fails.
        Glide.with(getContext()).load(player.getPhoto()).apply(new RequestOptions().placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .centerCrop()).into(imgHead);

        itemView.setTag(rank);

        return itemView;
    }


}
