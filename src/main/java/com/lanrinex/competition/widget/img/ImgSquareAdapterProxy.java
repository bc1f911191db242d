package com.lanrinex.competition.widget.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.dialog.ImgBrowseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows at most three images of a post; the third one tells how many more there are.
 */
public class ImgSquareAdapterProxy implements ImagePostAdapter<String> {
    private FragmentManager mFragmentManager;
    private List<String> mDataList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ImgSquareAdapterProxy(FragmentManager fragmentManager, List<String> dataList, Context context) {
        this.mFragmentManager = fragmentManager;
        this.mDataList = dataList;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (null == mDataList) return 0;
        // Caps the grid at three cells: five images give 3, two give 2. A null list gives no
        // cells, so getItemView is never asked for a position.
        return mDataList.size() > 3 ? 3 : mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public View getItemView(final int position, String item) {
        // Positions 0 and 1 use the plain layout. Position 2, the last one getItemCount allows,
        // uses the suffix layout that can show the overflow count.
        if (position < 2) {
            AppCompatImageView imageView = (AppCompatImageView) mLayoutInflater.inflate(R.layout.layout_img_item_normal, null);
            Glide.with(mContext)
                    .load(mDataList.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the full list and its size, not just the visible cells, so
                    // browsing can reach the images hidden behind the count.
                    ImgBrowseDialog
                            .getInstance(position, mDataList.size(), (ArrayList<String>) mDataList)
                            .show(mFragmentManager, "imgBrowse");
                }
            });
            return imageView;
        } else {
            View itemView = mLayoutInflater.inflate(R.layout.layout_img_item_suffix, null);
            AppCompatImageView imgView = itemView.findViewById(R.id.img_item);
            View viewBg = itemView.findViewById(R.id.view_bg);
            TextView txtNumber = itemView.findViewById(R.id.txt_img_count);

            Glide.with(mContext)
                    .load(mDataList.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place)
                            .error(R.mipmap.ic_square_place)
                            .centerCrop())
                    .into(imgView);
            // Images beyond the three shown: seven images give 4, shown as "+4". With exactly
            // three it is 0 and the overlay stays hidden.
            int beyondSize = mDataList.size() - 3;
            if (beyondSize > 0) {
                viewBg.setVisibility(View.VISIBLE);
                txtNumber.setVisibility(View.VISIBLE);
                txtNumber.setText("+" + beyondSize);
            } else {
                // INVISIBLE rather than GONE keeps the cell's layout space, so the image keeps its
                // size.
                viewBg.setVisibility(View.INVISIBLE);
                txtNumber.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImgBrowseDialog
                            .getInstance(position, mDataList.size(), (ArrayList<String>) mDataList)
                            .show(mFragmentManager, "imgBrowse");
                }
            });

            return itemView;
        }
    }


}
