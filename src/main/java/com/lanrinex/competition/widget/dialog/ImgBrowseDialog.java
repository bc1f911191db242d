/*
 * Shows a list of image URLs as swipeable full-size pages on a black dialog at the bottom of the
 * screen, with a text indicator of the current page. The factory packs the start position, a total
 * count and the list into the fragment arguments. onCreateDialog finds the views, builds the pager
 * from those values and sets the indicator. Pages come from the inner adapter, which loads each
 * URL with Glide and dismisses the dialog on any tap.
 */
package com.lanrinex.competition.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片原图
 */

public class ImgBrowseDialog extends AppCompatDialogFragment {
    private static final String DATA_ARGUMENTS = "data_arguments";//图片原图
    private static final String POSITION_CURRENT = "position_current";//当前位置
    private static final String POSITION_TOTAL = "position_total";//列表数量

    private ViewPager mViewPager;
    private TextView mTxtPosition;

    /**
     * size feeds only the indicator text, while the page count comes from imgList, so the two
     * match only if size equals the list length; position is zero-based.
     */
    public static ImgBrowseDialog getInstance(int position, int size, ArrayList<String> imgList) {
        ImgBrowseDialog dialog = new ImgBrowseDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_CURRENT, position);
        bundle.putInt(POSITION_TOTAL, size);
        bundle.putStringArrayList(DATA_ARGUMENTS, imgList);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.HeadImageView);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_img_browse, null);
        mViewPager = mRootView.findViewById(R.id.view_pager);
        mTxtPosition = mRootView.findViewById(R.id.txt_position);
        mDialog.setContentView(mRootView);
        if (getArguments() != null) {
            int position = getArguments().getInt(POSITION_CURRENT);
            int size = getArguments().getInt(POSITION_TOTAL);
            ArrayList<String> imgList = getArguments().getStringArrayList(DATA_ARGUMENTS);
            initViewPager(position, size, imgList);
            // The indicator shows one-based numbers: position 0 with size 5 passes 1 and 5 to the
            // format string.
            mTxtPosition.setText(getString(R.string.txt_thumb_indicator, position + 1, size));
        }
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        return mDialog;
    }

    private void initViewPager(int position, int size, ArrayList<String> imgList) {
        // Guards against being called before the pager view has been found.
        if (mViewPager == null) return;
        mViewPager.setAdapter(new ThumbAdapter(getContext(), imgList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Here position is the newly selected page, shadowing the method's start position.
                mTxtPosition.setText(getString(R.string.txt_thumb_indicator, position + 1, size));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the list length so every page stays loaded once built and swiping back
        // does not reload images; a null list gives 0.
        mViewPager.setOffscreenPageLimit(null == imgList ? 0 : imgList.size());
        // Set after the adapter, since the pager can only move to an item its adapter already
        // reports.
        mViewPager.setCurrentItem(position);
    }

    private class ThumbAdapter extends PagerAdapter {

        private Context mContext;
        private List<String> mImgList;
        private LayoutInflater mLayoutInflater;

        public ThumbAdapter(Context context, List<String> imgList) {
            this.mContext = context;
            this.mImgList = imgList;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return null == mImgList ? 0 : mImgList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with no parent; the page is attached explicitly by addView below.
            View mItemView = mLayoutInflater.inflate(R.layout.layout_thumb_item, null);
            AppCompatImageView mImgBg = mItemView.findViewById(R.id.photo_view);
            Glide.with(getActivity()).load(mImgList.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_rect_place)
                            .error(R.mipmap.ic_rect_place)
                            .fitCenter()).into(mImgBg);
            // Both the image and its surrounding page close the dialog, so a tap anywhere on the
            // page dismisses it.
            mImgBg.setOnClickListener(v -> ImgBrowseDialog.this.dismiss());
            mItemView.setOnClickListener(v -> ImgBrowseDialog.this.dismiss());
            container.addView(mItemView);
            return mItemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, since the key object is that view.
            container.removeView((View) object);
        }
    }
}
