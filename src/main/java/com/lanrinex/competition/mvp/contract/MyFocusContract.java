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

        void onToggleFollowStatusCallback(int actionType, BaseEntity<RelationActionEntity> resultData, int position);

        void onToggleFollowStatusFailedCallback(int actionType, BaseEntity<RelationActionEntity> resultData, int position);

    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<MineFocusEntity>> queryFocusList(String userId, int type,int page);

        Flowable<BaseEntity<RelationActionEntity>> toggleFollowStatus(String userId, String followId, int status);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryFocusList(boolean refresh,String userId, int type,int page);

        public abstract void toggleFollowStatus(MaterialDialog dialog,String userId, String followUserId, int actionType, int position);

        @Override
        public void onPreHandle() {}
    }
}
