package com.lanrinex.competition.rx.subscriber;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 订阅者基类：可被 RxManager 统一 dispose；子类按需覆写回调
 */
public abstract class TySubscriber<T> extends DisposableSubscriber<T> {

    public TySubscriber() {
        super();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
