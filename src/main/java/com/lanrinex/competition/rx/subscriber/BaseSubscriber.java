/*
 * Sorts each BaseEntity response by its code string into one of two abstract handlers or a shared
 * error path. Success codes reach _handleSuccess and failure codes reach _handleFailure. Empty
 * bodies, token codes and any other code become exceptions passed to onError. onError maps each
 * throwable to a TYAppException through AppExceptionHandler and hands it to _handleError, which
 * may toast and may open the login screen.
 */
package com.lanrinex.competition.rx.subscriber;

import android.text.TextUtils;

import com.lanrinex.competition.app.AppManager;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.exception.AppExceptionHandler;
import com.lanrinex.competition.exception.set.ERROR;
import com.lanrinex.competition.exception.set.RequestFailedException;
import com.lanrinex.competition.exception.set.RespEmptyException;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.exception.set.TokenException;
import com.lanrinex.competition.net.ApiAlias;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.toast.ToastUtil;

public abstract class BaseSubscriber<T> extends TySubscriber<BaseEntity<T>> {

    private boolean mShowHint;

    /**
     * The no-arg form shows hints, so errors toast unless a subclass passes false.
     */
    public BaseSubscriber() {
        this(true);
    }


    public BaseSubscriber(boolean showLoadingHint) {
        super();
        this.mShowHint = showLoadingHint;
    }

    @Override
    public void onNext(BaseEntity<T> t) {
        // A null body is not passed to the handlers; it becomes RespEmptyException(RESPONSE_EMPTY) through
        // onError.
        if (t == null) {
            onError(new RespEmptyException(ERROR.RESPONSE_EMPTY));
            return;
        }

        // The outer test accepts SUCCESS or FAILURE ignoring case but SUCCESS_ALIAS only with
        // exact case. A differently cased alias therefore skips this block and falls to the
        // else-if checks below.
        if (t.getCode().equalsIgnoreCase(ApiAlias.SUCCESS) ||
                t.getCode().equalsIgnoreCase(ApiAlias.FAILURE) ||
                t.getCode().equals(ApiAlias.SUCCESS_ALIAS)) {

            try {
                if (t.getCode().equalsIgnoreCase(ApiAlias.SUCCESS) ||
                        t.getCode().equalsIgnoreCase(ApiAlias.SUCCESS_ALIAS)) {
                    _handleSuccess(t);
                } else if (t.getCode().equalsIgnoreCase(ApiAlias.FAILURE)) {
                    _handleFailure(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("has occur error." + e.getMessage());
                // An exception from either handler is logged and routed to onError, so it reaches
                // _handleError.
                onError(e);
            }
        } else if (t.getCode().equalsIgnoreCase(ApiAlias.FAIL_ALIAS)) {
            // This call sits outside the try, so an exception from _handleFailure here is not
            // turned into onError.
            _handleFailure(t);
        } else if (t.getCode().equalsIgnoreCase(String.valueOf(ERROR.TOKEN_INVALID))) {
            onError(new TokenException(t.getCode()));
        } else {
            onError(new RequestFailedException(t.getCode(), t.getMessage()));
        }
    }

    public abstract void _handleSuccess(BaseEntity<T> t);

    public abstract void _handleFailure(BaseEntity<T> t);

    @Override
    public void onError(Throwable e) {
        TYAppException exception = AppExceptionHandler.handle(e);
        _handleError(exception);
    }

    @Override
    public void onComplete() {

    }


    public void _handleError(TYAppException exception) {
        if (null == exception) return;
        // The toast needs both mShowHint and a non-empty message, while the login check below runs
        // whether or not hints are shown.
        if(mShowHint && !TextUtils.isEmpty(exception.getResponseMsg())){
            ToastUtil.toast(exception.getResponseMsg());
        }
        // Error code TOKEN opens LoginActivity. This is skipped when the login page is already in
        // front, the splash activity is showing, or there is no current activity.
        if(exception.getErrorCode() == ERROR.TOKEN){
            if(!AppManager.getInstance().isLoginPageOnFront() && !AppManager.getInstance().isOnSplashActivity() && AppManager.getInstance().getCurrentActivity()!=null){
                LoginActivity._startTokenInvalid(AppManager.getInstance().getCurrentActivity());
            }
        }

    }
}
