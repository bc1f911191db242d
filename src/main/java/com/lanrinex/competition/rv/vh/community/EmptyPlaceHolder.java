/*
 * A holder that only forwards its item view to BaseViewHolder and adds no views.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;

import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class EmptyPlaceHolder extends BaseViewHolder {
    public EmptyPlaceHolder(View itemView) {
        super(itemView);
    }
}
