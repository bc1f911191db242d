/*
 * Base class for the home-page section adapters. It gives every section one shared set of
 * view-type ids, so the sections can be told apart within a single list.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.content.Context;

import com.lanrinex.competition.rv.adapter.BaseItemDelegateAdapter;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

public abstract class BaseHomeDelegateAdapter<VH extends BaseViewHolder, DataType> extends BaseItemDelegateAdapter<VH, DataType> {

    /**
     * Each header id (CLASSIFY) is paired with the id of its content rows; these are instance
     * fields, not static constants.
     */
    public final int TYPE_BANNER = 0;

    public final int TYPE_CLASSIFY_COMMUNITY = 1;
    public final int TYPE_COMMUNITY = 2;

    public final int TYPE_CLASSIFY_MATCH = 3;
    public final int TYPE_MATCH = 4;

    public final int TYPE_CLASSIFY_INFO = 5;
    public final int TYPE_INFO = 6;

    public BaseHomeDelegateAdapter(Context context) {
        super(context);
    }
}
