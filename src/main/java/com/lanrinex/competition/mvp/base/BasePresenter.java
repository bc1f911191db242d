package com.lanrinex.competition.mvp.base;

import com.lanrinex.competition.rx.RxManager;

/**
 * MVP层-中间者
 * <p>
 * Define object of M and V to handle view\model logic.
 * Implement throughout abstract method，using by child
 */
public abstract class BasePresenter<M, V> {
    /**
     * 请求成功
     */
    public static final int CODE_REQUEST_SUCCESS = 1;

    /**
     * 请求失败
     */
    public static final int CODE_REQUEST_FAILED = -1;

    public M mModelMeta;

    public V mViewMeta;

    public RxManager mRxManager = new RxManager();

    public void bind(M model, V view) {
        mModelMeta = model;
        mViewMeta = view;

        onPreHandle();
    }

    /**
     * NOTE: taking action here which is supposed to execute
     *      before resource release.
     */
    public void onDestroy() {
        mRxManager.clean();
    }

    /**
     * 业务逻辑处理流程
     */
    public abstract void onPreHandle();
}
