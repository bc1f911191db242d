package com.lanrinex.competition.util.seepic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;

import java.util.ArrayList;

/**
 * 全屏查看图片：左右滑动切换，点击图片关闭
 */
public class ImagePagerActivity extends AppCompatActivity {
    private static final String KEY_PICTURE_CONFIG = "picture_config";

    private TextView mTxtPosition;
    private ArrayList<String> mImgList;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(KEY_PICTURE_CONFIG, config);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        PictureConfig config = (PictureConfig) getIntent().getSerializableExtra(KEY_PICTURE_CONFIG);
        if (config == null || config.mListData == null || config.mListData.isEmpty()) {
            finish();
            return;
        }
        mImgList = config.mListData;
        mTxtPosition = findViewById(R.id.txt_position);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PicturePagerAdapter(config.mPlaceHolder));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int position = Math.max(0, Math.min(config.mPosition, mImgList.size() - 1));
        viewPager.setCurrentItem(position);
        showPosition(position);
    }

    private void showPosition(int position) {
        mTxtPosition.setText((position + 1) + "/" + mImgList.size());
    }

    private class PicturePagerAdapter extends PagerAdapter {
        private final int mPlaceHolder;

        PicturePagerAdapter(int placeHolder) {
            mPlaceHolder = placeHolder;
        }

        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AppCompatImageView imageView = new AppCompatImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestOptions options = new RequestOptions().fitCenter();
            if (mPlaceHolder != 0) {
                options = options.placeholder(mPlaceHolder).error(mPlaceHolder);
            }
            Glide.with(ImagePagerActivity.this).load(mImgList.get(position)).apply(options).into(imageView);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
