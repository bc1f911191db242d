/*
 * Keeps direct references to the logo image and name text inside the item view, found once by id
 * in the constructor, so later code can fill them without searching the view again.
 */
package com.lanrinex.competition.rv.vh.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class FollowAitHolder extends BaseViewHolder {
    public ImageView mImgGroupsLogo;
    public TextView mTxtGroupsName;

    public FollowAitHolder(View itemView) {
        super(itemView);
        mImgGroupsLogo = itemView.findViewById(R.id.img_groups_logo);
        mTxtGroupsName = itemView.findViewById(R.id.txt_groups_name);
    }
}
