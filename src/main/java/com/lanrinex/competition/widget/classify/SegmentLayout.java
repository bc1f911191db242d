/*
 * Two-option sort selector (time or heat). It inflates its item layout, binds two text views and
 * labels them from the first two entries of AppConfig.INFO_SEGMENT_ARRAY. Each direct child gets a
 * click listener that calls selectItem and then reports a sort type to the callback. selectItem
 * keeps mCheckedPosition and the recursive selected state of all children in step. The constructor
 * selects index 0 without calling the callback.
 */
package com.lanrinex.competition.widget.classify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxySegmentSelectCallback;
import com.lanrinex.competition.core.AppConfig;
import com.lanrinex.competition.util.LogUtils;

public class SegmentLayout extends LinearLayoutCompat {

    public static final int SORT_TIME = 0;
    public static final int SORT_HEAT = 1;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.txt_heat)
    TextView mTxtHeat;

    private SegmentHolderCreator mSegmentHolderCreator;
    /**
     * -1 means nothing is selected yet, so the constructor's selectItem(0) is never skipped.
     */
    private int mCheckedPosition = -1;
    private IProxySegmentSelectCallback mIProxySegmentSelectCallback;

    public SegmentLayout(Context context) {
        this(context, null);
    }

    public SegmentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_segement_item, this);
        ButterKnife.bind(this, this);
        // initialize default Data
        mTxtTime.setText(AppConfig.INFO_SEGMENT_ARRAY[0]);
        // INFO_SEGMENT_ARRAY must hold at least two entries, or this line throws during
        // construction.
        mTxtHeat.setText(AppConfig.INFO_SEGMENT_ARRAY[1]);

        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View childView = getChildAt(i);
            final int finalI = i;
            childView.setOnClickListener(v -> {
                if (mCheckedPosition == finalI) {
                    return;
                }
                selectItem(finalI);
                if (mIProxySegmentSelectCallback != null) {
                    // Position 0 (or -1) reports SORT_TIME and anything else reports SORT_HEAT.
                    // For example, tapping child 1 sets mCheckedPosition to 1 and sends SORT_HEAT.
                    mIProxySegmentSelectCallback.onSegmentSelected(mCheckedPosition == -1 || mCheckedPosition == 0 ? SORT_TIME : SORT_HEAT);
                }
            });
        }

        // Apply the initial selection state to the children
        selectItem(0);
    }

    private void selectItem(int index) {
        final int childCount = getChildCount();
        // An index at or past the child count, or an empty layout, is logged and leaves the
        // current selection untouched.
        if (index >= getChildCount() || childCount == 0) {
            LogUtils.i("#Index outOf array.");
            return;
        }
        if (mCheckedPosition == index) {
            return;
        }

        mCheckedPosition = index;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            toggleChild(childView, mCheckedPosition == i);
        }
    }

    /**
     * Recurses through nested groups so that every descendant's selected-state drawables follow
     * the chosen item.
     */
    public void toggleChild(View view, boolean isSelect) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            parent.setSelected(isSelect);
            for (int j = 0; j < parent.getChildCount(); j++) {
                toggleChild(parent.getChildAt(j), isSelect);
            }
        } else {
            view.setSelected(isSelect);
        }
    }

    @IntDef(value = {SORT_TIME, SORT_HEAT})
    public @interface SortType {
    }

    /**
     * Called on tap-driven changes only; the initial selection in the constructor runs before any
     * callback can be set.
     */
    public void setIProxySegmentSelectCallback(IProxySegmentSelectCallback iProxySegmentSelectCallback) {
        this.mIProxySegmentSelectCallback = iProxySegmentSelectCallback;
    }

}
