/*
 * Holds the bound views of a home info row with one rounded thumbnail, text and icon pairs for
 * comments and heat, and an overlapping portrait strip. HomeInfoHolder_ViewBinding fills every
 * field, and only the base constructor runs here.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

public class HomeInfoHolder extends BaseViewHolder {

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.img_thumb)
    public RoundedImageView mImgThumb;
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
    /**
     * The multiple-image and video holders bind their portrait strip to this same id.
     */
    @BindView(R.id.layout_portrait)
    public PortraitOverlapLayout mPortraitLayout;

    public HomeInfoHolder(View itemView) {
        super(itemView);
    }
}
