/*
 * Presenter for a user page. It fetches the user's post list, refreshes one item's status, toggles
 * a follow, uploads an image, updates profile fields and sends a praise for a post. Each method
 * builds a request through mModelMeta, composes it with RxSchedulers.io_main and subscribes with a
 * BaseSubscriber or a BaseProgressSubscriber that is given the dialog. It then adds the
 * subscription to mRxManager. Results go to mViewMeta through a success and a failure callback.
 * Final parameters such as position, follow, avatar or isRefresh are captured and passed back to
 * the view. Only queryPostList changes the response, rewriting mention tokens in each post's
 * content.
 */
package com.lanrinex.competition.mvp.presenter.user;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.UserPagePostListContract;
import com.lanrinex.competition.net.ApiAlias;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;
import com.lanrinex.competition.util.PatternUtils;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.reactivestreams.Publisher;

public class UserPagePostListPresenterImpl extends UserPagePostListContract.Presenter {

    @Override
    public void refreshItemStatus(String id, String type, final int position) {
        mRxManager.add(mModelMeta.refreshInfoItem(id, type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<HomeInfoRefreshEntity>() {
                    @Override
                    public void _handleSuccess(BaseEntity<HomeInfoRefreshEntity> val) {
                        mViewMeta.onRefreshItemStatusCallback(val, position);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<HomeInfoRefreshEntity> val) {
                        mViewMeta.onRefreshItemStatusFailedCallback(val);
                    }
                })
        );
    }

    @Override
    public void queryPostList(String accountId, int offset, final boolean isRefresh) {
        mRxManager.add(mModelMeta.queryUserPagePostList(accountId, offset, true)
                .concatMap(new Function<BaseEntity<UserEntity>, Publisher<BaseEntity<UserEntity>>>() {
                    @Override
                    public Publisher<BaseEntity<UserEntity>> apply(BaseEntity<UserEntity> userEntityUserBaseEntity) throws Exception {
                        if (userEntityUserBaseEntity != null && TextUtils.equals(userEntityUserBaseEntity.getCode(), ApiAlias.SUCCESS)
                                && userEntityUserBaseEntity.getData() != null && userEntityUserBaseEntity.getData().getPosts() != null
                                && !userEntityUserBaseEntity.getData().getPosts().isEmpty()) {

                            List<UserEntity.PostsBean> list = new ArrayList<>();
                            int size = userEntityUserBaseEntity.getData().getPosts().size();
                            for (int i = 0; i < size; i++) {
                                UserEntity.PostsBean itemBean = userEntityUserBaseEntity.getData().getPosts().get(i);
                                // Every post is expected to carry a non-null at_json list and
                                // non-null content. A post with an empty at_json skips the inner
                                // loop and is added as is.
                                int atSize = itemBean.getAt_json().size();
                                for (int j = 0; j < atSize; j++) {
                                    UserModel userModel = itemBean.getAt_json().get(j);
                                    String userId = userModel.getUser_id();
                                    String accountName = userModel.getUser_name();
                                    // The name is rewritten and stored first. The content
                                    // replacement below then inserts the rewritten name. The "@" +
                                    // userId pattern is matched as a regular expression.
                                    accountName = accountName.replaceAll(PatternUtils.formatPattern(accountName), "@" + PatternUtils.formatPattern(accountName));
                                    userModel.setUser_name(accountName);

                                    // The loop runs once per mentioned user, so the content is
                                    // rewritten step by step. Each pass replaces all tokens of
                                    // that user. With userId "7", the content "@7 and @70" changes
                                    // only "@7", because the lookahead rejects a following digit.
                                    itemBean.setContent(itemBean.getContent().replaceAll("@" + userId + "(?!\\d)", PatternUtils.formatPattern(accountName)));
                                }
                                list.add(itemBean);
                            }
                            // The new list holds the same post objects in the original order, so
                            // positions stay the same for the view.
                            userEntityUserBaseEntity.getData().setPosts(list);
                            return Flowable.just(userEntityUserBaseEntity);
                        }
                        return Flowable.just(userEntityUserBaseEntity);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<UserEntity>() {
                    @Override
                    public void _handleSuccess(BaseEntity<UserEntity> val) {
                        mViewMeta.onPostListCallback(isRefresh, val);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UserEntity> val) {
                        mViewMeta.onPostListFailedCallback(isRefresh, val);
                    }

                    // The error goes to the base handling first. The view then gets the same
                    // failure callback as for a failure code, but with a null entity, so
                    // onPostListFailedCallback must accept null.
                    @Override
                    public void _handleError(TYAppException e) {
                        super._handleError(e);
                        mViewMeta.onPostListFailedCallback(isRefresh, null);
                    }
                })
        );
    }

    @Override
    public void toggleFollowStatus(MaterialDialog materialDialog, String originId, String targetId, final int follow) {
        mRxManager.add(mModelMeta.toggleFollowStatus(originId, targetId, follow)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<RelationActionEntity>(materialDialog, false) {
                    @Override
                    public void _handleSuccess(BaseEntity<RelationActionEntity> val) {
                        mViewMeta.onToggleFollowStatusCallback(follow, val);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<RelationActionEntity> val) {
                        mViewMeta.onToggleFollowStatusFailedCallback(follow, val);
                    }
                })
        );
    }

    @Override
    public void uploadImg(MaterialDialog materialDialog, List<MultipartBody.Part> filePart) {
        mRxManager.add(mModelMeta.uploadFile(filePart)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<UploadImg>(materialDialog, false) {
                    @Override
                    public void _handleSuccess(BaseEntity<UploadImg> val) {
                        mViewMeta.onUploadCallback(val);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<UploadImg> val) {
                        mViewMeta.onUploadFailedCallback(val);
                    }
                })
        );
    }

    @Override
    public void startUpdateAccountName(MaterialDialog materialDialog, String name, final String avatar, String signature, String gender) {
        mRxManager.add(mModelMeta.updateAccountName(name, avatar, signature, gender)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<String>(materialDialog, false) {
                    @Override
                    public void _handleSuccess(BaseEntity<String> val) {
                        mViewMeta.onUpdateCallback(avatar, val);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> val) {
                        mViewMeta.onUpdateFailedCallback(val);
                    }
                })
        );
    }

    @Override
    public void handlePraisePosts(MaterialDialog materialDialog, String accountId, int type, String postsId, final int position) {
        mRxManager.add(mModelMeta.praisePosts(accountId, type, postsId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {

                    @Override
                    public void _handleSuccess(BaseEntity<Boolean> val) {
                        mViewMeta.onPraisePostsCallback(val, position);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<Boolean> val) {
                        mViewMeta.onPraisePostsFailedCallback(val);
                    }
                })
        );
    }
}
