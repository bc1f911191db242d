/*
 * Fetches community configuration data from its own model and passes it to mViewMeta.communityData
 * only when the response code equals "200". Any other code, and any error, is only logged.
 */
package com.lanrinex.competition.mvp.presenter;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ConfigData;
import com.lanrinex.competition.mvp.contract.CommunityContract;
import com.lanrinex.competition.mvp.model.CommunityModel;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.util.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * Unlike the other presenters, this one builds its own CommunityModel instead of going through
 * mModelMeta. Its request is added to mRxManager, so it ends with the screen.
 */
public class CommunityPresenter extends CommunityContract.Presenter {

    private CommunityContract.Model model = new CommunityModel();

    @Override
    public void onPreHandle() {

    }

    @Override
    public void communityData() {
        LogUtils.e("devlog------", "获取数据结果");
        mRxManager.add(model.communityData()
                .compose(RxSchedulers.<BaseEntity<ConfigData>>io_main())
                .subscribe(new Consumer<BaseEntity<ConfigData>>() {
                    @Override
                    public void accept(BaseEntity<ConfigData> bean) throws Exception {
                        // Codes other than "200" reach no view callback here, only a log line.
                        if (bean.getCode().equals("200")) {
                            LogUtils.e("devlog------", "success");
                            mViewMeta.communityData(bean);
                        } else {
                            LogUtils.e("devlog------", "success fail");

                        }
                    }
                }, new Consumer<Throwable>() {
                    // The error consumer also only logs a fixed message; the throwable itself is
                    // not written out.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("devlog------", "fail");

                    }
                }));
    }
}
