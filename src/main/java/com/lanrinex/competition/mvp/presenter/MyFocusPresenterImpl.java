/*
 * Loads the list of users the account follows, filtered by a type and paged, and follows or
 * unfollows a user from that list. Each request runs through RxSchedulers.io_main() with a
 * BaseSubscriber, and its subscription is handed to mRxManager. The view's callbacks receive the
 * request arguments back with each result.
 */
package com.lanrinex.competition.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.mvp.contract.MyFocusContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;

public class MyFocusPresenterImpl extends MyFocusContract.Presenter {

    @Override
    public void queryFocusList(boolean isRefresh, String userId, int type, int currentPage) {
        // isRefresh is not sent to the model. Both callbacks get isRefresh and currentPage back,
        // so a failure can still be matched to the page it was for.
        mRxManager.add(mModelMeta.queryFocusList(userId, type, currentPage)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<MineFocusEntity>() {

                    @Override
                    public void _handleSuccess(BaseEntity<MineFocusEntity> baseEntity) {
                        mViewMeta.onQueryFocusListCallback(isRefresh, currentPage, baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<MineFocusEntity> baseEntity) {
                        mViewMeta.onQueryFocusListFailedCallback(isRefresh, currentPage, baseEntity);
                    }
                }));
    }

    @Override
    public void toggleFollowStatus(MaterialDialog progressDialog, String userId, String friendId, int actionType, int position) {
        // This matches the fans screen: actionType and position go back unchanged to the view, and
        // position is never sent to the server.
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
