/*
 * A row holder with no fields or methods of its own; it only hands its item view to
 * BaseViewHolder.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;

import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class CommunityLoadingHolder extends BaseViewHolder {
    public CommunityLoadingHolder(View itemView) {
        super(itemView);
    }
}
