/*
 * Wraps a home-list status row view without binding child views or holding any state.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;

import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class HomeInfoStatusHolder extends BaseViewHolder {

    public HomeInfoStatusHolder(View itemView) {
        super(itemView);
    }

}
