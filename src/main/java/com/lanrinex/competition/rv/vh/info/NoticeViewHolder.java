/*
 * Fills one notice row with the update time, title and content of an InfoCommonEntity as plain
 * text. createView inflates the layout and binds the three TextViews, and showData needs that to
 * have happened first.
 */
package com.lanrinex.competition.rv.vh.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.info.InfoCommonEntity;
import com.lanrinex.competition.rv.adapter.cube.ViewHolderBase;

public class NoticeViewHolder extends ViewHolderBase<InfoCommonEntity> {
    private Context mContext;

    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_content)
    TextView mTxtContent;

    @Override
    public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // The row is inflated against the parent without being attached, as false requests.
        View view = layoutInflater.inflate(R.layout.layout_info_notice_item, viewGroup, false);
        ButterKnife.bind(this, view);
        mContext = viewGroup.getContext();
        return view;
    }

    @Override
    public void showData(int position, InfoCommonEntity itemData) {
        // The row shows getUpdate_time, whereas the other info rows show getCreatedtime.
        mTxtTime.setText(itemData.getUpdate_time());
        mTxtTitle.setText(itemData.getTitle());
        mTxtContent.setText(itemData.getContent());
    }
}
