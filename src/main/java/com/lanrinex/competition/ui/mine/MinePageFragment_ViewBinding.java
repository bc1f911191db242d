/*
 * Binds MinePageFragment's six view fields: the constructor finds each view in source by id and
 * casts it with findRequiredViewAsType, which reports the field name when the view is missing or
 * of the wrong type. unbind nulls those fields and drops the fragment reference.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

public class MinePageFragment_ViewBinding implements Unbinder {

    private MinePageFragment        target;

    public MinePageFragment_ViewBinding(MinePageFragment target, View source) {
        this.target = target;

        target.        mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
        target.        mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgAvatar'", RoundedImageView.class);
        target.        mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", EmojiAppCompatTextView.class);
        target.        mLayoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'mLayoutSetting'", TyClickLayout.class);
        target.        mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.        mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MinePageFragment        target = this.target;
        // The target is cleared on the first unbind, so a second call fails here rather than
        // running quietly.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLayoutTitle = null;
        target.mImgAvatar = null;
        target.mTxtUserName = null;
        target.mLayoutSetting = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }

}
