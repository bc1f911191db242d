/*
 * Holds the bound views of a home info row that shows three image views and a LinearLayout for
 * images. It also has the same title, time, comment, heat and portrait views as the
 * single-thumbnail row. HomeInfoMultipleHolder_ViewBinding fills them.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

public class HomeInfoMultipleHolder extends BaseViewHolder {

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.ll_img)
    public LinearLayout mLayoutImg;
    /**
     * The first image keeps the mImgThumb name used by the other info holders, while the next two
     * add numbered suffixes.
     */
    @BindView(R.id.img_1)
    public ImageView mImgThumb;
    @BindView(R.id.img_2)
    public ImageView mImgThumb2;
    @BindView(R.id.img_3)
    public ImageView mImgThumb3;
    @BindView(R.id.txt_time)
    public TextView mTxtTime;
    @BindView(R.id.txt_more)
    public TextView mTxtMore;
    @BindView(R.id.txt_comment)
    public TextView mTxtComment;
    @BindView(R.id.img_comment)
    public ImageView mImgComment;
    @BindView(R.id.txt_heat)
    public TextView mTxtHeat;
    @BindView(R.id.img_heat)
    public ImageView mImgHeat;
    @BindView(R.id.layout_portrait)
    public PortraitOverlapLayout mPortraitLayout;

    public HomeInfoMultipleHolder(View itemView) {
        super(itemView);
    }
}
