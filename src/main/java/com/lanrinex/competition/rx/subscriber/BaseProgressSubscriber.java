/*
 * Wraps BaseSubscriber with a progress dialog shown at subscription start and dismissed on the
 * first item, error or completion. A null dialog leaves only the BaseSubscriber handling.
 */
package com.lanrinex.competition.rx.subscriber;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;

/**
 * 有Dialog
 */
public abstract class BaseProgressSubscriber<T> extends BaseSubscriber<T> {
    private MaterialDialog mProgressDialog;

    /**
     * The short form turns hints off, unlike BaseSubscriber's no-arg constructor, which turns them
     * on.
     */
    public BaseProgressSubscriber(MaterialDialog progressDialog) {
        this(progressDialog, false);
    }


    public BaseProgressSubscriber(MaterialDialog progressDialog, boolean showHint) {
        super(showHint);
        this.mProgressDialog = progressDialog;
    }


    @Override
    protected void onStart(){
        super.onStart();
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }

    /**
     * Dismissal comes before the handlers in super.onNext; if they report an error, the override
     * below runs and its isShowing check skips a second dismiss.
     */
    @Override
    public void onNext(BaseEntity<T> t) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // BaseSubscriber.onNext routes empty bodies, token errors and unknown codes through
        // onError, so _onError runs for those too, after toast and login handling.
        super.onError(e);
        _onError();
    }

    public void _onError() {

    }


    @Override
    public void onComplete() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onComplete();
    }
}
