/*
 * Feeds the home tab: refreshing one info item, loading the first home screen and paging the
 * information list. queryHomeList fires two requests and zips them into one HomeListEntity, taking
 * lunbo, top_match and top_post from the first and the news list from the second, so the view
 * receives a single combined result. The other calls map straight onto one model request and a
 * pair of view callbacks. All requests are composed with RxSchedulers.io_main and registered with
 * mRxManager.
 */
package com.lanrinex.competition.mvp.presenter;

import android.text.TextUtils;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.HomeItemContract;
import com.lanrinex.competition.net.ApiAlias;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

public class HomeItemPreImpl extends HomeItemContract.Presenter {

    @Override
    public void onPreHandle() {

    }

    @Override
    public void refreshInfoItem(String id, String type) {
        // _handleFailure is empty, so only a success reaches the view from this request.
        mRxManager.add(mModelMeta.refreshInfoItem(id, type)
                        .compose(RxSchedulers.<BaseEntity<HomeInfoRefreshEntity>>io_main())
                        .subscribeWith(new BaseSubscriber<HomeInfoRefreshEntity>() {

                            @Override
                            public void _handleSuccess(BaseEntity<HomeInfoRefreshEntity> homeInfoRefreshEntityBaseEntity) {
                                mViewMeta.onRefreshInfoItemCallback(homeInfoRefreshEntityBaseEntity);
                            }

                            @Override
                            public void _handleFailure(BaseEntity<HomeInfoRefreshEntity> homeInfoRefreshEntityBaseEntity) {
                            }
                        })
        );
    }

    @Override
    public void queryHomeList(String tag, boolean isSortByTime, int gameId) {
        // Both requests ask for page 1 with the refresh flag true, so this always loads the first
        // page. zip waits until each source has emitted a response and pairs them. If either
        // request errors, the combined stream errors and _handleError runs.
        mRxManager.add(
                Flowable.zip(mModelMeta.queryHomeList(true, tag, 1, gameId),
                        mModelMeta.queryHomeInformationList(true, tag, 1, isSortByTime, gameId),
                        new BiFunction<BaseEntity<HomeListEntity>, BaseEntity<HomeListEntity.NewsListBean>,
                                BaseEntity<HomeListEntity>>() {
                            @Override
                            public BaseEntity<HomeListEntity> apply(BaseEntity<HomeListEntity> homeListEntity,
                                                                    BaseEntity<HomeListEntity.NewsListBean> newsListBeanBaseEntity)
                                    throws Exception {
                                // The merged entity is always marked ApiAlias.SUCCESS, even when
                                // one or both halves failed; a failed half just leaves its fields
                                // unset. For example, if the home list succeeds and the news
                                // request returns another code, lunbo, top_match and top_post are
                                // filled and news_list stays unset.
                                BaseEntity<HomeListEntity> baseEntity = new BaseEntity<>();
                                HomeListEntity resultEntity = new HomeListEntity();
                                baseEntity.setCode(ApiAlias.SUCCESS);
                                if (homeListEntity != null &&
                                        TextUtils.equals(homeListEntity.getCode(), ApiAlias.SUCCESS) &&
                                        homeListEntity.getData() != null) {
                                    resultEntity.setLunbo(homeListEntity.getData().getLunbo());
                                    resultEntity.setTop_match(homeListEntity.getData().getTop_match());
                                    resultEntity.setTop_post(homeListEntity.getData().getTop_post());
                                }
                                // The news response's data object is used whole as news_list.
                                if (newsListBeanBaseEntity != null && TextUtils.equals(newsListBeanBaseEntity.getCode(), ApiAlias.SUCCESS) && newsListBeanBaseEntity.getData() != null) {
                                    resultEntity.setNews_list(newsListBeanBaseEntity.getData());
                                }
                                baseEntity.setData(resultEntity);
                                return baseEntity;
                            }
                        }).compose(RxSchedulers.<BaseEntity<HomeListEntity>>io_main()).subscribeWith(new BaseSubscriber<HomeListEntity>() {
                    @Override
                    public void _handleSuccess(BaseEntity<HomeListEntity> homeListEntityBaseEntity) {
                        mViewMeta.onQueryHomeListCallback(homeListEntityBaseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<HomeListEntity> homeListEntityBaseEntity) {
                        // A failure passes null while an error passes the exception, so the view
                        // can tell the two apart by the argument.
                        mViewMeta.onQueryHomeListErrorCallback(null);
                    }

                    @Override
                    public void _handleError(TYAppException lxException) {
                        super._handleError(lxException);
                        mViewMeta.onQueryHomeListErrorCallback(lxException);
                    }
                }));
    }

    @Override
    public void queryInformationList(final boolean isSortOrLoadMore, String tag, int pageNumber, boolean isSortByTime, int gameId) {
        // isSortOrLoadMore is sent to the model and echoed to every callback. A failure passes
        // null in place of an exception, as queryHomeList does.
        mRxManager.add(mModelMeta.queryHomeInformationList(isSortOrLoadMore, tag, pageNumber, isSortByTime, gameId)
                .compose(RxSchedulers.<BaseEntity<HomeListEntity.NewsListBean>>io_main())
                .subscribeWith(new BaseSubscriber<HomeListEntity.NewsListBean>() {

                    @Override
                    public void _handleSuccess(BaseEntity<HomeListEntity.NewsListBean> newsListBeanBaseEntity) {
                        mViewMeta.onQueryHomeInformationListCallback( isSortOrLoadMore,newsListBeanBaseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<HomeListEntity.NewsListBean> newsListBeanBaseEntity) {
                        mViewMeta.onQueryHomeInformationListErrorCallback(isSortOrLoadMore,null);
                    }

                    @Override
                    public void _handleError(TYAppException lxException) {
                        super._handleError(lxException);
                        mViewMeta.onQueryHomeInformationListErrorCallback(isSortOrLoadMore, lxException);
                    }
                }));
    }
}
