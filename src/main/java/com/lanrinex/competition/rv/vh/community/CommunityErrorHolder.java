/*
 * A row holder with the same img_error and txt_error_hint fields as the empty holder, kept public
 * so callers can set them; CommunityErrorHolder_ViewBinding assigns them.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class CommunityErrorHolder extends BaseViewHolder {
    @BindView(R.id.img_error)
    public ImageView mImgError;
    @BindView(R.id.txt_error_hint)
    public TextView mTxtHint;
    public CommunityErrorHolder(View itemView) {
        super(itemView);
    }
}
