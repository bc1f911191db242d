package com.lanrinex.competition.mvp.contract;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ViewPagerItem;
import com.lanrinex.competition.entity.mine.RelationEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

public interface MineRelationContract {
    interface View extends BaseView {
        void onViewPagerItemCallback(boolean isMySelf,List<ViewPagerItem> resultData);
        void onQueryFansListCallback(BaseEntity<RelationEntity> resultData);
        void onQueryFansListErrorCallback(BaseEntity<RelationEntity> resultData);

    }

    interface Model extends BaseModel {
        Flowable<List<ViewPagerItem>> queryViewPagerItemList(boolean isMySelf,String accountId);
        Flowable<BaseEntity<RelationEntity>> queryMineFansList(String userId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
         public abstract void initViewPagerItem(boolean isMySelf,String accountId);
        public  abstract void  queryFansList(String userId);

    }
}
