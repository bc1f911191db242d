package com.lanrinex.competition.mvp.base;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;

import io.reactivex.Flowable;

public interface UpdateAccNameContract {
    interface View extends BaseView {
        void onUpdateCallback(BaseEntity<String> resultData);

        void onUpdateFailedCallback(BaseEntity<String> resultData);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<String>> updateAccountName(String nickName, String avatar, String introduction, String gender);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onPreHandle() {}

        public abstract void startUpdateAccountName(MaterialDialog dialog, String nickName, String avatar, String introduction, String gender);
    }
}
