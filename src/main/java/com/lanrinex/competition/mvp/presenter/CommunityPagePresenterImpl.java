/*
 * Loads and updates the community feed: refreshing one item's status, paging the post list,
 * following a game and praising a post, each through mModelMeta, with results sent to mViewMeta.
 * Only the list query reshapes data before the view sees it: a concatMap step rewrites @-mentions
 * in each post so the content shows names instead of account ids. Every request goes through
 * RxSchedulers.io_main and is registered with mRxManager. The position, isRefresh and
 * followBehavior arguments are captured and handed back with the result, so the view can match it
 * to the item or request that asked.
 */
package com.lanrinex.competition.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.CommunityPageContract;
import com.lanrinex.competition.net.ApiAlias;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.PatternUtils;
import com.lanrinex.competition.widget.community.CommunityFollowLayout;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class CommunityPagePresenterImpl extends CommunityPageContract.Presenter {

    @Override
    public void refreshItemStatus(String id, String type, final int position) {
        // position reaches only the success callback; the failure callback gets just the entity.
        mRxManager.add(mModelMeta.refreshInfoItem(id, type)
                .compose(RxSchedulers.<BaseEntity<HomeInfoRefreshEntity>>io_main())
                .subscribeWith(new BaseSubscriber<HomeInfoRefreshEntity>() {

                    @Override
                    public void _handleSuccess(BaseEntity<HomeInfoRefreshEntity> homeInfoRefreshEntityBaseEntity) {
                        mViewMeta.onRefreshItemStatusCallback(homeInfoRefreshEntityBaseEntity,position);

                    }

                    @Override
                    public void _handleFailure(BaseEntity<HomeInfoRefreshEntity> homeInfoRefreshEntityBaseEntity) {
                        mViewMeta.onRefreshItemStatusFailedCallback(homeInfoRefreshEntityBaseEntity);
                    }
                }));
    }

    @Override
    public void queryCommunityPageList(Context context, final boolean isRefresh,int gameType,int gameId, int offset) {
        // The mention rewrite sits in concatMap ahead of the io_main compose, so the subscriber
        // only ever receives the rewritten response.
        mRxManager.add(mModelMeta.queryCommunityList(gameType,gameId, offset)
                        .concatMap(new Function<BaseEntity<CommunityListEntity>, Publisher<BaseEntity<CommunityListEntity>>>() {

                            @Override
                            public Publisher<BaseEntity<CommunityListEntity>> apply(BaseEntity<CommunityListEntity> t)
                                    throws Exception {
                                // A response that is not a success, or that carries no list items,
                                // is passed on unchanged, keeping its original code and message
                                // for the subscriber.
                                if (null == t || !TextUtils.equals(t.getCode(), ApiAlias.SUCCESS)
                                        || t.getData() == null || t.getData().getList() == null
                                        || t.getData().getList().isEmpty()){
                                    return Flowable.just(t);
                                }

                                // Items are changed in place and collected into a new list, in the
                                // same order, which then replaces the original list.
                                List<CommunityListEntity.ListBean> list = new ArrayList<>();
                                int dataCount = t.getData().getList().size();
                                for (int i = 0; i < dataCount; i++) {
                                    CommunityListEntity.ListBean itemBean = t.getData().getList().get(i);
                                    // A post whose at_json is null counts as having no mentions
                                    // and is added as it is.
                                    int atCount = itemBean.getAt_json() == null ? 0 : itemBean.getAt_json().size();
                                    for (int j = 0; j < atCount; j++) {
                                        UserModel userModel = itemBean.getAt_json().get(j);
                                        // Each mention needs both fields: the id locates the @id
                                        // token in the content, and the name replaces it.
                                        String accountId = userModel.getUser_id();
                                        String accountName = userModel.getUser_name();
                                        // Whatever matches formatPattern(name) gets an "@" prefix,
                                        // and the model keeps the prefixed name. formatPattern
                                        // escapes the name both as the regex and as the
                                        // replacement, so '$' or '\' in the name are copied.
                                        accountName = accountName.replaceAll(PatternUtils.formatPattern(accountName),"@"+PatternUtils.formatPattern(accountName));
                                        userModel.setUser_name(accountName);
                                        // Every "@"+accountId in the content becomes the prefixed
                                        // name, copied as written. If the name is now "@Tom" and
                                        // the id is 42, "hi @42" becomes "hi @Tom". An id that is
                                        // a prefix of another, such as 4 and 42, does not match
                                        // inside the longer token.
                                        itemBean.setContent(itemBean.getContent().replaceAll("@"+accountId+"(?!\\d)",PatternUtils.formatPattern(accountName)));
                                    }
                                    list.add(itemBean);
                                }
                                t.getData().setList(list);
                                // The same entity t is emitted after its list is swapped, so its
                                // code and message are unchanged.
                                return Flowable.just(t);
                            }
                        })
                .compose(RxSchedulers.<BaseEntity<CommunityListEntity>>io_main())
                .subscribeWith(new BaseSubscriber<CommunityListEntity>() {
                    @Override
                    public void _handleSuccess(BaseEntity<CommunityListEntity> baseEntity) {
                        // Success hands the view only the data part, not the whole entity,
                        // together with isRefresh.
                        mViewMeta.onQueryCallback(isRefresh, baseEntity.getData());
                    }

                    @Override
                    public void _handleFailure(BaseEntity<CommunityListEntity> baseEntity) {
                        // Server failures and errors both end in onQueryErrorCallback(isRefresh);
                        // only the log line differs, so the view has one error path for both.
                        LogUtils.i("#############error=== " + baseEntity.getMessage().toString());
                        mViewMeta.onQueryErrorCallback(isRefresh);
                    }

                    @Override
                    public void _handleError(TYAppException lxException) {
                        super._handleError(lxException);
                        LogUtils.i("#############error=== error ~");
                        mViewMeta.onQueryErrorCallback(isRefresh);
                    }
                }));
    }

    @Override
    public void startFollow(MaterialDialog dialog, String accountId,int gameId, final CommunityFollowLayout.FollowBehavior followBehavior) {
        // Uses a progress subscriber bound to dialog. followBehavior is returned only with a
        // success, so the view knows which follow action was confirmed.
        mRxManager.add(mModelMeta.followGame(accountId,gameId)
                .compose(RxSchedulers.<BaseEntity<Boolean>>io_main())
                .subscribeWith(new BaseProgressSubscriber<Boolean>(dialog, false) {

                    @Override
                    public void _handleSuccess(BaseEntity<Boolean> booleanBaseEntity) {
                        mViewMeta.onFollowStatusCallback(booleanBaseEntity,followBehavior);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<Boolean> booleanBaseEntity) {
                        mViewMeta.onFollowStatusFailedCallback(booleanBaseEntity);
                    }
                }));
    }

    @Override
    public void handlePraisePosts(MaterialDialog dialog, final String accountId, int type, String postsId,final int position) {
        // position is returned only on success; on failure the view receives just the entity.
        mRxManager.add(mModelMeta.praisePosts(accountId, type,postsId)
                .compose(RxSchedulers.<BaseEntity<Boolean>>io_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {

                    @Override
                    public void _handleSuccess(BaseEntity<Boolean> booleanBaseEntity) {
                        mViewMeta.onPraisePostsCallback(booleanBaseEntity,position);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<Boolean> booleanBaseEntity) {
                        mViewMeta.onPraisePostsFailedCallback(booleanBaseEntity);
                    }
                }));
    }
}
