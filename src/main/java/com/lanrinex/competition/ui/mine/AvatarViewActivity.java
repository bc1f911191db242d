/*
 * Shows one avatar image full screen. start puts the URL into the intent extras under
 * Key_Avatar_Url, onInitialized reads it back and hands it to Glide, and tapping the back area
 * finishes the activity.
 */
package com.lanrinex.competition.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.ui.base.BaseSubActivity;

/**
 * Description: 用户头像预览界面
 */
public class AvatarViewActivity extends BaseSubActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_view)
    AppCompatImageView mImgView;

    private final static String Key_Avatar_Url = "key_avatar_url";

    private String mAvatarUrl;

    public static void start(Context context, String avatarUrl) {
        Intent intent = new Intent(context, AvatarViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Key_Avatar_Url, avatarUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avatar_view;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        mAvatarUrl = intentBundles.getString(Key_Avatar_Url);
        // The launcher icon shows while the image loads and again if loading fails; centerCrop
        // fills the view and trims whatever overflows its aspect ratio.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .centerCrop();
        // Passing the activity ties the request to its lifecycle, so Glide stops it when the
        // activity is destroyed.
        Glide.with(this)
                .load(mAvatarUrl)
                .apply(options)
                .into(mImgView);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

}
