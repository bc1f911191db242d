package com.lanrinex.competition.exception.set;

import java.io.IOException;

/**
 * <pre>
 *     desc  : Request Failed Exception，服务端返回了非成功的 code
 * </pre>
 */
public class RequestFailedException extends IOException {
    private String mResponseMsg;

    /**
     * The code goes into the exception's own message for logs; the server's text is kept apart.
     */
    public RequestFailedException(String code, String message) {
        super("code " + code + ": " + message);
        mResponseMsg = message;
    }

    public String getResponseMsg() {
        return mResponseMsg;
    }
}
