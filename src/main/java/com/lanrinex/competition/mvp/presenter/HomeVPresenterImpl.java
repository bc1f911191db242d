/*
 * Loads the home view-pager items from mModelMeta and passes the list to
 * mViewMeta.onVPItemListCallback, registering the request with mRxManager.
 */
package com.lanrinex.competition.mvp.presenter;

import com.lanrinex.competition.mvp.contract.HomeVPContract;
import com.lanrinex.competition.rx.RxSchedulers;

public class HomeVPresenterImpl extends HomeVPContract.Presenter {

    @Override
    public void onPreHandle() {

    }

    @Override
    public void fetchVPList() {
        mRxManager.add(mModelMeta.fetchVPItemList()
                        .compose(RxSchedulers.io_main())
                        .subscribe(viewPagerItems -> mViewMeta.onVPItemListCallback((java.util.List) viewPagerItems))
        );
    }

}
