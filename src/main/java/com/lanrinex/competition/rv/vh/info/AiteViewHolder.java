/*
 * Binds one "@ me" row of a list from an InfoCommonEntity. createView inflates the row layout,
 * binds the six view fields and keeps the parent's Context, and showData then fills those views.
 * That order is required, because showData reads mContext and the bound fields that createView
 * sets. The entity's type decides what fills the thumbnail slot: a post shows its attachment image
 * or, if it has none, its rich text, while news, game and any other type load getContent() as an
 * image.
 */
package com.lanrinex.competition.rv.vh.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.info.InfoCommonEntity;
import com.lanrinex.competition.rv.adapter.cube.ViewHolderBase;
import com.lanrinex.competition.widget.emoji.richtext.RichTextView;

public class AiteViewHolder extends ViewHolderBase<InfoCommonEntity> {
    /**
     * Set in createView from the parent ViewGroup and used by showData for Glide loads and string
     * lookups; it stays null until createView has run.
     */
    private Context mContext;

    @BindView(R.id.img_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.txt_name)
    EmojiAppCompatTextView mTxtName;
    @BindView(R.id.txt_hint)
    TextView mTxtHint;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.img_thumb)
    ImageView mImgThumb;
    @BindView(R.id.txt_content)
    RichTextView mTxtContent;


    @Override
    public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // Passing false applies the parent's layout params without attaching the row, leaving the
        // attach to the parent's own code.
        View view = layoutInflater.inflate(R.layout.layout_info_aite_item, viewGroup, false);
        // Binding must happen before the view is returned, or the annotated fields are still null
        // when showData runs.
        ButterKnife.bind(this, view);
        mContext = viewGroup.getContext();
        return view;
    }

    @Override
    public void showData(int position, InfoCommonEntity itemData) {
        // The default avatar is both placeholder and error image, so a missing or failing URL
        // still shows that drawable, cropped to fill the rounded view.
        Glide.with(mContext)
                .load(itemData.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default)
                        .centerCrop())
                .into(mImgAvatar);
        mTxtName.setText(itemData.getNickname());
        // Only an @ in a post's own text gets the post hint; an @ in a comment (atByComment) and any
        // other type, including null, get the comment hint.
        mTxtHint.setText(
                TextUtils.equals(itemData.getType(), "post") && !itemData.isAtByComment() ? mContext.getString(R.string.txt_post_aite_me) :
                        mContext.getString(R.string.txt_comment_aite_me));
        mTxtTime.setText(itemData.getCreatedtime());
        // Every branch below sets the visibility of both mImgThumb and mTxtContent, so a reused
        // row never keeps the previous item's layout.
        if(TextUtils.equals(itemData.getType(),"post")){//帖子
            // A null or empty attachment counts as no image; for example, "" goes to the text
            // branch.
            if(!TextUtils.isEmpty(itemData.getAttachment())){//图片帖
                Glide.with(mContext)
                        .load(itemData.getAttachment())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_square_place)
                                .error(R.mipmap.ic_square_place)
                                .centerCrop())
                        .into(mImgThumb);
                mImgThumb.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                mTxtContent.setVisibility(View.INVISIBLE);
            }else{//文字帖
                mImgThumb.setVisibility(View.INVISIBLE);
                // The post text is rendered together with the post's @ data from getPost_at_json.
                mTxtContent.setRichText(itemData.getContent(),itemData.getPost_at_json(),null);
                mTxtContent.setVisibility(View.VISIBLE);
            }
        }else if(TextUtils.equals(itemData.getType(),"news")){//资讯
            mImgThumb.setVisibility(View.VISIBLE);
            // For news, getContent() is what gets loaded as the thumbnail image, and the square
            // placeholder covers both loading and failure.
            Glide.with(mContext)
                    .load(itemData.getContent())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(mImgThumb);
            mTxtContent.setVisibility(View.INVISIBLE);
        }else if(TextUtils.equals(itemData.getType(),"game")){//赛事
            mTxtContent.setVisibility(View.INVISIBLE);
            mImgThumb.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(itemData.getContent())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(mImgThumb);
        }else{
            // Any other type, including null, is handled like news and game: the content is loaded
            // as an image and the text view is hidden.
            Glide.with(mContext)
                    .load(itemData.getContent())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(mImgThumb);
            mImgThumb.setVisibility(View.VISIBLE);
            mTxtContent.setVisibility(View.INVISIBLE);
        }

    }
}
