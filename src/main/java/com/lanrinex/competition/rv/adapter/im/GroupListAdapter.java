/*
 * Lists fans as rows with avatar, nickname and a checkbox, for picking people to create a group or
 * to add to an existing one. A row click reaches handlePreClick, which checks isCanChecked and
 * then flips the row's checked flag in mBooleanArray and its entry in mSelectedArray, then rebinds
 * every row. Both arrays are keyed by adapter position, and onBindViewHolder reads the flag to
 * draw the checkbox. getSelectedPeople hands the selection array to the caller.
 */
package com.lanrinex.competition.rv.adapter.im;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.rv.adapter.BaseClickableRecyclerAdapter;
import com.lanrinex.competition.rv.vh.BaseViewHolder;

public class GroupListAdapter extends BaseClickableRecyclerAdapter<GroupListAdapter.GroupListHolder, MineFansEntity.FansBean.ListBean>{

    /**
     * Checked flag per adapter position; a position never put reads as false.
     */
    private SparseBooleanArray mBooleanArray = new SparseBooleanArray();
    private boolean mIsCreateGroup;

    /**
     * Selected beans under the same position keys as mBooleanArray; toggled on the same clicks, so
     * the two stay in step.
     */
    private SparseArray<MineFansEntity.FansBean.ListBean> mSelectedArray = new SparseArray<>();

    public GroupListAdapter(Context context,boolean isCreateGroup) {
        super(context);
        this.mIsCreateGroup = isCreateGroup;
    }

    @NonNull
    @Override
    public GroupListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = getLayoutInflater().inflate(R.layout.layout_mine_fans_group_item, viewGroup, false);
        if (rootView != null) {
            // Every row gets the click listener, whether or not an item listener has been set.
            rootView.setOnClickListener(mOnClickListener);
        }
        return new GroupListHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupListHolder groupListHolder, int position) {
        if (groupListHolder == null || groupListHolder.itemView == null) return;

        // An empty list returns early, before get(position) could throw.
        if (getDataList().isEmpty()) {
            return;
        }

        // position is stored under this tag key for the click handling
        groupListHolder.itemView.setTag(TAG_KEY_FOR_INDEX, position);

        MineFansEntity.FansBean.ListBean bean = getDataList().get(position);

        Glide.with(getContext())
                .load(bean.getAvatar()).apply(new RequestOptions()
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .centerCrop())
                .into(groupListHolder.mImgGroupsLogo);

        groupListHolder.mTxtGroupsName.setText(bean.getNickname());

        // A row that can't be checked keeps the checkbox's space (INVISIBLE) and drops any
        // selection at its position, so stale picks don't survive a rebind.
        if (isCanChecked(position)) {
            groupListHolder.mCheckBox.setVisibility(View.VISIBLE);
            groupListHolder.mCheckBox.setChecked(mBooleanArray.get(position,false));
        } else {
            groupListHolder.mCheckBox.setVisibility(View.INVISIBLE);
            mSelectedArray.remove(position);
        }
    }

    @Override
    protected void handlePreClick(int position) {
        super.handlePreClick(position);

        if (!isCanChecked(position)) return;

        // get without a default returns false for an unset key, so the first click on a row stores
        // true.
        mBooleanArray.put(position,!mBooleanArray.get(position));

        // Presence of the key decides the toggle: absent adds the bean, present removes it.
        if (mSelectedArray.indexOfKey(position) < 0) {
            mSelectedArray.put(position, getDataList().get(position));
        } else {
            mSelectedArray.remove(position);
        }
        // Rebinds all rows so each checkbox shows the flag just stored.
        notifyDataSetChanged();
    }

    // when adding to an existing group, members already in the team can't be picked
    private boolean isCanChecked(int position) {
        // In create mode every row is checkable; otherwise only rows whose getIn_team() is 0, e.g.
        // a bean with in_team 1 stays uncheckable.
        MineFansEntity.FansBean.ListBean bean = getDataList().get(position);
        if (mIsCreateGroup) {
            return true;
        } else {
            return !mIsCreateGroup && bean.getIn_team() == 0;
        }
    }

    /**
     * Returns the field itself, so callers see later clicks and any change they make alters the
     * adapter's selection.
     */
    public SparseArray<MineFansEntity.FansBean.ListBean> getSelectedPeople() {
        return mSelectedArray;
    }

    static class GroupListHolder extends BaseViewHolder {

        @BindView(R.id.img_groups_logo)
        ImageView mImgGroupsLogo;
        @BindView(R.id.txt_groups_name)
        TextView mTxtGroupsName;
        @BindView(R.id.checkbox)
        CheckBox mCheckBox;

        public GroupListHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
        }
    }
}
