/*
 * Shows one followed-user entry in the same row layout as the fans list, with the same steps: bind
 * views, load the avatar, set the name, map the relation to a selected state and a label. A tap
 * posts a FocusFollowStatusEvent carrying the item and position on the default EventBus, and
 * handling is left to its subscriber. Unlike the fans row, it shows an empty name when the
 * nickname is null or empty. createView must run before showData, because the context and bound
 * views come from it.
 */
package com.lanrinex.competition.rv.vh.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.event.mine.FocusFollowStatusEvent;
import com.lanrinex.competition.rv.adapter.cube.ViewHolderBase;
import com.lanrinex.competition.widget.TyClickLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述： 我关注的
 */
public class MineFollowHolder extends ViewHolderBase<MineFocusEntity.FocusBean.ListBean> {
    @BindView(R.id.img_groups_logo)
    ImageView mImgGroupsLogo;
    @BindView(R.id.txt_groups_name)
    EmojiAppCompatTextView mTxtGroupsName;
    @BindView(R.id.txt_follow)
    TextView mTxtFollow;
    @BindView(R.id.layout_follow)
    TyClickLayout mLayoutFollow;

    /**
     * Set from the parent in createView and needed by showData for Glide and string resources; it
     * stays null until then.
     */
    private Context mContext;

    @Override
    public View createView(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.layout_mine_fans_item, viewGroup, false);
        ButterKnife.bind(this, view);
        mContext = viewGroup.getContext();
        return view;
    }

    @Override
    public void showData(int position, MineFocusEntity.FocusBean.ListBean itemData) {
        Glide.with(mContext).load(itemData.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default).centerCrop()).into(mImgGroupsLogo);
        // Both a null and an empty nickname become "", so the name view never receives null.
        mTxtGroupsName.setText(TextUtils.isEmpty(itemData.getNickname()) ? "" : itemData.getNickname());
        // The selected state is true for every relation other than "1". For example, "3" gives
        // selected with the mutual-follow label, and "1" gives unselected with the followed label.
        mLayoutFollow.setSelected(!TextUtils.equals(String.valueOf(1), itemData.getRelation()));
        mTxtFollow.setSelected(!TextUtils.equals(String.valueOf(1), itemData.getRelation()));
        mTxtFollow.setText(getRelationStr(itemData.getRelation()));
        // The listener is set on every bind and captures this call's item and position, so a
        // reused row never reports the item it displayed earlier.
        mLayoutFollow.setProxyClickLayoutCallback(view -> EventBus.getDefault().post(new FocusFollowStatusEvent(itemData, position)));
    }

    //1 已关注 2 未关注 3 互相关注
    private String getRelationStr(String relation) {
        if (TextUtils.equals(String.valueOf(1), relation)) {
            return mContext.getString(R.string.txt_has_follow);
        } else if (TextUtils.equals(String.valueOf(2), relation)) {
            return mContext.getString(R.string.txt_follow);
        } else if (TextUtils.equals(String.valueOf(3), relation)) {
            return mContext.getString(R.string.txt_each_follow);
        }
        // Unknown, null or empty codes fall back to the same follow label as "2".
        return mContext.getString(R.string.txt_follow);
    }
}
