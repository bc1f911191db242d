/*
 * Shows followed users as rows with a round-cropped avatar and nickname, built on the clickable
 * base adapter. Rows get the shared click listener only if an item listener is already set when
 * their view is created, and each bind stores the row's position in a view tag. The listener and
 * the tag key come from the base class and are read on click.
 */
package com.lanrinex.competition.rv.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.rv.adapter.BaseClickableRecyclerAdapter;
import com.lanrinex.competition.rv.vh.mine.FollowAitHolder;

public class FollowAitAdapter extends BaseClickableRecyclerAdapter<FollowAitHolder, MineFocusEntity.FocusBean.ListBean>{

    public FollowAitAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FollowAitHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View rootView = getLayoutInflater().inflate(R.layout.layout_follow_ait_item, viewGroup, false);
        if (rootView != null) {
            // Checked only at creation: views created before a listener is set stay unclickable
            // until recreated.
            if (mIProxyOnItemClickListener != null) {
                rootView.setOnClickListener(mOnClickListener);
            }
        }

        return new FollowAitHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowAitHolder followAitHolder, int position) {

        if (followAitHolder == null || followAitHolder.itemView == null) return;

        // position is stored under this tag key for the click handling
        followAitHolder.itemView.setTag(TAG_KEY_FOR_INDEX, position);

        MineFocusEntity.FocusBean.ListBean itemData = getDataList().get(position);

        // The default avatar shows both while loading and when loading fails.
        Glide.with(getContext())
                .load(itemData.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default)
                        .centerCrop())
                .into(followAitHolder.mImgGroupsLogo);
        // A null or empty nickname shows as blank text rather than the previous row's name.
        followAitHolder.mTxtGroupsName.setText(TextUtils.isEmpty(itemData.getNickname()) ? "" : itemData.getNickname());

    }
}
