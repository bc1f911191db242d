/*
 * A row holder exposing an error image and a hint text view, bound from ids img_error and
 * txt_error_hint; the public fields stay null until CommunityEmptyHolder_ViewBinding assigns them.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class CommunityEmptyHolder extends BaseViewHolder {
    @BindView(R.id.img_error)
    public ImageView mImgError;
    @BindView(R.id.txt_error_hint)
    public TextView mTxtHint;
    public CommunityEmptyHolder(View itemView) {
        super(itemView);
    }
}
