/*
 * Binds one comment row of a list from an InfoCommonEntity. createView inflates the row layout,
 * binds the seven view fields and stores the parent's Context, which showData then depends on.
 * showData always shows the avatar, name, time and a comment clipped to three lines. It also picks
 * the right-hand side by type: a post shows its attachment or, with none, its rich text, and news,
 * game and any other type load getContent() as an image.
 */
package com.lanrinex.competition.rv.vh.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class CommentViewHolder extends ViewHolderBase<InfoCommonEntity> {
    /**
     * Assigned in createView and needed by every Glide call in showData, so showData must not run
     * before createView.
     */
    private Context mContext;

    @BindView(R.id.img_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.txt_name)
    EmojiAppCompatTextView mTxtName;
    @BindView(R.id.txt_comment)
    RichTextView mTxtComment;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.img_thumb)
    ImageView mImgThumb;
    @BindView(R.id.txt_content)
    RichTextView mTxtContent;
    @BindView(R.id.layout_content)
    RelativeLayout mLayoutContent;

    @Override
    public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // The row is inflated with the parent's layout params but not attached (false); attaching
        // is left to the parent.
        View view = layoutInflater.inflate(R.layout.layout_info_comment_item, viewGroup, false);
        // This fills the seven @BindView fields that showData reads.
        ButterKnife.bind(this, view);
        mContext = viewGroup.getContext();
        return view;
    }

    @Override
    public void showData(int position, InfoCommonEntity itemData) {
        // The avatar uses the default image as both placeholder and error drawable, so a null or
        // failing URL still shows it.
        Glide.with(mContext)
                .load(itemData.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default)
                        .centerCrop())
                .into(mImgAvatar);
        mTxtName.setText(itemData.getNickname());
        mTxtTime.setText(itemData.getCreatedtime());
        // These are reapplied on each bind, so a comment longer than three lines always shows
        // three lines ending in an ellipsis.
        mTxtComment.setMaxLines(3);
        mTxtComment.setEllipsize(TextUtils.TruncateAt.END);
        // Every branch sets the comment and the visibility of both mImgThumb and mTxtContent, so a
        // recycled row carries nothing over from the last item.
        if(TextUtils.equals(itemData.getType(),"post")){//帖子
            // A null or empty attachment counts as a text-only post.
            if(!TextUtils.isEmpty(itemData.getAttachment())){//图片帖
                Glide.with(mContext)
                        .load(itemData.getAttachment())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_square_place)
                                .error(R.mipmap.ic_square_place)
                                .centerCrop())
                        .into(mImgThumb);
                mImgThumb.setVisibility(View.VISIBLE);
                // The comment is rendered with its own @ data from getComment_at_json, while the
                // post text stays hidden behind the image.
                mTxtComment.setRichText(itemData.getComment(),itemData.getComment_at_json(),null);
                mTxtContent.setVisibility(View.INVISIBLE);
            }else{
                mImgThumb.setVisibility(View.INVISIBLE);
                mTxtComment.setRichText(itemData.getComment(),itemData.getComment_at_json(),null);
                // The comment and the post text each use their own @ data: getComment_at_json for
                // the first, getPost_at_json for the second.
                mTxtContent.setRichText(itemData.getContent(),itemData.getPost_at_json(),null);
                mTxtContent.setVisibility(View.VISIBLE);
            }
        }else if(TextUtils.equals(itemData.getType(),"news")){//资讯
            mImgThumb.setVisibility(View.VISIBLE);
            // For news, getContent() is the image loaded into the thumbnail, with the square
            // placeholder on load and on error.
            Glide.with(mContext)
                    .load(itemData.getContent())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(mImgThumb);
            mTxtComment.setRichText(itemData.getComment(),itemData.getComment_at_json(),null);
            mTxtContent.setVisibility(View.INVISIBLE);
        }else if(TextUtils.equals(itemData.getType(),"game")){//赛事
            mTxtContent.setVisibility(View.INVISIBLE);
            mImgThumb.setVisibility(View.VISIBLE);
            // The order of these calls does not matter, since each sets a different view.
            mTxtComment.setRichText(itemData.getComment(),itemData.getComment_at_json(),null);
            Glide.with(mContext)
                    .load(itemData.getContent())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(mImgThumb);
        }else{
            // An unknown or null type loads the content as an image and sets the comment, the
            // same way news and game do.
            Glide.with(mContext)
                    .load(itemData.getContent())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(mImgThumb);
            mImgThumb.setVisibility(View.VISIBLE);
            mTxtComment.setRichText(itemData.getComment(),itemData.getComment_at_json(),null);
            mTxtContent.setVisibility(View.INVISIBLE);
        }

    }
}
