/*
 * Renders one community post from a TopPostBean passed at construction: author name and avatar,
 * content text, image grid, and read and discuss counts. It reports taps to an optional item
 * callback. The full constructor inflates the layout, binds the views, fills them through refresh
 * and then installs a click listener, while the shorter constructors only supply defaults. Nothing
 * public here fills the views again, and setIProxyCommunityItemCallback returns this so it can be
 * chained right after construction.
 */
package com.lanrinex.competition.widget.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyCommunityItemCallback;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.widget.img.ImagePostLayout;
import com.lanrinex.competition.widget.img.ImgPostAdapterProxy;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

/**
 * 页面社区子项
 */
public class CommunityItemLayout extends ConstraintLayout {
    private final int TAG_INDEX = 8536064;
    @BindView(R.id.img_logo)
    public RoundedImageView mImgLogo;//作者头像
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;//标题
    @BindView(R.id.img_icon)
    public ImageView mImgIcon;//标题图标
    @BindView(R.id.txt_sub_title)
    public TextView mTxtSubTitle;//文章内容
    @BindView(R.id.img_follow)
    public ImageView mImgFollow;
    @BindView(R.id.txt_follow)
    public TextView mTxtFollow;
    @BindView(R.id.img_comment)
    public ImageView mImgComment;
    @BindView(R.id.txt_comment)
    public TextView mTxtComment;//评论数量
    @BindView(R.id.layout_img_post)
    public ImagePostLayout mImagePostLayout;//图片展示区域

    private IProxyCommunityItemCallback<HomeListEntity.TopPostBean> mIProxyCommunityItemCallback;
    private HomeListEntity.TopPostBean mPostBean;//数据源
    private Context mContext;


    public CommunityItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, HomeListEntity.TopPostBean homeItemEntity, int position, int totalItem) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_home_community_sub_item, this);
        ButterKnife.bind(this, this);
        mContext = context;
        // refresh needs the bound views, so it must follow ButterKnife.bind, and a null entity
        // leaves the inflated layout unfilled.
        refresh(homeItemEntity);
        setOnClickListener(new LimitHintsListener(){

            @Override
            protected void onSingleClick(View v) {
                // The callback is checked at click time, so one set after construction still
                // receives taps. The reported item is the constructor's entity and position.
                if(mIProxyCommunityItemCallback!=null){
                    mIProxyCommunityItemCallback.onItemClick(position, homeItemEntity);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    public CommunityItemLayout(@NonNull Context context, HomeListEntity.TopPostBean homeItemEntity, int position, int totalItem) {
        // Passes null attributes, and the next constructor then supplies defStyleAttr 0.
        this(context, null, homeItemEntity, position, totalItem);
    }

    public CommunityItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, HomeListEntity.TopPostBean homeItemEntity, int position, int totalItem) {
        this(context, attrs, 0, homeItemEntity, position, totalItem);
    }


    private void refresh(HomeListEntity.TopPostBean homeItemEntity) {
        if (homeItemEntity == null) return;
        this.mPostBean = homeItemEntity;

        // The title view shows the author name.
        mTxtTitle.setText(homeItemEntity.getAuthor());
        // Glide loads the avatar centre-cropped, with the default avatar shown while loading and
        // on failure.
        Glide.with(getContext())
                .load(homeItemEntity.getAuthor_img())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default)
                        .centerCrop())
                .into(mImgLogo);
        mTxtSubTitle.setText(homeItemEntity.getContent());
        // A new adapter proxy wraps the post's image list on every refresh.
        mImagePostLayout.refresh(new ImgPostAdapterProxy(mContext, homeItemEntity.getPosts_img()));
        // The follow-labelled text shows the read count, and the comment text shows the discuss
        // count.
        mTxtFollow.setText(homeItemEntity.getReads());
        mTxtComment.setText(homeItemEntity.getDiscuss());
    }


    public CommunityItemLayout setIProxyCommunityItemCallback(IProxyCommunityItemCallback<HomeListEntity.TopPostBean> iProxyCommunityItemCallback) {
        mIProxyCommunityItemCallback = iProxyCommunityItemCallback;
        return this;
    }


}
