/*
 * Collects RxJava Disposables so all of them can be cancelled with one clean call.
 */
package com.lanrinex.competition.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Rx的管理类
 */
public class RxManager {
    private CompositeDisposable mCompositeDisposable;


    public RxManager() {
        mCompositeDisposable = new CompositeDisposable();
    }


    /**
     * After clean the composite stays disposed, and RxJava disposes anything added to a disposed
     * CompositeDisposable at once, so adds after clean cancel immediately.
     */
    public void add(Disposable d) {
        mCompositeDisposable.add(d);
    }


    public void clean() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }
}
