/*
 * Fragment base that calls _lazyLoad once, on the first onResume after the view is created, rather
 * than during view creation.
 */
package com.lanrinex.competition.ui.base;

import android.os.Bundle;

import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.util.LogUtils;

public abstract class BaseLazyXFragment<P extends BasePresenter, M extends BaseModel> extends BaseSubFragment<P, M> {
    protected boolean mIsFirstLoad = true;

    @Override
    protected void _onLazyInitialized(Bundle saveInstantState, Bundle data) {
        super._onLazyInitialized(saveInstantState, data);
        // Runs only on first view creation, so the flag is re-armed once per creation.
        mIsFirstLoad = true; // 重置lazyload
        LogUtils.e(this.getClass().getName());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstLoad) {
            // 调用load
            _lazyLoad();
            mIsFirstLoad = false;
        }
    }

    /**
     * 数据请求方法
     */
    protected void _lazyLoad() {

    }
}
