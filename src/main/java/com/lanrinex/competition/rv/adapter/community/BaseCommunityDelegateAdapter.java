/*
 * Subclasses inherit the tag-based item clicks and data list of BaseItemDelegateAdapter unchanged;
 * this class adds nothing beyond a pass-through constructor.
 */
package com.lanrinex.competition.rv.adapter.community;

import android.content.Context;

import com.lanrinex.competition.rv.adapter.BaseItemDelegateAdapter;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

public abstract class BaseCommunityDelegateAdapter<VH extends BaseViewHolder, DataType> extends BaseItemDelegateAdapter<VH, DataType> {

    public BaseCommunityDelegateAdapter(Context context) {
        super(context);
    }
}
