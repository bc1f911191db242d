/*
 * Holds the result AppExceptionHandler produces: the original cause, an ERROR category code, and
 * either a string resource id or a literal message for display.
 */
package com.lanrinex.competition.exception.set;

/**
 * 应用程序异常类：用于捕获异常和提示错误信息
 *
 * {@link com.lanrinex.competition.exception.AppExceptionHandler} 异常处理器，请进入查阅。
 *
 */
public class TYAppException extends Exception {
    private int mErrorCode;
    /**
     * Holds a string resource id, which stays 0 when the handler sets none, as for JSON errors.
     * Readers should treat 0 as having no resource.
     */
    private int mResponseMsgId;
    /**
     * Filled only for RequestFailedException; otherwise it stays null.
     */
    private String mResponseMsg;

    public TYAppException(Throwable cause, int errorCode) {
        super(cause);
        mErrorCode = errorCode;
    }

    @Override
    public String toString() {
        // Prints the three fields without the cause.
        return "TYAppException{" +
                "mErrorCode=" + mErrorCode +
                ", mResponseMsgId=" + mResponseMsgId +
                ", mResponseMsg='" + mResponseMsg + '\'' +
                '}';
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getResponseMsgId() {
        return mResponseMsgId;
    }

    public void setResponseMsgId(int responseMsgId) {
        mResponseMsgId = responseMsgId;
    }

    public String getResponseMsg() {
        return mResponseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        mResponseMsg = responseMsg;
    }

}
