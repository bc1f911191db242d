package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineCollectEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface MyCollectContract {
    interface View extends BaseView {
        void onCollectListCallback(boolean refresh,BaseEntity<MineCollectEntity> resultData);

        void onCollectListFailedCallback(boolean refresh, BaseEntity<MineCollectEntity> resultData);

        void onCollectListErrorCallback(TYAppException exception);

        void onDelCollectItemCallback(BaseEntity<String> resultData);

        void onDelCollectItemFailedCallback(BaseEntity<String> resultData);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<MineCollectEntity>> queryCollectList(String userId, int pageSize,int pageNumber);

        Flowable<BaseEntity<String>> delCollectItem(String userId, int actionType, String type, String objId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryCollectList(boolean refresh,String userId, int pageSize,int pageNumber);

        public abstract void delCollectData(MaterialDialog dialog, String userId, int actionType, String type, String objId);

        @Override
        public void onPreHandle() {}
    }
}
