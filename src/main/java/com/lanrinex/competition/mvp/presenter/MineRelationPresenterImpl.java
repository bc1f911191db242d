/*
 * Loads the data for the user-relation screen: the list of view-pager items and the fans list for
 * an account. Both requests run through RxSchedulers.io_main(), their subscriptions are handed to
 * mRxManager, and results go back to mViewMeta.
 */
package com.lanrinex.competition.mvp.presenter;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.RelationEntity;
import com.lanrinex.competition.mvp.contract.MineRelationContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;

public class MineRelationPresenterImpl extends MineRelationContract.Presenter {

    /**
     * Intentionally empty: this presenter needs no setup before its requests.
     */
    @Override
    public void onPreHandle() {
    }

    @Override
    public void initViewPagerItem(boolean isMySelf, String currentAccountId) {
        // Only an onNext consumer is given, and isMySelf is passed back to the view alongside the
        // item list it produced.
        mRxManager.add(mModelMeta.queryViewPagerItemList(isMySelf, currentAccountId)
                .compose(RxSchedulers.io_main())
                .subscribe(viewPagerItemList -> mViewMeta.onViewPagerItemCallback(isMySelf, viewPagerItemList)));
    }

    @Override
    public void queryFansList(String currentAccountId) {
        // No progress dialog is used. A failure entity goes to the error callback, not a separate
        // failure one.
        mRxManager.add(mModelMeta.queryMineFansList(currentAccountId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<RelationEntity>() {

                    @Override
                    public void _handleSuccess(BaseEntity<RelationEntity> baseEntity) {
                        mViewMeta.onQueryFansListCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<RelationEntity> baseEntity) {
                        mViewMeta.onQueryFansListErrorCallback(baseEntity);
                    }
                }));
    }


}
