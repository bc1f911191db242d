/*
 * Signals that a response body came back empty, carrying an integer code. Being an IOException, it
 * is mapped by AppExceptionHandler to ERROR.RESPONSE_EMPTY before the generic IO branch can claim
 * it.
 */
package com.lanrinex.competition.exception.set;

import java.io.IOException;

/**
 * <pre>
 *     desc  : Response Empty Exception
 * </pre>
 */
public class RespEmptyException extends IOException {
    private int mResponseEmptyCode;

    public RespEmptyException(int responseEmptyCode) {
        // Delegates with a null cause, so getCause() returns null for exceptions built this way.
        this(null, responseEmptyCode);
    }

    public RespEmptyException(Throwable cause, int responseEmptyCode) {
        super(cause);
        mResponseEmptyCode = responseEmptyCode;
    }

    public int getResponseEmptyCode() {
        return mResponseEmptyCode;
    }

    public void setResponseEmptyCode(int responseEmptyCode) {
        mResponseEmptyCode = responseEmptyCode;
    }
}
