/*
 * Serves the create-group screen: loading a page of the user's fans, loading a page of a team's
 * members, and creating a group from a chosen member list. Each call forwards its arguments to
 * mModelMeta, composes with RxSchedulers.io_main, registers with mRxManager and reports success or
 * failure to mViewMeta. None of the subscribers overrides _handleError, so errors get only the
 * base subscriber's handling and no view callback from here.
 */
package com.lanrinex.competition.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.CreateGroupEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.mvp.contract.CreateGroupContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;

public class CreateGroupPresenterImpl extends CreateGroupContract.Presenter {


    @Override
    public void queryFansList(final boolean isRefresh, final String accountId, int currentPage) {
        // isRefresh goes both to the model and back to the success callback; the failure callback
        // receives only the entity.
        mRxManager.add(mModelMeta.queryMineFansList(isRefresh, accountId, currentPage)
                        .compose(RxSchedulers.<BaseEntity<MineFansEntity>>io_main())
                        .subscribeWith(new BaseSubscriber<MineFansEntity>() {

                            @Override
                            public void _handleSuccess(BaseEntity<MineFansEntity> mineFansEntityBaseEntity) {
                                mViewMeta.onQueryFansListCallback(isRefresh, mineFansEntityBaseEntity);
                            }

                            @Override
                            public void _handleFailure(BaseEntity<MineFansEntity> mineFansEntityBaseEntity) {
                                mViewMeta.onQueryFansListErrorCallback(mineFansEntityBaseEntity);
                            }
                        })
        );
    }

    @Override
    public void queryMemberList(final boolean isRefresh, final String accountId, final String teamId, final int currentPage) {
        // Unlike the fans query, the failure callback here also receives isRefresh, so both
        // outcomes carry the flag.
        mRxManager.add(mModelMeta.queryMemberList(isRefresh, accountId, teamId,currentPage)
                        .compose(RxSchedulers.<BaseEntity<MineFansEntity.FansBean>>io_main())
                        .subscribeWith(new BaseSubscriber<MineFansEntity.FansBean>(){

                            @Override
                            public void _handleSuccess(BaseEntity<MineFansEntity.FansBean> fansBeanBaseEntity) {
                                mViewMeta.onQueryMemberListCallback(isRefresh, fansBeanBaseEntity);
                            }

                            @Override
                            public void _handleFailure(BaseEntity<MineFansEntity.FansBean> fansBeanBaseEntity) {
                                mViewMeta.onQueryMemberListFailedCallback(isRefresh, fansBeanBaseEntity);
                            }
                        })
        );
    }

    @Override
    public void createGroups(MaterialDialog dialog, String tname, String owner, String members) {
        // The group is created with a fixed greeting text and the last two arguments are always 0;
        // only the name, owner and members come from the caller. members is passed on as a single
        // string, just as received. A progress subscriber tied to dialog is used, unlike in the
        // two list queries.
        mRxManager.add(mModelMeta.createGroup(tname, owner, members, "快来一起开黑啊~", 0, 0)
                        .compose(RxSchedulers.<BaseEntity<CreateGroupEntity>>io_main())
                        .subscribeWith(new BaseProgressSubscriber<CreateGroupEntity>(dialog,false) {

                            @Override
                            public void _handleSuccess(BaseEntity<CreateGroupEntity> createGroupEntityBaseEntity) {
                                mViewMeta.onCreateGroupsCallback(createGroupEntityBaseEntity);
                            }

                            @Override
                            public void _handleFailure(BaseEntity<CreateGroupEntity> createGroupEntityBaseEntity) {
                                mViewMeta.onCreateGoupsFailedCallback(createGroupEntityBaseEntity);
                            }
                        })
        );
    }
}
