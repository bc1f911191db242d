/*
 * Drives a RecyclerView profile page. Row 0 is a header, in either the own-profile layout or
 * another user's layout with fan and follow counts and a follow button. The remaining rows are
 * either that user's posts or a single loading, error or empty row. The page status and the stored
 * profile decide both the row count and each row's type, so callers load data through refreshData
 * and switch states through togglePageState, and each of these redraws the whole list. Post rows
 * tag their clickable views with the post-list index rather than the adapter position. refreshList
 * and refreshItemStatus patch one post in place and redraw only its row, which sits one below its
 * index because of the header.
 */
package com.lanrinex.competition.rv.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.callback.IProxyAvatarClickCallback;
import com.lanrinex.competition.callback.IProxyMineHeaderActionCallback;
import com.lanrinex.competition.callback.IProxyUserHeaderActionCallback;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.rv.adapter.BaseClickableRecyclerAdapter;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.rv.vh.community.CommunityEmptyHolder;
import com.lanrinex.competition.rv.vh.community.CommunityItemHolder;
import com.lanrinex.competition.rv.vh.community.CommunityLoadingHolder;
import com.lanrinex.competition.rv.vh.user.MinePageHeadHolder;
import com.lanrinex.competition.rv.vh.user.UserPageHeadHolder;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.emoji.richtext.TextCommonUtils;
import com.lanrinex.competition.widget.img.ImgSquareAdapterProxy;

import java.util.ArrayList;
import java.util.List;

public class UserPageAdapter extends BaseClickableRecyclerAdapter<BaseViewHolder, UserEntity.PostsBean> {

    /**
     * Profile shown in the header and reused as the author of every post row; only a refreshing
     * refreshData call replaces it, and while it is null the header binds nothing.
     */
    private UserEntity mUserEntity;
    /**
     * Posts shown after the header, created lazily by getPostList or refreshData so readers never
     * see null; list index i is drawn at adapter position i + 1.
     */
    private List<UserEntity.PostsBean> mPostList;

    private IProxyAvatarClickCallback<UserEntity.PostsBean> mIProxyAvatarClickCallback;

    /**
     * Each header callback is handed to the header holder's constructor, so setting it after the
     * header row has been created does not reach that holder.
     */
    private IProxyMineHeaderActionCallback mIProxyMineHeaderActionCallback;
    private IProxyUserHeaderActionCallback mIProxyUserHeaderActionCallback;


    /**
     * View types: the header is always position 0, and exactly one of the other four types fills
     * the rest of the list, chosen by mUserPageStatus.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_ITEM_LOADING = 1;
    private final int TYPE_ITEM_NORMAL = 2;
    private final int TYPE_ITEM_ERROR = 3;
    private final int TYPE_ITEM_EMPTY = 4;

    /**
     * Chooses the header layout and holder, and the wording of the empty-state hint.
     */
    private boolean mIsMinePage;

    /**
     * Starts as LOADING, so before any data arrives the list shows the header plus one loading
     * row.
     */
    private UserPageStatus mUserPageStatus;

    /**
     * Passed to each post's image grid proxy when the row is bound.
     */
    private FragmentManager mFragmentManager;

    private SparseBooleanArray mBooleanArray =new SparseBooleanArray();

