package com.lanrinex.competition.mvp.contract;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface HomeItemContract {
    interface View extends BaseView {
        void onRefreshInfoItemCallback(BaseEntity<HomeInfoRefreshEntity> resultData);

        void onQueryHomeListCallback(BaseEntity<HomeListEntity> resultData);

        void onQueryHomeInformationListCallback(boolean refresh,BaseEntity<HomeListEntity.NewsListBean> resultData);

        void onQueryHomeListErrorCallback(boolean refresh);

        void onQueryHomeListErrorCallback(TYAppException exception);

        void onQueryHomeInformationListErrorCallback(boolean refresh,TYAppException exception);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String id, String type);

        Flowable<BaseEntity<HomeListEntity>> queryHomeList(boolean reFresh, String tag, int pageNum, int gameId);

        Flowable<BaseEntity<HomeListEntity.NewsListBean>> queryHomeInformationList(boolean reFresh, String tag, int pageNum, boolean isSortByTime, int gameId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void refreshInfoItem(String id, String type);

        public abstract void queryHomeList(String tag, boolean isSortByTime, int gameId);

        public abstract void queryInformationList(boolean reFresh, String tag, int pageNum, boolean isSortByTime, int gameId);

    }
}
