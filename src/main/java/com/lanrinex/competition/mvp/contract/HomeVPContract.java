package com.lanrinex.competition.mvp.contract;

import com.lanrinex.competition.entity.ViewPagerItem;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

public interface HomeVPContract {
    interface View<T extends ViewPagerItem> extends BaseView {
        void onVPItemListCallback(List<T> items);
    }

    interface Model<T extends ViewPagerItem> extends BaseModel {
        Flowable<List<T>> fetchVPItemList();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void fetchVPList();
    }
}