    public UserPageAdapter(Context context,boolean isMinePage,FragmentManager fragmentManager) {
        super(context);
        mIsMinePage = isMinePage;
        mUserPageStatus = UserPageStatus.LOADING;
        mFragmentManager = fragmentManager;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = null;
        // A view type of 0 gives the header.
        if (getItemViewType(viewType) == TYPE_HEAD) {
            if (mIsMinePage) {
                layout = getLayoutInflater().inflate(R.layout.layout_mine_page_head, parent, false);
                return new MinePageHeadHolder(layout, mIProxyMineHeaderActionCallback);
            }
            layout = getLayoutInflater().inflate(R.layout.layout_user_page_head, parent, false);
            return new UserPageHeadHolder(layout, mIProxyUserHeaderActionCallback);
        } else if (getItemViewType(viewType) == TYPE_ITEM_ERROR) {
            layout = getLayoutInflater().inflate(R.layout.layout_community_disconnect, parent, false);
            // Error and empty rows are only made clickable when an item click listener has been
            // registered on the base adapter.
            if (layout != null && mIProxyOnItemClickListener != null) {
                layout.setOnClickListener(mOnClickListener);
            }
            // The error row reuses the loading holder type with the disconnect layout.
            return new CommunityLoadingHolder(layout);
        } else if (getItemViewType(viewType) == TYPE_ITEM_EMPTY) {
            layout = getLayoutInflater().inflate(R.layout.layout_community_error, parent, false);
            if (layout != null && mIProxyOnItemClickListener != null) {
                layout.setOnClickListener(mOnClickListener);
            }
            return new CommunityEmptyHolder(layout);
        } else if (getItemViewType(viewType) == TYPE_ITEM_NORMAL) {
            layout = getLayoutInflater().inflate(R.layout.layout_community_page_item, parent, false);
            CommunityItemHolder communityItemHolder = new CommunityItemHolder(layout);
            // A post row routes clicks from the whole row, the comment area, the praise area, the
            // content text and the place view through one listener; each of these views gets the
            // post index as a tag when it is bound.
            if (layout != null && mIProxyOnItemClickListener != null) {
                communityItemHolder.mLayoutComment.setOnClickListener(mOnClickListener);
                communityItemHolder.mLayoutPraise.setOnClickListener(mOnClickListener);
                layout.setOnClickListener(mOnClickListener);
                communityItemHolder.mTxtContent.setOnClickListener(mOnClickListener);
                communityItemHolder.mLayoutPlace.setOnClickListener(mOnClickListener);
            }
            return communityItemHolder;
        } else {
            layout = getLayoutInflater().inflate(R.layout.layout_community_loading, parent, false);
            return new CommunityLoadingHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder.itemView != null) {
            holder.itemView.setTag(TAG_KEY_FOR_INDEX, position); // error and empty rows too; post rows reset it below
            if (getItemViewType(position) == TYPE_HEAD) {//头部
                // The header stays unbound until refreshData has stored a profile, for example
                // while the first load is still running.
                if (getUserEntity() == null) {
                    return;
                }
                if (mIsMinePage) {
                    MinePageHeadHolder minePageHeadHolder = (MinePageHeadHolder) holder;
                    Glide.with(getContext()).load(getUserEntity().getAvatar()).apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_avatar_default)
                            .error(R.mipmap.ic_avatar_default).centerCrop()).into(minePageHeadHolder.mImgUserAvatar);
                    minePageHeadHolder.mTxtUserName.setText(getUserEntity().getNickname());
                    minePageHeadHolder.mTxtIntroduce.setText(TextUtils.isEmpty(getUserEntity().getIntroduction()) ?
                            getContext().getString(R.string.hint_input_self_introduction) : getUserEntity().getIntroduction());

                } else {
                    UserPageHeadHolder userPageHeadHolder = (UserPageHeadHolder) holder;
                    if (userPageHeadHolder == null) {
                        return;
                    }
                    Glide.with(getContext()).load(getUserEntity().getAvatar()).apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_avatar_default)
                            .error(R.mipmap.ic_avatar_default).centerCrop()).into(userPageHeadHolder.mImgUserAvatar);
                    // The listener reads the profile when it is clicked, not when it is bound, so
                    // it opens whatever avatar is current then, and it ignores clicks while the
                    // avatar is not visible.
                    userPageHeadHolder.mImgUserAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            if (mIProxyUserHeaderActionCallback != null) {
                                mIProxyUserHeaderActionCallback.onViewHeadImg(getUserEntity().getAvatar());
                            }
                        }
                    });
                    userPageHeadHolder.mTxtUserName.setText(getUserEntity().getNickname());
                    userPageHeadHolder.mTxtIntroduce.setText(TextUtils.isEmpty(getUserEntity().getIntroduction()) ?
                            getContext().getString(R.string.hint_input_self_introduction) : getUserEntity().getIntroduction());
                    // Counts go through string resources with a placeholder, so 12 fans is shown
                    // in that resource's format rather than as a bare number.
                    userPageHeadHolder.mTxtFans.setText(getContext().getString(R.string.txt_fans_number,
                            String.valueOf(getUserEntity().getFans())));
                    userPageHeadHolder.mTxtFollow.setText(getContext().getString(R.string.txt_follow_number,
                            String.valueOf(getUserEntity().getFocus())));
                    // first is the follow area's visibility constant and second is the follow
                    // icon's selected state.
                    Pair<Integer, Boolean> pair = validateFollowStatus();
                    userPageHeadHolder.mLayoutFollow.setVisibility(pair.first);
                    userPageHeadHolder.mImgFollow.setSelected(pair.second);
                }
            } else if (getItemViewType(position) == TYPE_ITEM_NORMAL) {
                if (getUserEntity() == null || getPostList() == null || getPostList().isEmpty()) {
                    return;
                }
                CommunityItemHolder communityItemHolder = (CommunityItemHolder) holder;
                if (communityItemHolder == null) {
                    return;
                }
                // Clickable views get the post index, not the adapter position: position 3 maps to
                // post 2.
                communityItemHolder.itemView.setTag(TAG_KEY_FOR_INDEX, position - 1);
                communityItemHolder.mTxtContent.setTag(TAG_KEY_FOR_INDEX, position - 1);
                communityItemHolder.mLayoutComment.setTag(TAG_KEY_FOR_INDEX, position - 1);
                communityItemHolder.mLayoutPraise.setTag(TAG_KEY_FOR_INDEX, position - 1);
                communityItemHolder.mLayoutPlace.setTag(TAG_KEY_FOR_INDEX, position - 1);
                communityItemHolder.mViewLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                UserEntity.PostsBean bean = getPostList().get(position - 1);
                // Every post row shows the profile's avatar and nickname, not data from the post
                // itself.
                Glide.with(getContext()).load(getUserEntity().getAvatar()).apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default).centerCrop()).into(communityItemHolder.mImgPosterHead);
                communityItemHolder.mTxtPosterName.setText(getUserEntity().getNickname());
                // The essence and top badges appear only when the post's field is exactly the
                // string "1".
                communityItemHolder.mTxtEssence.setVisibility(TextUtils.equals(String.valueOf(1), bean.getFlag()) ? View.VISIBLE : View.GONE);
                communityItemHolder.mTxtTop.setVisibility(
                        TextUtils.equals(String.valueOf(1), bean.getIs_top()) ? View.VISIBLE : View.GONE);
                communityItemHolder.mTxtTime.setText(bean.getCreatedtime());
                communityItemHolder.mTxtTitle.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
                communityItemHolder.mTxtTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                if (TextUtils.isEmpty(bean.getContent())) {
                    communityItemHolder.mTxtContent.setVisibility(View.GONE);
                } else {
                    communityItemHolder.mTxtContent.setVisibility(View.VISIBLE);
                    // Content runs through TextCommonUtils with the post's at_json so mentions
                    // become colored touchable spans; the span's click handler does nothing, so a
                    // tap on the content text reaches the row listener set in onCreateViewHolder.
                    CharSequence charSequence = TextCommonUtils._convert(new QMUITouchableSpan(ContextCompat.getColor(getContext(), R.color.c2dcbff), ContextCompat.getColor(getContext(), R.color.c2dcbff), 0, 0) {
                        @Override
                        public void onSpanClick(View widget) {
                        }
                    }, bean.getContent(), bean.getAt_json());
                    communityItemHolder.mTxtContent.setText(charSequence);
                }


                // A new image-grid proxy is built on every bind, so a recycled row always shows
                // the attachments of the post now bound to it.
                communityItemHolder.mImagesLayout.refresh(new ImgSquareAdapterProxy(mFragmentManager, bean.getAttachment(), getContext()));

                communityItemHolder.mImgPraise.setImageResource(bean.isPost_follow() ? R.mipmap.icon_praise_true : R.mipmap.ic_praise);
                communityItemHolder.mTxtComment.setText(bean.getCountcomments());
                communityItemHolder.mTxtPraise.setText(bean.getCountlikes());
                // The place view appears only on the final row, and only when there are fewer than
                // four posts: with 3 posts the item count is 4, so position 3 shows it; with 4
                // posts no row shows it.
                communityItemHolder.mLayoutPlace.setVisibility(position == getItemCount() - 1
                        && getPostList() != null && getPostList().size() < 4 ? View.VISIBLE : View.GONE);
            } else if (getItemViewType(position) == TYPE_ITEM_EMPTY) {//数据为空
                CommunityEmptyHolder emptyHolder = (CommunityEmptyHolder) holder;
                if (emptyHolder == null) {
                    return;
                }
                if (emptyHolder.mTxtHint == null) {
                    return;
                }
                // Only the own-profile page overrides the hint; other pages keep the text from the
                // empty layout.
                if (mIsMinePage) {
                    emptyHolder.mTxtHint.setText(getContext().getString(R.string.hint_mine_none_post));
                }
            } else if (getItemViewType(position) == TYPE_ITEM_LOADING){
                CommunityLoadingHolder loadingHolder = (CommunityLoadingHolder) holder;
                if (loadingHolder == null) {
                    return;
                }
                loadingHolder.itemView.setTag(TAG_KEY_FOR_INDEX, position);
            }
        }
    }

    public void setIProxyAvatarClickCallback(IProxyAvatarClickCallback<UserEntity.PostsBean> IProxyAvatarClickCallback) {
        mIProxyAvatarClickCallback = IProxyAvatarClickCallback;
    }
    /**
     * isRefresh replaces the profile and clears old posts; otherwise the posts are appended, as a
     * further page, and the status becomes NORMAL. A refresh leaves the status unchanged, and
     * getItemCount only lists posts in NORMAL, so after a refresh the caller must switch to NORMAL
     * with togglePageState before posts appear. A null entity changes nothing and sends no
     * notification.
     */
    public void refreshData(boolean isRefresh, UserEntity entity) {
        if (mPostList == null) {
            mPostList = new ArrayList<>();
        }
        if (entity == null) {
            return;
        }

        if (isRefresh) {
            mUserEntity = entity;
            mPostList.clear();
        }else {
            mUserPageStatus = UserPageStatus.NORMAL;
        }

        // Example: a refresh with 10 posts leaves 10, a following append with 5 leaves 15, and a
        // refresh with none leaves 0.
        if ((entity.getPosts() == null || entity.getPosts().isEmpty()) && isRefresh) {
            mPostList.clear();
        } else {
            if (entity.getPosts() != null) {
                mPostList.addAll(entity.getPosts());
            }
        }

        notifyDataSetChanged();
    }

    public UserPageStatus getPageStatus() {
        return mUserPageStatus;
    }

    /**
     * Hides the follow area when nobody is signed in, when the profile or its relation is missing,
     * or when the profile is the signed-in account's own. Otherwise it is shown, left unselected
     * when relation_status is "0" or "2" and selected for any other value.
     */
    private Pair<Integer, Boolean> validateFollowStatus() {
        if (TextUtils.isEmpty(TYApplication.getInstance().getUserEntity().getAccountid())) {
            return new Pair<>(View.INVISIBLE, false);
        }

        if (getUserEntity() == null || getUserEntity().getRelation() == null) {
            return new Pair<>(View.INVISIBLE, false);
        }

        if (TextUtils.equals(TYApplication.getInstance().getUserEntity().getAccountid(), getUserEntity().getAccountid())) {
            return new Pair<>(View.INVISIBLE, false);
        }
        if (TextUtils.equals(getUserEntity().getRelation().getRelation_status(), String.valueOf(0)) ||
                TextUtils.equals(getUserEntity().getRelation().getRelation_status(), String.valueOf(2))) {
            return new Pair<>(View.VISIBLE, false);
        }
        return new Pair<>(View.VISIBLE, true);
    }

    /**
     * Lazily creates the list so callers can clear, size or index it without a null check.
     */
    public List<UserEntity.PostsBean> getPostList() {
        if (mPostList == null) {
            mPostList = new ArrayList<>();
        }
        return mPostList;
    }

    public UserEntity getUserEntity() {
        return mUserEntity;
    }

    @Override
    protected boolean isListData() {
        return false;
    }

    /**
     * Example: in NORMAL with 3 posts the count is 4, and with no posts it is 1, the header alone;
     * in any other state, or before a profile exists, it is 2, the header plus one status row.
     */
    @Override
    public int getItemCount() {
        return getUserEntity() != null && getPageStatus() == UserPageStatus.NORMAL ?
                getPostList().size() + 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        // EMPTY and any unlisted status both fall through to the empty row.
        switch (mUserPageStatus) {
            case LOADING:
                return TYPE_ITEM_LOADING;
            case ERROR:
                return TYPE_ITEM_ERROR;
            case NORMAL:
                return TYPE_ITEM_NORMAL;
            case EMPTY:
            default:
                return TYPE_ITEM_EMPTY;
        }

    }

    private void resetPostList() {
        getPostList().clear();
    }

    /**
     * Null is ignored. Switching to EMPTY also drops the stored posts, so a later NORMAL without
     * new data shows only the header.
     */
    public void togglePageState(UserPageStatus userPageStatus) {
        if (userPageStatus == null) {
            return;
        }
        mUserPageStatus = userPageStatus;

        if (mUserPageStatus == UserPageStatus.EMPTY) {
            resetPostList();
        }

        notifyDataSetChanged();
    }


    public enum UserPageStatus {
        LOADING,//正在加载
        NORMAL,//正常显示
        ERROR,//加载数据出错
        EMPTY//没有数据
    }


    /**
     * postIndex indexes the post list, so the row refreshed is postIndex + 1. Integer.parseInt throws
     * NumberFormatException if the like count is not a plain decimal integer. For example, "5"
     * becomes "6" when praising and "4" when unpraising.
     */
    public void refreshList(int postIndex,boolean isPraise){
        getPostList().get(postIndex).setPost_follow(isPraise);
        int count=Integer.parseInt(getPostList().get(postIndex).getCountlikes());
        getPostList().get(postIndex).setCountlikes(isPraise?String.valueOf(++count):String.valueOf(--count));
        notifyItemChanged(postIndex+1);
    }

    /**
     * 刷新此条目的评论,点赞状态
     */
    public void refreshItemStatus(int position, HomeInfoRefreshEntity homeInfoRefreshEntity) {
        if (homeInfoRefreshEntity==null){
            return;
        }
        // position is a post-list index: 2 updates the third post and redraws adapter row 3. An
        // empty count in the update keeps the stored value.
        if (position>=getPostList().size()){
            return;
        }
        LogUtils.i("###---->"+homeInfoRefreshEntity.toString());
        if (!TextUtils.isEmpty(homeInfoRefreshEntity.getCountcomments())){
            getPostList().get(position).setCountcomments(homeInfoRefreshEntity.getCountcomments());
        }
        if (!TextUtils.isEmpty(homeInfoRefreshEntity.getCountlikes())){
            getPostList().get(position).setCountlikes(homeInfoRefreshEntity.getCountlikes());
        }
        notifyItemChanged(position+1);
    }

    /**
     * Must be called before the header row is created, because the callback is passed to the
     * header holder's constructor.
     */
    public void setIProxyMineHeaderActionCallback(IProxyMineHeaderActionCallback iProxyMineHeaderActionCallback) {
        mIProxyMineHeaderActionCallback = iProxyMineHeaderActionCallback;
    }

    /**
     * Handed to the header holder when it is created; the avatar click listener reads this field
     * again at click time.
     */
    public void setIProxyUserHeaderActionCallback(IProxyUserHeaderActionCallback iProxyUserHeaderActionCallback) {
        mIProxyUserHeaderActionCallback = iProxyUserHeaderActionCallback;
    }
}
