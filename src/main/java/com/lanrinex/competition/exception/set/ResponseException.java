/*
 * Wraps a failed response with a detail message, an error message and a notice message. When a
 * notice message is present, it replaces the error message.
 */
package com.lanrinex.competition.exception.set;

import android.text.TextUtils;

import java.io.IOException;

/**
 * <pre>
 *     desc  : Response Exception
 *     @see TYAppException
 * </pre>
 */
public class ResponseException extends IOException {
    private String mErrorMsg;
    private String mNoticeMsg;

    public ResponseException(String detailMessage, String errorMsg, String noticeMsg) {
        super(detailMessage);
        mErrorMsg = errorMsg;
        mNoticeMsg = noticeMsg;
        // A non-empty notice wins. For example, errorMsg "E1" with noticeMsg "N1" makes
        // getErrorMsg() return "N1", while a null or empty notice keeps "E1".
        if (!TextUtils.isEmpty(mNoticeMsg)) setErrorMsg(mNoticeMsg);
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }
}
