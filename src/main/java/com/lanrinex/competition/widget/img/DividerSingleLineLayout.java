/*
 * Shows up to three preview images from a list of URLs in one row of fixed image views, with a
 * "+N" counter over the last slot when more images exist. The constructor inflates the layout and
 * lets ButterKnife fill the annotated fields through the generated binding class, so the views
 * exist before refresh() is called. refresh() decides the widget's visibility, which slots show,
 * and which URLs Glide loads into them. Every load uses the same square placeholder, error image
 * and center crop.
 */
package com.lanrinex.competition.widget.img;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;

import java.util.List;

/**
 * @Detail: 帖子的预览图片
 */

public class DividerSingleLineLayout extends ConstraintLayout {
    @BindView(R.id.img_1)
    ImageView mImg1;

    @BindView(R.id.img_2)
    ImageView mImg2;

    @BindView(R.id.img_3)
    ImageView mImg3;

    @BindView(R.id.txt_img_count)
    TextView mTxtImgCount;

    @BindView(R.id.view_bg)
    View mViewBg;

    /**
     * Number of image slots. refresh() reads indices 0 to 2 only when the list holds at least this
     * many entries.
     */
    private final int COUNT_LINE_DEFAULT = 3;//每行显示默认3张图片

    public DividerSingleLineLayout(Context context) {
        this(context, null);
    }

    public DividerSingleLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerSingleLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_divider_single_line, this);
        ButterKnife.bind(this, this);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    public void refresh(Context context, List<String> imageList) {
        // A null or empty list hides the whole widget with GONE, so it takes no space in its
        // parent.
        if (imageList == null || imageList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            //仅显示
            int size = imageList.size();

            // With three or more URLs only the first three are loaded; the rest are represented
            // only by the counter.
            if (size >= COUNT_LINE_DEFAULT) {
                mImg1.setVisibility(VISIBLE);
                mImg2.setVisibility(VISIBLE);
                mImg3.setVisibility(VISIBLE);


                Glide.with(context).load(imageList.get(0)).apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_square_place).error(R.mipmap.ic_square_place)
                        .centerCrop()).into(mImg1);

                Glide.with(context).load(imageList.get(1)).apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_square_place).error(R.mipmap.ic_square_place)
                        .centerCrop()).into(mImg2);

                Glide.with(context).load(imageList.get(2)).apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_square_place).error(R.mipmap.ic_square_place)
                        .centerCrop()).into(mImg3);
                // Example: five URLs fill all three slots and show the background with "+2".
                // Exactly three URLs hide the background and clear the text.
                if (size > 3) {
                    mViewBg.setVisibility(VISIBLE);
                    mTxtImgCount.setText("+" + (size - 3));
                } else {
                    mViewBg.setVisibility(INVISIBLE);
                    mTxtImgCount.setText("");
                }
            } else {
                // Unused slots become INVISIBLE rather than GONE, so the loaded images keep the
                // same size and position as in the three-image case. The counter is cleared
                // because an earlier refresh with more images may have set it.
                mViewBg.setVisibility(INVISIBLE);
                mTxtImgCount.setText("");
                // Here size is 1 or 2, because the empty case and size >= 3 are handled above. The
                // else branch therefore covers exactly two URLs.
                if (size == 1) {
                    mImg1.setVisibility(VISIBLE);
                    mImg2.setVisibility(INVISIBLE);
                    mImg3.setVisibility(INVISIBLE);
                    Glide.with(context).load(imageList.get(0)).apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place).error(R.mipmap.ic_square_place)
                            .centerCrop()).into(mImg1);
                } else {
                    mImg1.setVisibility(VISIBLE);
                    mImg2.setVisibility(VISIBLE);
                    mImg3.setVisibility(INVISIBLE);

                    Glide.with(context).load(imageList.get(0)).apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place).error(R.mipmap.ic_square_place)
                            .centerCrop()).into(mImg1);

                    Glide.with(context).load(imageList.get(1)).apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_square_place).error(R.mipmap.ic_square_place)
                            .centerCrop()).into(mImg2);
                }
            }

        }
    }
}
