/*
 * Loads the account's groups page by page through mModelMeta. The request runs through
 * RxSchedulers.io_main(), its subscription is handed to mRxManager, and the outcome goes to
 * mViewMeta.
 */
package com.lanrinex.competition.mvp.presenter;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineGroupsEntity;
import com.lanrinex.competition.mvp.contract.MyGroupsContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;

public class MyGroupsPresenterImpl extends MyGroupsContract.Presenter {

    @Override
    public void queryGroupsList(boolean isRefresh,String accountId, int currentPage) {
        // isRefresh stays local and is not part of the request, only of the success callback.
        mRxManager.add(mModelMeta.queryGroupsList(accountId,currentPage)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<MineGroupsEntity>() {

                    @Override
                    public void _handleSuccess(BaseEntity<MineGroupsEntity> baseEntity) {
                        mViewMeta.onGroupsListCallback(isRefresh,baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<MineGroupsEntity> baseEntity) {
                        // The failure callback gets only the entity, without isRefresh.
                        mViewMeta.onGroupsListErrorCallback(baseEntity);
                    }
                }));
    }

}
