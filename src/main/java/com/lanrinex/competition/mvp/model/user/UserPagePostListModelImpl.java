/*
 * Serves a user's home page: it loads that user's posts, follows or unfollows them, uploads
 * images, edits profile fields, likes posts and refreshes a single feed item. Each method is a
 * stateless pass-through to the shared API that returns an unsubscribed Flowable, so the presenter
 * sets request order and threading. Several of these calls repeat ones in other models, so a
 * change to the API reaches those models as well.
 */
package com.lanrinex.competition.mvp.model.user;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.contract.UserPagePostListContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class UserPagePostListModelImpl implements UserPagePostListContract.Model {
    @Override
    public Flowable<BaseEntity<UserEntity>> queryUserPagePostList(String accountId, int offset, boolean isRefresh) {
        // Posts are paged by offset rather than by page number, and the response body is a
        // UserEntity.
        return RetrofitClient.getInstance().getApi().queryPostList(accountId, offset);
    }

    @Override
    public Flowable<BaseEntity<RelationActionEntity>> toggleFollowStatus(String accountId, String facountid, int type) {
        return RetrofitClient.getInstance().getApi().toggleFollowStatus(accountId, facountid, type);
    }

    @Override
    public Flowable<BaseEntity<UploadImg>> uploadFile(List<MultipartBody.Part> fileList) {
        return RetrofitClient.getInstance().getApi().uploadFile(fileList);
    }

    @Override
    public Flowable<BaseEntity<String>> updateAccountName(String nickName, String avatar, String introduction, String gender) {
        return RetrofitClient.getInstance().getApi().updateAccountInfo(nickName,avatar,introduction,gender);
    }

    @Override
    public Flowable<BaseEntity<Boolean>> praisePosts(String accountId, int type, String postId) {
        // type is passed through unchanged, so nothing in this code tells a like from an unlike.
        return RetrofitClient.getInstance().getApi().praisePosts(accountId, type, postId);
    }

    @Override
    public Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String id, String type) {
        // Both id and type are sent as strings here.
        return RetrofitClient.getInstance().getApi().refreshInfoItem(id, type);
    }
}
