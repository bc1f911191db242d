package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface MyFocusContract {
    interface View extends BaseView {
        void onQueryFocusListCallback(boolean refresh,int pageIndex,BaseEntity<MineFocusEntity> resultData);

        void onQueryFocusListFailedCallback(boolean refresh,int pageIndex,BaseEntity<MineFocusEntity> resultData);

        void onToggleFollowStatusCallback(int position, BaseEntity<RelationActionEntity> resultData, int status);

        void onToggleFollowStatusFailedCallback(int position, BaseEntity<RelationActionEntity> resultData, int status);

    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<MineFocusEntity>> queryFocusList(String userId, int page,int pageSize);

        Flowable<BaseEntity<RelationActionEntity>> toggleFollowStatus(String userId, String followId, int status);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryFocusList(boolean refresh,String userId, int page,int pageSize);

        public abstract void toggleFollowStatus(MaterialDialog dialog,String accountName, String gameId, int followStatus, int position);

        @Override
        public void onPreHandle() {}
    }
}
