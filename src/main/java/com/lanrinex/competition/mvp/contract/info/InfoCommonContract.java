package com.lanrinex.competition.mvp.contract.info;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.info.InfoCommonEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * V - P - M
 * 底部导航-资讯模块的契约类
 */
public interface InfoCommonContract {

    /**
     * Presenter for the info tab list. isNeedRefreshData is not passed to the Model, only back to
     * the View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onPreHandle() {
        }

        /**
         * 查询列表数据
         *
         * @param isNeedRefreshData 是否是列表刷新
         * @param accountId         账号id
         * @param type              消息类型
         */
        public abstract void queryInfoList(boolean isNeedRefreshData, String accountId, int type);
    }

    /**
     * Returns the entries of the given type for the given account.
     */
    interface Model extends BaseModel {

        /**
         * 查询列表数据
         *
         * @param accountId 账号id
         * @param type      消息类型
         */
        Flowable<BaseEntity<List<InfoCommonEntity>>> queryInfoList(String accountId, int type);
    }

    /**
     * Both callbacks echo isNeedRefreshData, so the view can tell a refresh from loading another
     * page.
     */
    interface View extends BaseView {
        /**
         * 查询列表数据回调
         *
         * @param isNeedRefreshData 是否是列表刷新
         */
        void onQueryInfoListCallback(boolean isNeedRefreshData, BaseEntity<List<InfoCommonEntity>> entity);

        /**
         * 查询列表失败回调
         *
         * @param isNeedRefreshData 是否是列表刷新
         */
        void onQueryInfoListFailedCallback(boolean isNeedRefreshData, BaseEntity<List<InfoCommonEntity>> entity);
    }
}
