/*
 * Shows one follower entry. createView inflates the row, binds the annotated fields and keeps the
 * parent's context. showData then loads the avatar, sets the nickname, and turns the relation code
 * into a selected state and a label. A tap on the follow area changes nothing locally; it posts a
 * FansFollowStatusEvent with the item and its position on the default EventBus. createView must
 * run before showData, because showData uses the context and views it sets up.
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
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.event.mine.FansFollowStatusEvent;
import com.lanrinex.competition.rv.adapter.cube.ViewHolderBase;
import com.lanrinex.competition.widget.TyClickLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述： 我的粉丝
 */
public class MineFansHolder extends ViewHolderBase<MineFansEntity.FansBean.ListBean> {

    @BindView(R.id.img_groups_logo)
    ImageView mImgGroupsLogo;
    @BindView(R.id.txt_groups_name)
    EmojiAppCompatTextView mTxtGroupsName;
    @BindView(R.id.txt_follow)
    TextView mTxtFollow;
    @BindView(R.id.layout_follow)
    TyClickLayout mLayoutFollow;
    /**
     * Taken from the parent in createView and used for the Glide load and string lookups; it is
     * null until createView runs.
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
    public void showData(int position, MineFansEntity.FansBean.ListBean itemData) {
        Glide.with(mContext).load(itemData.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default).centerCrop()).into(mImgGroupsLogo);
        mTxtGroupsName.setText(itemData.getNickname());
        // Both the layout and the text are selected whenever the relation is not "1". For example,
        // "2", "3" or null all give selected, while "1" gives unselected.
        mLayoutFollow.setSelected(!TextUtils.equals(String.valueOf(1), itemData.getRelation()));
        mTxtFollow.setSelected(!TextUtils.equals(String.valueOf(1), itemData.getRelation()));
        mTxtFollow.setText(getRelationStr(itemData.getRelation()));
        // Each bind replaces the callback, so a recycled row posts this call's itemData and
        // position, not those of the item it showed before.
        mLayoutFollow.setProxyClickLayoutCallback(view -> EventBus.getDefault().post(new FansFollowStatusEvent(itemData, position)));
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
        // Any other code, null or an empty string included, falls back to the same plain follow
        // label as "2".
        return mContext.getString(R.string.txt_follow);
    }

}
