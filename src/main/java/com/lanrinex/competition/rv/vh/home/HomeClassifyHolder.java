/*
 * Wraps an item view for the home list without binding any child views or adding state.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;

import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class HomeClassifyHolder extends BaseViewHolder {

    public HomeClassifyHolder(View itemView) {
        super(itemView);
    }

}
