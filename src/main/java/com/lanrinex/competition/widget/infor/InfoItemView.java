package com.lanrinex.competition.widget.infor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lanrinex.competition.R;

/**
 * @desc：消息项
 * <p>
 */
public class InfoItemView extends RelativeLayout {
    public static final int TAG_INDEX = 20200507;

    private Context mContext;

    private ImageView mImgIcon;
    private TextView mTxtName;
    private ImageView mImgArrow;
    private RelativeLayout mLayoutRedHot;
    private TextView mTxtNumber;

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_info_item_view, this);
        mContext = context;

        mImgIcon = findViewById(R.id.img_icon);
        mTxtName = findViewById(R.id.txt_title);
        mImgArrow = findViewById(R.id.img_arrow);
        mLayoutRedHot = findViewById(R.id.layout_red_dot);
        mTxtNumber = findViewById(R.id.txt_number);
    }

    /**
     * Sets the icon, the title and the initial badge in one call. The title is resolved through
     * the constructor's context.
     */
    public void _initialize(@DrawableRes int imgIcon,
                            @StringRes int txtName,
                            int messageCount) {
        mImgIcon.setImageResource(imgIcon);
        mTxtName.setText(mContext.getString(txtName));
        updateInfo(messageCount);
    }

    /**
     * Positive counts replace the arrow with a badge capped at "99+": 7 shows "7", 150 shows
     * "99+". Zero or less shows the arrow.
     */
    public void updateInfo(int messageCount) {
        if (messageCount > 0) {
            mImgArrow.setVisibility(INVISIBLE);
            mLayoutRedHot.setVisibility(VISIBLE);
            mTxtNumber.setText(messageCount > 99 ? "99+" : String.valueOf(messageCount));
        } else {
            mLayoutRedHot.setVisibility(INVISIBLE);
            mImgArrow.setVisibility(VISIBLE);
        }
    }

    /**
     * Same visibility as updateInfo(0). The number text is left as it was.
     */
    public void reset() {
        mImgArrow.setVisibility(VISIBLE);
        mLayoutRedHot.setVisibility(INVISIBLE);
    }
}
