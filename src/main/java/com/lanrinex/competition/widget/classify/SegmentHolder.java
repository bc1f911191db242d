/*
 * Contract for building the list of views placed into a parent.
 */
package com.lanrinex.competition.widget.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface SegmentHolder {
    /**
     * 创建View
     */
    List<View> createView(Context context, ViewGroup parent);
}
