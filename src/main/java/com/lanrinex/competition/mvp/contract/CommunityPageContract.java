package com.lanrinex.competition.mvp.contract;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;
import com.lanrinex.competition.widget.community.CommunityFollowLayout;

import io.reactivex.Flowable;

public interface CommunityPageContract {
    interface View extends BaseView {
        void onQueryCallback(boolean refresh, CommunityListEntity resultData);

        void onQueryErrorCallback(boolean refresh);

        void onPraisePostsCallback(BaseEntity<Boolean> resultData, int position);

        void onPraisePostsFailedCallback(BaseEntity<Boolean> resultData);

        void onFollowStatusCallback(BaseEntity<Boolean> resultData, CommunityFollowLayout.FollowBehavior followBehavior);

        void onFollowStatusFailedCallback(BaseEntity<Boolean> resultData);

        void onRefreshItemStatusCallback(BaseEntity<HomeInfoRefreshEntity> resultData, int position);

        void onRefreshItemStatusFailedCallback(BaseEntity<HomeInfoRefreshEntity> resultData);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<CommunityListEntity>> queryCommunityList(int gameType,int gameId,int offset);

        Flowable<BaseEntity<Boolean>> praisePosts(String accountId, int type, String postId);

        Flowable<BaseEntity<Boolean>> followGame(String accountId, int gameId);

        Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String id, String type);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onPreHandle() {}

        public abstract void queryCommunityPageList(Context context, boolean isRefresh, int gameType,int gameId,int offset);
        public abstract void handlePraisePosts(MaterialDialog dialog, String accountId, int type, String postId, int position);
        public abstract void startFollow(MaterialDialog dialog, String accountId, int gameId,CommunityFollowLayout.FollowBehavior followBehavior);
        public abstract void refreshItemStatus(String id, String type, int position);
    }
}
