/*
 * Holds the views of one post row, from the poster header through the content and images to the
 * share, comment and praise counts. The fields are filled by ButterKnife from the @BindView ids,
 * and the UserPostCommonHolder_ViewBinding class performs those assignments. The constructor only
 * limits how much post text shows.
 */
package com.lanrinex.competition.rv.vh.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.emoji.richtext.RichTextView;
import com.lanrinex.competition.widget.img.DividerSingleLineLayout;

/**
 * 帖子常规
 */
public class UserPostCommonHolder extends BaseViewHolder {
    @BindView(R.id.img_poster_head)
    public RoundedImageView mImgPosterHead;
    @BindView(R.id.txt_poster_name)
    public EmojiAppCompatTextView mTxtPosterName;
    @BindView(R.id.txt_time)
    public TextView mTxtTime;
    @BindView(R.id.txt_essence)
    public ImageView mTxtEssence;
    @BindView(R.id.txt_top)
    public ImageView mTxtTop;
    @BindView(R.id.txt_content)
    public RichTextView mTxtContent;
    @BindView(R.id.layout_images)
    public DividerSingleLineLayout mLayoutImages;
    @BindView(R.id.txt_share)
    public TextView mTxtShare;
    @BindView(R.id.txt_comment)
    public TextView mTxtComment;
    @BindView(R.id.img_praise)
    public ImageView mImgPraise;
    @BindView(R.id.txt_praise)
    public TextView mTxtPraise;

    /**
     * mTxtContent is used right after super returns, so the bindings must already be applied
     * inside super(itemView); otherwise setMaxLines throws NullPointerException.
     */
    public UserPostCommonHolder(View itemView) {
        super(itemView);
        // With both settings, a five-line post shows its first three lines with an ellipsis at the
        // end of the third.
        mTxtContent.setMaxLines(3);
        mTxtContent.setEllipsize(TextUtils.TruncateAt.END);
    }
}
