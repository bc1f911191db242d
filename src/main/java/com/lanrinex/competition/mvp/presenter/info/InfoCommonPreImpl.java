/*
 * Loads the info items for an account and a type, and rewrites the mention tokens in each item's
 * comment and content before the view sees them. The model's queryInfoList stream passes through a
 * concatMap that changes each entity in place. It is then composed with RxSchedulers.io_main and
 * subscribed with a BaseSubscriber, which sends success or failure to mViewMeta. The subscription
 * is registered with mRxManager, and no state is kept here between calls.
 */
package com.lanrinex.competition.mvp.presenter.info;

import android.text.TextUtils;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.info.InfoCommonEntity;
import com.lanrinex.competition.mvp.contract.info.InfoCommonContract;
import com.lanrinex.competition.net.ApiAlias;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;
import com.lanrinex.competition.util.PatternUtils;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class InfoCommonPreImpl extends InfoCommonContract.Presenter {

    @Override
    public void queryInfoList(final boolean isRefresh, String accountId, int type) {
        mRxManager.add(mModelMeta.queryInfoList(accountId, type)
                .concatMap(new Function<BaseEntity<List<InfoCommonEntity>>, Publisher<BaseEntity<List<InfoCommonEntity>>>>() {
                    @Override
                    public Publisher<BaseEntity<List<InfoCommonEntity>>> apply(BaseEntity<List<InfoCommonEntity>> listBaseEntity) throws Exception {
                        if (listBaseEntity != null && TextUtils.equals(listBaseEntity.getCode(), ApiAlias.SUCCESS)
                                && listBaseEntity.getData() != null && !listBaseEntity.getData().isEmpty()) {

                            int size = listBaseEntity.getData().size();
                            List<InfoCommonEntity> infoList = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                InfoCommonEntity infoCommonEntity = listBaseEntity.getData().get(i);
                                // The flag is taken from the raw comment before any mention
                                // rewriting, so it depends only on whether the server sent a
                                // non-empty comment.
                                infoCommonEntity.setAtByComment(!TextUtils.isEmpty(infoCommonEntity.getComment()));

                                // Each entry of comment_at_json has its user_name rewritten and
                                // stored back on the UserModel. Every "@" + userId token in the
                                // comment is then replaced with the rewritten name, one mentioned
                                // user at a time.
                                if (infoCommonEntity.getComment_at_json() != null && !infoCommonEntity.getComment_at_json().isEmpty()) {
                                    int commentAtSize = infoCommonEntity.getComment_at_json().size();
                                    for (int j = 0; j < commentAtSize; j++) {
                                        UserModel userModel = infoCommonEntity.getComment_at_json().get(j);
                                        String userName = userModel.getUser_name();
                                        String userId = userModel.getUser_id();
                                        userName = userName.replaceAll(PatternUtils.formatPattern(userName), "@" + PatternUtils.formatPattern(userName));
                                        userModel.setUser_name(userName);

                                        if (!TextUtils.isEmpty(infoCommonEntity.getComment())) {
                                            // The "(?!\\d)" lookahead stops a shorter id from
                                            // matching inside a longer one. With userId "12", the
                                            // comment "hi @12 and @123" changes only the first
                                            // token, because "@123" has a digit after "@12". When
                                            // the comment is empty this is skipped, but the name
                                            // is still rewritten.
                                            infoCommonEntity.setComment(infoCommonEntity.getComment().replaceAll("@" + userId + "(?!\\d)", PatternUtils.formatPattern(userName)));
                                        }
                                    }
                                }
                                // The same rewrite runs for post_at_json against content,
                                // separately from the comment. A user listed in both lists is
                                // rewritten once in each.
                                if (infoCommonEntity.getPost_at_json() != null && !infoCommonEntity.getPost_at_json().isEmpty()) {
                                    int postAtSize = infoCommonEntity.getPost_at_json().size();
                                    for (int j = 0; j < postAtSize; j++) {
                                        UserModel userModel = infoCommonEntity.getPost_at_json().get(j);
                                        String userName = userModel.getUser_name();
                                        String userId = userModel.getUser_id();
                                        userName = userName.replaceAll(PatternUtils.formatPattern(userName), "@" + PatternUtils.formatPattern(userName));
                                        userModel.setUser_name(userName);

                                        if (!TextUtils.isEmpty(infoCommonEntity.getContent())) {
                                            infoCommonEntity.setContent(infoCommonEntity.getContent().replaceAll("@" + userId + "(?!\\d)", PatternUtils.formatPattern(userName)));
                                        }
                                    }
                                }
                                infoList.add(infoCommonEntity);
                            }
                            // infoList holds the same entity objects in the same order, so setData
                            // swaps the list without dropping or reordering items.
                            listBaseEntity.setData(infoList);
                            return Flowable.just(listBaseEntity);
                        }
                        return Flowable.just(listBaseEntity);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<List<InfoCommonEntity>>() {
                    @Override
                    public void _handleSuccess(BaseEntity<List<InfoCommonEntity>> val) {
                        mViewMeta.onQueryInfoListCallback(isRefresh, val);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<List<InfoCommonEntity>> val) {
                        mViewMeta.onQueryInfoListFailedCallback(isRefresh, val);
                    }
                })
        );
    }
}
