/*
 * Sizes itself to at least the full screen width, with a height of 0.41 times that width less 40dp
 * of margin on each side. When it holds exactly one child, that child is measured to exactly this
 * inner width and height before the layout measures itself with the same height.
 */
package com.lanrinex.competition.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrinex.competition.util.UIUtils;

public class ScaleWHLayout extends RelativeLayout {

    public ScaleWHLayout(Context context) {
        super(context);
    }

    public ScaleWHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleWHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Taking the larger of the parent's offer and the screen width means a narrower parent
        // never shrinks this layout.
        width = Math.max(width, dm.widthPixels);
        int realWidth = width - (UIUtils.dip2px(getContext(), 40) * 2);
        // Example: a 1080px screen at density 3 gives 40dp = 120px, so realWidth = 1080 - 240 =
        // 840 and height = (int) 344.4 = 344.
        int height = (int) (realWidth * 0.41f);
        if (getChildCount() == 1) {
            View child = getChildAt(0);
            child.measure(MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
