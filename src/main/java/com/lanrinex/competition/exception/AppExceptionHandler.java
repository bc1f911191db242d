/*
 * Turns any Throwable into a TYAppException that carries an ERROR category code and a message to
 * show the user. handle walks an ordered instanceof chain, and the first match wins. Subclasses
 * must therefore be tested before their parents: TokenException, RespEmptyException,
 * UnsupportedEncodingException and StreamCorruptedException all extend IOException, and each is
 * checked before the IOException branch. Most branches set a string resource id.
 * RequestFailedException instead copies a text message, and JSON errors set neither.
 */
package com.lanrinex.competition.exception;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.lanrinex.competition.R;
import com.lanrinex.competition.exception.set.ERROR;
import com.lanrinex.competition.exception.set.RequestFailedException;
import com.lanrinex.competition.exception.set.RespEmptyException;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.exception.set.TokenException;
import com.lanrinex.competition.util.LogUtils;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class AppExceptionHandler {
    /**
     * Never returns null. Anything unmatched, including a null argument, falls through to the
     * final else as an HTTP error.
     */
    public static TYAppException handle(Throwable e) {
        TYAppException appException;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            appException = new TYAppException(e, ERROR.HTTP);
            // Both paths set the same message id. The listed 5xx codes only add a log line; for
            // example, a 502 logs the server-error hint followed by "502".
            switch (httpException.code()) {
                case ERROR.INTERNAL_SERVER_ERROR:
                case ERROR.BAD_GATEWAY:
                case ERROR.SERVICE_UNAVAILABLE:
                case ERROR.GATEWAY_TIMEOUT:
                    LogUtils.e(ERROR.HINT_SERVER_OCCUR_ERROR + httpException.code());
                    appException.setResponseMsgId(R.string.exception_http);
                    break;
                default:
                    appException.setResponseMsgId(R.string.exception_http);
                    break;
            }
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            appException = new TYAppException(e, ERROR.HTTP);
            appException.setResponseMsgId(R.string.exception_http);
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            appException = new TYAppException(e, ERROR.SOCKET_TIME_OUT);
            appException.setResponseMsgId(R.string.exception_socket_timeout);
        } else if (e instanceof TokenException) {
            appException = new TYAppException(e, ERROR.TOKEN);
            appException.setResponseMsgId(R.string.exception_token_invalid);
        } else if (e instanceof RespEmptyException) {
            appException = new TYAppException(e, ERROR.RESPONSE_EMPTY);
            appException.setResponseMsgId(R.string.exception_response_empty);
        } else if (e instanceof RequestFailedException) {
            appException = new TYAppException(e, ERROR.REQUEST_FAILED);
            appException.setResponseMsg(((RequestFailedException) e).getResponseMsg());
        } else if (e instanceof JSONException || e instanceof JsonIOException || e instanceof JsonParseException || e instanceof JsonSyntaxException || e instanceof NumberFormatException) {
            appException = new TYAppException(e, ERROR.JSON);
        } else if (e instanceof UnsupportedEncodingException) {
            appException = new TYAppException(e, ERROR.ENCODING);
            appException.setResponseMsgId(R.string.exception_encoding);
        } else if (e instanceof StreamCorruptedException) {
            appException = new TYAppException(e, ERROR.SQL);
            appException.setResponseMsgId(R.string.exception_sql);
        } else if (e instanceof NullPointerException || e instanceof IndexOutOfBoundsException || e instanceof ArrayIndexOutOfBoundsException || e instanceof StringIndexOutOfBoundsException) {
            appException = new TYAppException(e, ERROR.NULL);
            appException.setResponseMsgId(R.string.exception_null);
        } else if (e instanceof IllegalArgumentException || e instanceof IllegalStateException) {
            appException = new TYAppException(e, ERROR.ILLEGAL_ARGUMENT);
            appException.setResponseMsgId(R.string.exception_illegal_argument);
        } else if (e instanceof IOException) {
            appException = new TYAppException(e, ERROR.IO);
            appException.setResponseMsgId(R.string.exception_io);
        } else {
            appException = new TYAppException(e, ERROR.HTTP);
            appException.setResponseMsgId(R.string.exception_http);
        }
        return appException;
    }
}
