/*
 * Holds the bound views of a home match row: a title, a vs image, and a rounded logo and name text
 * for each of the left and right sides.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class HomeMatchHolder extends BaseViewHolder {

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.img_vs)
    public ImageView mImgVs;
    /**
     * The logos are RoundedImageView, while the vs image is a plain ImageView.
     */
    @BindView(R.id.img_left_logo)
    public RoundedImageView mImgLeftLogo;
    @BindView(R.id.img_right_logo)
    public RoundedImageView mImgRightLogo;
    @BindView(R.id.txt_left_name)
    public TextView mTxtLeftName;
    @BindView(R.id.txt_right_name)
    public TextView mTxtRightName;

    public HomeMatchHolder(View itemView) {
        super(itemView);
    }
}
