/*
 * Subscribes to any item type T, not only BaseEntity, and shows a progress dialog for the life of
 * the request; no response code is inspected. Subclasses supply three hooks. _onStart runs after
 * the dialog appears, and _onResponse runs for each item. _onError receives the raw throwable
 * after the mapped error has been shown.
 */
package com.lanrinex.competition.rx.subscriber;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.exception.AppExceptionHandler;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.util.ErrorOutPrintUtils;
import com.lanrinex.competition.widget.toast.ToastUtil;

/**
 * 带Dialog的映射
 */
public abstract class ProgressSubscriber<T> extends TySubscriber<T> {
    private MaterialDialog mProgressDialog;
    private boolean mShowHint;

    public ProgressSubscriber(MaterialDialog progressDialog, boolean showHint) {
        super();
        this.mProgressDialog = progressDialog;
        this.mShowHint = showHint;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        _onStart();
    }

    @Override
    public void onNext(T t) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onNext(t);
        _onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        // Logging runs first, before the dialog is dismissed and before mapping.
        ErrorOutPrintUtils.i(e);
        ErrorOutPrintUtils.e("Silence", e);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onError(e);

        // _handleError gets the mapped TYAppException, while _onError gets the original throwable.
        TYAppException exception = AppExceptionHandler.handle(e);
        _handleError(exception);
        _onError(e);
    }

    /**
     * No hook runs on completion; the dialog is only dismissed.
     */
    @Override
    public void onComplete() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onComplete();
    }

    public abstract void _onStart();

    public abstract void _onResponse(T t);

    public abstract void _onError(Throwable e);

    /**
     * With hints on, a non-empty text message is toasted, otherwise the message resource id is
     * used; with hints off nothing is toasted.
     */
    public void _handleError(TYAppException exception) {
        if (mShowHint) {
            if (!TextUtils.isEmpty(exception.getResponseMsg())) {
                ToastUtil.toast(exception.getResponseMsg());
            } else {
                ToastUtil.toast(exception.getResponseMsgId());
            }
        }
    }

}
