/*
 * Holds the views of one community post row: poster avatar, name, badges, time, title, content,
 * images, and the share, praise and comment controls. The public fields are assigned by
 * CommunityItemHolder_ViewBinding so an adapter can fill them directly.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.img.ImageSquareLayout;

public class CommunityItemHolder extends BaseViewHolder {
    /**
     * Declared as a plain View, so only generic properties such as visibility apply to it.
     */
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.img_poster_head)
    public RoundedImageView mImgPosterHead;
    @BindView(R.id.txt_poster_name)
    public EmojiAppCompatTextView mTxtPosterName;
    /**
     * Despite the txt prefix, this field and mTxtTop are ImageView fields, not text views.
     */
    @BindView(R.id.txt_essence)
    public ImageView mTxtEssence;
    @BindView(R.id.txt_top)
    public ImageView mTxtTop;
    @BindView(R.id.txt_time)
    public TextView mTxtTime;

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.txt_content)
    public QMUIQQFaceView mTxtContent;

    @BindView(R.id.layout_comment)
    public LinearLayout mLayoutComment;
    @BindView(R.id.layout_praise)
    public LinearLayout mLayoutPraise;

    @BindView(R.id.layout_images)
    public ImageSquareLayout mImagesLayout;
    @BindView(R.id.txt_share)
    public TextView mTxtShare;

    /**
     * The praise icon and its count are separate views from the mLayoutPraise container above, so
     * each can be updated on its own.
     */
    @BindView(R.id.img_praise)
    public ImageView mImgPraise;
    @BindView(R.id.txt_praise)
    public TextView mTxtPraise;

    @BindView(R.id.txt_comment)
    public TextView mTxtComment;

    @BindView(R.id.layout_place)
    public FrameLayout mLayoutPlace;

    public CommunityItemHolder(View itemView) {
        super(itemView);
    }
}
