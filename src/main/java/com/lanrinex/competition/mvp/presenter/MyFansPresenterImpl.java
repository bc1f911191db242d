/*
 * Loads the user's fans list page by page and follows or unfollows a user from that list. Each
 * request runs through RxSchedulers.io_main() with a BaseSubscriber, and its subscription is
 * handed to mRxManager. Results reach mViewMeta together with the arguments the view needs to
 * place them.
 */
package com.lanrinex.competition.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.mvp.contract.MyFansContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;

public class MyFansPresenterImpl extends MyFansContract.Presenter {

    @Override
    public void queryFansList(boolean isRefresh, String userId, int currentPage) {
        // Unlike the other list presenters, isRefresh is sent to the model as well as passed back
        // to the view on success.
        mRxManager.add(mModelMeta.queryMineFansList(isRefresh, userId, currentPage)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<MineFansEntity>() {

                    @Override
                    public void _handleSuccess(BaseEntity<MineFansEntity> baseEntity) {
                        mViewMeta.onQueryFansListCallback(isRefresh, baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<MineFansEntity> baseEntity) {
                        // The failure callback gets only the entity, not isRefresh.
                        mViewMeta.onQueryFansListErrorCallback(baseEntity);
                    }
                }));
    }

    @Override
    public void toggleFollowStatus(MaterialDialog progressDialog, String userId, String friendId, int actionType, int position) {
        // Only userId, friendId and actionType go to the model. actionType and position come back
        // unchanged in both callbacks, so the view can tie the result to a row.
        mRxManager.add(mModelMeta.toggleFollowStatus(userId, friendId, actionType)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<RelationActionEntity>() {
                    @Override
                    public void _handleSuccess(BaseEntity<RelationActionEntity> baseEntity) {
                        mViewMeta.onToggleFollowStatusCallback(actionType, baseEntity, position);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<RelationActionEntity> baseEntity) {
                        mViewMeta.onToggleFollowStatusFailedCallback(actionType, baseEntity, position);
                    }
                }));
    }
}
