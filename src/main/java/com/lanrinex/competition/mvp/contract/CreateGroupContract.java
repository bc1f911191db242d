package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.CreateGroupEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface CreateGroupContract {
    interface View extends BaseView {
        void onCreateGroupsCallback(BaseEntity<CreateGroupEntity> resultData);

        void onCreateGoupsFailedCallback(BaseEntity<CreateGroupEntity> resultData);

        void onQueryFansListCallback(boolean refresh,BaseEntity<MineFansEntity> resultData);

        void onQueryFansListErrorCallback(BaseEntity<MineFansEntity> resultData);

        void onQueryMemberListCallback(boolean refresh,BaseEntity<MineFansEntity.FansBean> resultData);

        void onQueryMemberListFailedCallback(boolean refresh,BaseEntity<MineFansEntity.FansBean> resultData);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<CreateGroupEntity>> createGroup(String tname, String owner,String members,String msg,int magree,int joinmode);

        Flowable<BaseEntity<MineFansEntity>> queryMineFansList(boolean refresh, String userId,int page);

        Flowable<BaseEntity<MineFansEntity.FansBean>> queryMemberList(boolean refresh, String userId, String groupId,int page);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void createGroups(MaterialDialog dialog, String tname, String owner,String members);

        public abstract void queryFansList(boolean refresh, String userId,int page);

        public abstract void queryMemberList(boolean refresh, String userId, String groupId,int page);

        @Override
        public void onPreHandle() {
        }
    }
}
