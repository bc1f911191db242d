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
        Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String gameId, String userId);

        Flowable<BaseEntity<HomeListEntity>> queryHomeList(boolean reFresh, String srcUrl, int pageNum, int pageSize);

        Flowable<BaseEntity<HomeListEntity.NewsListBean>> queryHomeInformationList(boolean reFresh, String srcUrl, int pageNum, boolean isHomeHot, int pageSize);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void refreshInfoItem(String gameId, String userId);

        public abstract void queryHomeList(String url, boolean reFresh, int pageNum);

        public abstract void queryInformationList(boolean reFresh, String srcUrl, int pageNum, boolean isHomeHot, int pageSize);

    }
}
