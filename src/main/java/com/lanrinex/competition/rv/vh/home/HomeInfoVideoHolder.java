/*
 * Holds the bound views of a home info row with an image inside a RelativeLayout and a video time
 * label. It also has the title, time, comment, heat and portrait views shared with the other info
 * rows.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

public class HomeInfoVideoHolder extends BaseViewHolder {

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.rl_img)
    public RelativeLayout mLayoutImg;
    @BindView(R.id.tv_video_time)
    public TextView mTvVideoTime;
    /**
     * Bound from img_video, not img_1 or img_thumb, yet named mImgThumb like the main image of the
     * other info holders.
     */
    @BindView(R.id.img_video)
    public ImageView mImgThumb;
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

    public HomeInfoVideoHolder(View itemView) {
        super(itemView);
    }
}
