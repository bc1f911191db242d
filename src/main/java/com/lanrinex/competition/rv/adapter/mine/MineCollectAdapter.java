/*
 * Shows collected items as rows whose content depends on the type string: type "1" rows show
 * nickname, the first attachment as thumbnail and rich text with at data, type "2" rows show
 * author, the purl image and an HTML title. toggle switches between the Collapsed and EXPAND
 * states and rebinds all rows, and the state decides whether each row's delete icon appears. The
 * content area and the delete icon share one click listener, each tagged with the row position.
 */
package com.lanrinex.competition.rv.adapter.mine;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.mine.MineCollectEntity;
import com.lanrinex.competition.rv.adapter.BaseClickableRecyclerAdapter;
import com.lanrinex.competition.rv.vh.mine.MineCollectHolder;

public class MineCollectAdapter extends BaseClickableRecyclerAdapter<MineCollectHolder, MineCollectEntity.ListBean> {


    public MineCollectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MineCollectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = getLayoutInflater().inflate(R.layout.layout_mine_collect_item, viewGroup, false);

        MineCollectHolder holder = new MineCollectHolder(rootView);

        if (rootView != null) {
            if (mIProxyOnItemClickListener != null) {
                // Listeners go on the two child views, not the row, and only if an item listener
                // exists when the holder is made.
                holder.mLayoutContent.setOnClickListener(mOnClickListener);
                holder.mImgDel.setOnClickListener(mOnClickListener);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MineCollectHolder mineCollectHolder, int position) {
        if (mineCollectHolder == null || mineCollectHolder.itemView == null) return;

        // An empty list returns before any tag is set or get(position) is called.
        if (getDataList().isEmpty()) return;

        // position is stored under this tag key for the click handling
        mineCollectHolder.mLayoutContent.setTag(TAG_KEY_FOR_INDEX, position);
        mineCollectHolder.mImgDel.setTag(TAG_KEY_FOR_INDEX, position);

        MineCollectEntity.ListBean itemData = getDataList().get(position);
        // A null entry returns after tagging, so a recycled row keeps its previous content.
        if (itemData == null) return;

        // The type is compared as text; any value other than "1" or "2" binds nothing beyond the
        // tags.
        if (TextUtils.equals(itemData.getType(), String.valueOf(1))) {
            Glide.with(getContext())
                    .load(itemData.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_avatar_default)
                            .error(R.mipmap.ic_avatar_default)
                            .centerCrop())
                    .into(mineCollectHolder.mImgAvatar);

            mineCollectHolder.mTxtName.setText(!TextUtils.isEmpty(itemData.getNickname()) ? itemData.getNickname() : "");
            // Only the first attachment is shown; a null or empty list hides the thumbnail with
            // GONE, so it takes no space.
            if (itemData.getAttachment() != null && !itemData.getAttachment().isEmpty()) {
                mineCollectHolder.mImgThumb.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(itemData.getAttachment().get(0))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_square_place)
                                .error(R.mipmap.ic_square_place)
                                .centerCrop())
                        .into(mineCollectHolder.mImgThumb);
            } else {
                mineCollectHolder.mImgThumb.setVisibility(View.GONE);
            }
            mineCollectHolder.mTxtContent.setRichText(itemData.getContent(), itemData.getAt_json(),null);

            // Delete icon shows only in EXPAND; the same rule is repeated in the type "2" branch.
            mineCollectHolder.mImgDel.setVisibility(mToggleListState == ToggleListState.Collapsed ? View.GONE : View.VISIBLE);

        } else if (TextUtils.equals(itemData.getType(), String.valueOf(2))) {
            Glide.with(getContext())
                    .load(itemData.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_avatar_default)
                            .error(R.mipmap.ic_avatar_default)
                            .centerCrop())
                    .into(mineCollectHolder.mImgAvatar);

            // A null or empty author shows as blank text.
            mineCollectHolder.mTxtName.setText(TextUtils.isEmpty(itemData.getAuthor()) ? "" : itemData.getAuthor());

            if (TextUtils.isEmpty(itemData.getPurl())) {
                mineCollectHolder.mImgThumb.setVisibility(View.GONE);
            } else {
                mineCollectHolder.mImgThumb.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(itemData.getPurl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_square_place)
                                .error(R.mipmap.ic_square_place)
                                .centerCrop())
                        .into(mineCollectHolder.mImgThumb);
            }

            // API 24 and up passes FROM_HTML_MODE_COMPACT; older versions only have the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mineCollectHolder.mTxtContent.setText(!TextUtils.isEmpty(itemData.getTitle()) ? Html.fromHtml(itemData.getTitle(), Html.FROM_HTML_MODE_COMPACT) : "");
            } else {
                mineCollectHolder.mTxtContent.setText(!TextUtils.isEmpty(itemData.getTitle()) ? Html.fromHtml(itemData.getTitle()) : "");
            }

            mineCollectHolder.mImgDel.setVisibility(mToggleListState == ToggleListState.Collapsed ? View.GONE : View.VISIBLE);

        }

    }

    /**
     * Rows start with the delete icon hidden.
     */
    private ToggleListState mToggleListState = ToggleListState.Collapsed;

    /**
     * Each call flips the state, so two calls return to Collapsed; every call rebinds all rows.
     */
    public void toggle() {
        if (mToggleListState == ToggleListState.Collapsed) {
            toggleEdit();
        } else {
            toggleClose();
        }
    }

    private void toggleEdit() {
        mToggleListState = ToggleListState.EXPAND;
        notifyDataSetChanged();
    }

    private void toggleClose() {
        mToggleListState = ToggleListState.Collapsed;
        notifyDataSetChanged();
    }

    enum ToggleListState {
        Collapsed,
        EXPAND
    }
}
