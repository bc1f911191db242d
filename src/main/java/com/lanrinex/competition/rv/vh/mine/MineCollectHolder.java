/*
 * Caches the views of one collected-item entry (avatar, name, content container, thumbnail, rich
 * text content and a delete icon) as public fields that callers fill and wire directly.
 */
package com.lanrinex.competition.rv.vh.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.emoji.richtext.RichTextView;

public class MineCollectHolder extends BaseViewHolder {
    public RoundedImageView mImgAvatar;
    public EmojiAppCompatTextView mTxtName;
    public LinearLayout mLayoutContent;
    public ImageView mImgThumb;
    public RichTextView mTxtContent;
    public ImageView mImgDel;

    /**
     * findViewById returns null for an id that is absent from itemView's layout, so a missing view
     * is not caught here; it shows up later as a null field.
     */
    public MineCollectHolder(View itemView) {
        super(itemView);
        mImgAvatar = itemView.findViewById(R.id.img_avatar);
        mTxtName = itemView.findViewById(R.id.txt_name);
        mLayoutContent = itemView.findViewById(R.id.layout_content);
        mImgThumb = itemView.findViewById(R.id.img_thumb);
        mTxtContent = itemView.findViewById(R.id.txt_content);
        mImgDel = itemView.findViewById(R.id.img_del);
    }
}
