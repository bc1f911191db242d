/*
 * Adapts a list of image URLs to ImagePostAdapter, creating one ImageView per position and
 * starting a Glide load on it. A null list reports zero items.
 */
package com.lanrinex.competition.widget.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;

import java.util.List;

/**
 * @Detail: 图片帖子适配器
 */
public class ImgPostAdapterProxy implements ImagePostAdapter<String> {
    private List<String> mDataList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ImgPostAdapterProxy(Context context, List<String> dataList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public String getItem(int position) {
        // Reads the list directly, so the list must be non-null and callers must stay within
        // getItemCount().
        return mDataList.get(position);
    }

    @Override
    public View getItemView(int position, String imageUrl) {
        // Inflating with no parent means the layout's root LayoutParams are not kept, and the
        // host's addView assigns its own defaults. Each call builds a fresh view.
        ImageView itemView = (ImageView) mLayoutInflater.inflate(R.layout.layout_img_post_unit, null);

        //[[ Picture 图片加载 ]]
        Glide.with(mContext).load(imageUrl).apply(new RequestOptions()
                .placeholder(R.mipmap.ic_rect_place).error(R.mipmap.ic_rect_place_1)
                .centerCrop()).into(itemView);
        return itemView;
    }

    public Context getContext() {
        return mContext;
    }
}
