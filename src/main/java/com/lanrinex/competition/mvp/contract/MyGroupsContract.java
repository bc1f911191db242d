package com.lanrinex.competition.mvp.contract;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineGroupsEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface MyGroupsContract {
    interface View extends BaseView {
        void onGroupsListCallback(boolean refresh, BaseEntity<MineGroupsEntity> resultData);
        void onGroupsListErrorCallback(BaseEntity<MineGroupsEntity> resultData);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<MineGroupsEntity>> queryGroupsList(String userId, int page);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryGroupsList(boolean refresh, String userId, int page);

        @Override
        public void onPreHandle() {}
    }
}
