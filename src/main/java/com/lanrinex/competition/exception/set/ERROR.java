/*
 * Holds the integer error categories stored in TYAppException.mErrorCode, alongside raw HTTP
 * status values and log-hint strings. AppExceptionHandler picks a category for each exception type
 * and matches response status codes against the HTTP constants.
 */
package com.lanrinex.competition.exception.set;

/**
 * <pre>
 *     desc  : 错误码定义
 *     @see TYAppException
 * </pre>
 */
public class ERROR {
    /**
     * AppExceptionHandler appends the HTTP status code to this prefix when it logs a 5xx response.
     */
    public static final String HINT_SERVER_OCCUR_ERROR = "The server has occur error," +
            "and the response code is ";
    public static final String HINT_CONTENT_VIEW_NULL = "The content view layout is null.";

    /**
     * HTTP异常
     */
    public static final int HTTP = 1;
    /**
     * Socket超时
     */
    public static final int SOCKET_TIME_OUT = 2;
    /**
     * IO异常
     */
    public static final int IO = 3;
    /**
     * JSON解析异常
     */
    public static final int JSON = 4;
    /**
     * Encoding不支持
     */
    public static final int ENCODING = 5;
    /**
     * Assigned by AppExceptionHandler to StreamCorruptedException.
     */
    public static final int SQL = 6;
    /**
     * Null指针异常
     */
    public static final int NULL = 7;
    /**
     * 参数错误异常
     */
    public static final int ILLEGAL_ARGUMENT = 8;
    /**
     * Access Token非法、过期
     * @see TokenException
     */
    public static final int TOKEN = 9;
    /**
     * Token Invalid code value
     */
    public static final int TOKEN_INVALID = -101;
    /**
     * 返回Response Body为空
     */
    public static final int RESPONSE_EMPTY = 16;
    /**
     * 请求失败
     */
    public static final int REQUEST_FAILED = 17;
    /**
     * 请求成功，出现错误
     */
    public static final int RESPONSE_FAILED = 18;
    /**
     * 用户信息不完善
     */
    public static final int USER_INFO_NOT_COMPLETE = 19;

    /**
     * HTTP Status Code（网络请求异常）
     */
    public static final int UNAUTHORIZED = 401;
    /**
     * Standard HTTP status values.
     */
    public static final int FORBIDDEN = 403;
    /**
     * These are raw HTTP status values, compared against HttpException.code(). They are not
     * category codes.
     */
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    /**
     * Only 500, 502, 503 and 504 are matched by AppExceptionHandler, and a match only adds a log
     * line.
     */
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;
}
