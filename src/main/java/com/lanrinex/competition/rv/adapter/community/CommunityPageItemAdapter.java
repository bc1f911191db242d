/*
 * Feeds a vlayout linear section that shows either community posts or a single status row. The
 * current CommunityItemPageState drives every view decision. getItemViewType returns its type for
 * every position, and getItemCount returns 1 unless the state is NORMAL. onCreateViewHolder then
 * inflates the loading, empty, error or post layout to match. Callers switch states through
 * togglePageState and load posts through the refreshList overloads, which also record the classify
 * code used to hide badges. Other calls patch single rows in place after praise or comment
 * changes, and row positions are written into view tags at bind time.
 */
package com.lanrinex.competition.rv.adapter.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyAvatarClickCallback;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.rv.vh.community.CommunityEmptyHolder;
import com.lanrinex.competition.rv.vh.community.CommunityErrorHolder;
import com.lanrinex.competition.rv.vh.community.CommunityItemHolder;
import com.lanrinex.competition.rv.vh.community.CommunityLoadingHolder;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.community.CommunitySegmentLayout;
import com.lanrinex.competition.widget.emoji.richtext.TextCommonUtils;
import com.lanrinex.competition.widget.img.ImgSquareAdapterProxy;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

import java.util.List;

public class CommunityPageItemAdapter extends BaseCommunityDelegateAdapter<BaseViewHolder, CommunityListEntity.ListBean> {
    /**
     * View type codes. They equal the type values of the matching CommunityItemPageState constants
     * (0 to 3), which getItemViewType returns.
     */
    private final int TYPE_LOADING;
    private final int TYPE_NONE;
    private final int TYPE_ERROR;
    private final int TYPE_NORMAL;
    /**
     * Decides the shape of every row. A null value is turned back into LOADING on read by
     * getItemViewType and getPageState.
     */
    private CommunityItemPageState mPageState;
    private FragmentManager mFragmentManager;
    private SparseBooleanArray mBooleanArray;
    /**
     * Integer classify code from the last refreshList call, compared with LATEST's type to hide
     * badges, starting at 1. It is kept apart from mClassify.
     */
    private int mCommunityClassify;
    private IProxyAvatarClickCallback<CommunityListEntity.ListBean> mIProxyAvatarClickCallback;
    /**
     * Enum classify used only for the empty-state hint. getClassify falls back to POPULAR while it
     * is null.
     */
    private CommunitySegmentLayout.CommunityClassify mClassify;


