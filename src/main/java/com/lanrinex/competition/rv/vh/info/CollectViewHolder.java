/*
 * Binds one like or collect row of a list from an InfoCommonEntity. createView inflates the row
 * layout, binds the six view fields and stores the parent's Context, which showData needs before
 * it can run. showData sets the avatar, name and time, chooses an action icon from getAct(), and
 * then fills the thumbnail slot by type: a post shows its attachment or, without one, its rich
 * text, while news, game and any other type load getContent() as an image.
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

public class CollectViewHolder extends ViewHolderBase<InfoCommonEntity> {
    /**
     * Taken from the parent in createView; showData uses it for every Glide load, so it is null
     * until createView has run.
     */
    private Context mContext;

    @BindView(R.id.img_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.txt_name)
    EmojiAppCompatTextView mTxtName;
    @BindView(R.id.img_action)
    ImageView mImgAction;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.img_thumb)
    ImageView mImgThumb;
    @BindView(R.id.txt_content)
    RichTextView mTxtContent;

    @Override
    public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // Inflating with false applies the parent's layout params but leaves attaching the row to
        // the parent.
        View view = layoutInflater.inflate(R.layout.layout_info_collect_item, viewGroup, false);
        // The @BindView fields are filled here and must be in place before showData touches them.
        ButterKnife.bind(this, view);
        mContext = viewGroup.getContext();
        return view;
    }

    @Override
    public void showData(int position, InfoCommonEntity itemData) {
        // The same default drawable serves as placeholder and error image, so an absent or failing
        // avatar URL still shows something.
        Glide.with(mContext)
                .load(itemData.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default)
                        .centerCrop())
                .into(mImgAvatar);
        mTxtName.setText(itemData.getNickname());
        mTxtTime.setText(itemData.getCreatedtime());
        // "countlikes" gets the praise icon and "collect" the collect icon; any other act value
        // leaves the image unchanged.
        if (TextUtils.equals(itemData.getAct(), "countlikes")) {
            mImgAction.setImageResource(R.mipmap.ic_praise);
        } else if (TextUtils.equals(itemData.getAct(), "collect")) {
            mImgAction.setImageResource(R.mipmap.icon_collect1);
        }
        // All branches set both mImgThumb and mTxtContent visibility, so a recycled row does not
        // keep the last item's state.
        if(TextUtils.equals(itemData.getType(),"post")){//帖子
            // A null or empty attachment is treated as a text-only post.
            if(!TextUtils.isEmpty(itemData.getAttachment())){//图片帖
                Glide.with(mContext)
                        .load(itemData.getAttachment())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_square_place)
                                .error(R.mipmap.ic_square_place)
                                .centerCrop())
                        .into(mImgThumb);
                mImgThumb.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the text view's space in the layout while the image shows.
                mTxtContent.setVisibility(View.INVISIBLE);
            }else{
                mImgThumb.setVisibility(View.INVISIBLE);
                // The post text is rendered with its @ data from getPost_at_json.
                mTxtContent.setRichText(itemData.getContent(),itemData.getPost_at_json(),null);
                mTxtContent.setVisibility(View.VISIBLE);
            }
        }else if(TextUtils.equals(itemData.getType(),"news")){//资讯
            // For news, getContent() supplies the image that is loaded into the thumbnail, with
            // the square placeholder on load and on error.
            Glide.with(mContext)
                    .load(itemData.getContent())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(mImgThumb);
            mImgThumb.setVisibility(View.VISIBLE);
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
            // A null or unrecognised type is handled the same as news and game.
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
