package com.lanrinex.competition.mvp.contract;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ConfigData;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface CommunityContract {
    interface View extends BaseView {
        void communityData(BaseEntity<ConfigData> resultData);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<ConfigData>> communityData();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void communityData();
    }
}
