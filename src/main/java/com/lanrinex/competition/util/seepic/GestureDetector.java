/*
 * Touch gesture contract that takes MotionEvents, reports scaling and accepts an
 * OnGestureListener.
 */
package com.lanrinex.competition.util.seepic;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