    public CommunityPageItemAdapter(FragmentManager fragmentManager, Context context) {
        super(context);
        TYPE_LOADING = 0;
        TYPE_NONE = 1;
        TYPE_ERROR = 2;
        TYPE_NORMAL = 3;
        mCommunityClassify = 1;
        mFragmentManager = fragmentManager;
        mBooleanArray = new SparseBooleanArray();
        // Starting in LOADING makes the list show one loading row before any data arrives.
        mPageState = CommunityItemPageState.LOADING;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType ignores its argument, so each branch here tests the current page state
        // rather than the passed view type.
        if (getItemViewType(viewType) == TYPE_LOADING) {
            View itemView = getLayoutInflater().inflate(R.layout.layout_community_loading, parent,
                    false);
            return new CommunityLoadingHolder(itemView);
        }
        if (getItemViewType(viewType) == TYPE_NONE) {
            View itemView = getLayoutInflater().inflate(R.layout.layout_community_error, parent,
                    false);
            // Empty and error rows take the shared click listener only when a delegate item
            // listener has been set.
            if (itemView != null && mIDelegateItemClickListener != null)
                itemView.setOnClickListener(mOnClickListener);
            return new CommunityEmptyHolder(itemView);
        }
        if (getItemViewType(viewType) == TYPE_ERROR) {
            View itemView = getLayoutInflater().inflate(R.layout.layout_community_disconnect, parent,
                    false);
            if (itemView != null && mIDelegateItemClickListener != null)
                itemView.setOnClickListener(mOnClickListener);
            return new CommunityErrorHolder(itemView);
        }
        View itemView = getLayoutInflater().inflate(R.layout.layout_community_page_item, parent,
                false);
        CommunityItemHolder holder = new CommunityItemHolder(itemView);
        // The comment area, praise area, whole row and content text all share one listener. Bind
        // tags each of these views with the row position.
        if (itemView != null && mIDelegateItemClickListener != null) {
            holder.mLayoutComment.setOnClickListener(mOnClickListener);
            holder.mLayoutPraise.setOnClickListener(mOnClickListener);
            itemView.setOnClickListener(mOnClickListener);
            holder.mTxtContent.setOnClickListener(mOnClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {

        if (baseHolder != null && baseHolder.itemView != null) {
            baseHolder.itemView.setTag(TAG_KEY_FOR_INDEX, position); // every row, the error row included
            if (baseHolder instanceof CommunityItemHolder) {
                // With no posts there is nothing to read at the position, so binding stops after
                // the row tag.
                if (getDataList().isEmpty()) return;
                CommunityItemHolder holder = (CommunityItemHolder) baseHolder;
                if (holder == null) return;
                holder.itemView.setTag(TAG_KEY_FOR_INDEX, position);
                holder.mLayoutComment.setTag(TAG_KEY_FOR_INDEX, position);
                holder.mLayoutPraise.setTag(TAG_KEY_FOR_INDEX, position);
                holder.mTxtContent.setTag(TAG_KEY_FOR_INDEX, position);

                // The divider is hidden on the first row, e.g. position 0 gets GONE and position 1
                // gets VISIBLE.
                holder.mViewLine.setVisibility(position <= 0 ? View.GONE : View.VISIBLE);
                CommunityListEntity.ListBean entity = getDataList().get(position);
                // A new listener is made on each bind so it captures this row's position and
                // entity. Fast repeat clicks are dropped because onFastClick does nothing.
                holder.mImgPosterHead.setOnClickListener(new LimitHintsListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (mIProxyAvatarClickCallback != null) {
                            mIProxyAvatarClickCallback.onClickAvatar(position, entity);
                        }
                    }

                    @Override
                    protected void onFastClick() {

                    }
                });
                // The default avatar shows both while the image loads and when loading fails.
                Glide.with(getContext())
                        .load(entity.getAvatar())
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default).centerCrop())
                        .into(holder.mImgPosterHead);
                holder.mTxtPosterName.setText(entity.getNickname());
                // Badges are always hidden in the latest classify. Otherwise a flag or is_top of
                // exactly "1" shows them, and any other value, null included, hides them.
                holder.mTxtEssence.setVisibility(isLatestType() ? View.GONE : TextUtils.equals(String.valueOf(1), entity.getFlag()) ? View.VISIBLE : View.GONE);
                holder.mTxtTop.setVisibility(isLatestType() ? View.GONE : TextUtils.equals(String.valueOf(1), entity.getIs_top()) ? View.VISIBLE : View.GONE);
                holder.mTxtTime.setText(entity.getCreatedtime());
                holder.mTxtTitle.setVisibility(TextUtils.isEmpty(entity.getTitle()) ? View.GONE : View.VISIBLE);
                holder.mTxtTitle.setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
                if (TextUtils.isEmpty(entity.getContent())) {
                    holder.mTxtContent.setVisibility(View.GONE);
                } else {

                    holder.mTxtContent.setVisibility(View.VISIBLE);
                    // Content goes to _convert along with its at_json data and a touchable span.
                    // The span's normal and pressed colors are the same and its click does
                    // nothing.
                    holder.mTxtContent.setText(TextCommonUtils._convert(new QMUITouchableSpan(ContextCompat.getColor(getContext(), R.color.c2dcbff),
                            ContextCompat.getColor(getContext(), R.color.c2dcbff), 0, 0) {
                        @Override
                        public void onSpanClick(View widget) {

                        }
                    }, entity.getContent(), entity.getAt_json()));
                }

                // A fresh image proxy is built on each bind for the attachment grid, with
                // mFragmentManager handed on to it.
                holder.mImagesLayout.refresh(new ImgSquareAdapterProxy(mFragmentManager, entity.getAttachment(), getContext()));
                // The praise icon follows isPost_follow, which refreshList(int, boolean) flips.
                holder.mImgPraise.setImageResource(entity.isPost_follow() ? R.mipmap.icon_praise_true : R.mipmap.ic_praise);
                holder.mTxtShare.setText(entity.getShare());
                holder.mTxtComment.setText(entity.getCountcomments());
                holder.mTxtPraise.setText(entity.getCountlikes());

            } else if (baseHolder instanceof CommunityEmptyHolder) {
                CommunityEmptyHolder holder = (CommunityEmptyHolder) baseHolder;
                if (holder == null) return;
                holder.itemView.setTag(TAG_KEY_FOR_INDEX, position);
                // The hint is set only in NONE. ACTIVITY uses its own string, while other
                // classifies append their name to hint_no, e.g. POPULAR's name while mClassify is
                // unset.
                if (getPageState() == CommunityItemPageState.NONE) {
                    holder.mTxtHint.setText(getClassify() == CommunitySegmentLayout.CommunityClassify.ACTIVITY ? getContext().getString(R.string.hint_community_none_active) : getContext().getString(R.string.hint_no) + getClassify().getName());
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Restores LOADING if the state was cleared, so a type is always returned.
        if (mPageState == null) {
            mPageState = CommunityItemPageState.LOADING;
        }
        return mPageState.type;
    }


    @Override
    public int getItemCount() {
        // Any non-NORMAL state shows exactly one status row whatever the data list holds.
        if (getPageState() != CommunityItemPageState.NORMAL) return 1;
        return super.getItemCount();
    }

    private boolean isLatestType() {
        return mCommunityClassify == CommunitySegmentLayout.CommunityClassify.LATEST.getType();
    }

    public boolean isErrorOrNoneState() {
        // Tells whether the single row is an empty or failure row rather than a loading row or
        // posts.
        return mPageState != null && (getPageState() == CommunityItemPageState.NONE || getPageState() == CommunityItemPageState.ERROR);
    }


    public CommunityItemPageState getPageState() {
        if (mPageState == null) {
            mPageState = CommunityItemPageState.LOADING;
        }
        return mPageState;
    }

    /**
     * Flips the praise flag and moves the like count by one, e.g. "12" becomes "13" when praised
     * and "11" when unpraised. countlikes must be a decimal integer string, or Integer.parseInt
     * throws NumberFormatException. position must index the data list.
     */
    public void refreshList(int position, boolean isPraise) {
        getDataList().get(position).setPost_follow(isPraise);
        int temp = Integer.parseInt(getDataList().get(position).getCountlikes());
        getDataList().get(position).setCountlikes(String.valueOf(isPraise ? ++temp : --temp));
        notifyItemChanged(position);
    }


    /**
     * Only counts that arrive non-empty overwrite the row's values, so a partial update keeps the
     * other count. The row is redrawn either way.
     */
    public void refreshItemStatus(int position, HomeInfoRefreshEntity entity) {
        if (entity == null) return;
        LogUtils.i("###---->" + entity.toString());
        if (!TextUtils.isEmpty(entity.getCountcomments())) {
            getDataList().get(position).setCountcomments(entity.getCountcomments());
        }

        if (!TextUtils.isEmpty(entity.getCountlikes())) {
            getDataList().get(position).setCountlikes(entity.getCountlikes());
        }

        notifyItemChanged(position);
    }

    /**
     * classify is stored after the base refresh and decides badge visibility at the next bind.
     */
    public void refreshList(List<CommunityListEntity.ListBean> data, int classify) {
        super.refreshList(data);
        mCommunityClassify = classify;
    }


    /**
     * Same as above for the overload that takes a refresh flag. The new classify only affects rows
     * bound afterwards.
     */
    public void refreshList(boolean isRefresh, List<CommunityListEntity.ListBean> data, int classify) {
        super.refreshList(isRefresh, data);
        mCommunityClassify = classify;
    }

    public void setIProxyAvatarClickCallback(IProxyAvatarClickCallback<CommunityListEntity.ListBean> iProxyAvatarClickCallback) {
        mIProxyAvatarClickCallback = iProxyAvatarClickCallback;
    }

    public void setClassify(CommunitySegmentLayout.CommunityClassify classify) {
        mClassify = classify;
    }

    public CommunitySegmentLayout.CommunityClassify getClassify() {
        if (mClassify == null) return CommunitySegmentLayout.CommunityClassify.POPULAR;
        return mClassify;
    }

    /**
     * Ignores null and repeats of the current state, so notifyDataSetChanged runs only on a real
     * change. Leaving NORMAL calls resetDataSet before the redraw, while entering NORMAL keeps the
     * data list as is.
     */
    public void togglePageState(CommunityItemPageState state) {
        if (state != null && mPageState != state) {
            mPageState = state;
            if (mPageState != CommunityItemPageState.NORMAL) resetDataSet();
            notifyDataSetChanged();
        }

    }

    /**
     * Adds nothing beyond the base recycling.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * type feeds getItemViewType and must stay equal to the TYPE_ codes above. onCreateViewHolder
     * picks its layouts itself rather than reading idsLayout.
     */
    public enum CommunityItemPageState {
        //加载中(占位显示)
        LOADING(0, R.layout.layout_community_loading, "拼命加载中..."),
        //空布局(暂无数据)
        NONE(1, R.layout.layout_community_error, "空空如也~~"),
        //错误布局(加载失败)
        ERROR(2, R.layout.layout_community_error, "加载失败，点击重新加载~~"),
        //正常数据显示
        NORMAL(3, R.layout.layout_community_page_item, "很正经~~");

        public int type;
        public int idsLayout;
        public String hint;

        CommunityItemPageState(int type, int idsLayout, String hint) {
            this.type = type;
            this.idsLayout = idsLayout;
            this.hint = hint;
        }
    }
}
