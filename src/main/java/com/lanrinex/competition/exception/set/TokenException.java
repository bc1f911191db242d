/*
 * Signals an invalid or expired access token, carrying the server's code as a string.
 * AppExceptionHandler maps it to ERROR.TOKEN, ahead of the generic IOException branch.
 */
package com.lanrinex.competition.exception.set;

import java.io.IOException;

/**
 * <pre>
 *     desc  : Token Exception
 * </pre>
 */

public class TokenException extends IOException {

    /**
     * This field is public and also has accessors, so it can be changed directly or through the
     * setter.
     */
    public String mTokenInvalidCode;

    public TokenException(String code) {
        this(null, code);
    }

    public TokenException(Throwable cause,String code) {
        super(cause);
        mTokenInvalidCode = code;
    }

    public String getTokenInvalidCode() {
        return mTokenInvalidCode;
    }

    public void setTokenInvalidCode(String mTokenInvalidCode) {
        this.mTokenInvalidCode = mTokenInvalidCode;
    }
}
