/*
 * A row holder that adds nothing to BaseViewHolder; its constructor only passes the item view
 * upward.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;

import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class CommunityClassifyHolder extends BaseViewHolder {
    public CommunityClassifyHolder(View itemView) {
        super(itemView);
    }
}
