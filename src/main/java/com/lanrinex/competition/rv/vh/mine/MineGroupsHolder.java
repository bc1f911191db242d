/*
 * Shows one joined-group entry. createView inflates the row and binds the logo and name fields,
 * and showData writes only the group name from getTname into the text view.
 */
package com.lanrinex.competition.rv.vh.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.mine.MineGroupsEntity;
import com.lanrinex.competition.rv.adapter.cube.ViewHolderBase;

/**
 * 类描述： 我加入的
 */
public class MineGroupsHolder extends ViewHolderBase<MineGroupsEntity.ListBean> {
    @BindView(R.id.img_groups_logo)
    ImageView mImgGroupsLogo;
    @BindView(R.id.txt_groups_name)
    TextView mTxtGroupsName;

    @Override
    public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // With attachToRoot false, the parent supplies only layout parameters, and the view is
        // returned unattached for the caller to add.
        View view = layoutInflater.inflate(R.layout.layout_mine_groups_item, viewGroup, false);
        // Binding must come after inflation because it looks up the fields inside view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showData(int position, MineGroupsEntity.ListBean itemData) {
        mTxtGroupsName.setText(itemData.getTname());
    }
}
