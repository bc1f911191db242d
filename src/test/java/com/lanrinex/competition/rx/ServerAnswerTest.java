/*
 * Feeds hand-built answer envelopes through BaseSubscriber and records which of its handlers each
 * one reaches. Code "0" is expected at success, "1" at failure, "-101" at a token error and "500"
 * at a request-failed error. A connection exception is expected at an HTTP error. Each answer gets
 * a fresh list, and the first entry is the result.
 */
package com.lanrinex.competition.rx;

import com.google.gson.Gson;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.exception.set.ERROR;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;

import org.junit.Test;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

import static org.junit.Assert.assertEquals;

/** How every request's answer reaches its screen: the envelope's code decides the handler. */
public class ServerAnswerTest extends AppTestCase {

    @Test
    public void answerCodesReachSuccessFailureOrErrorWithTheServersMessage() {
        assertEquals("success", answer("{\"code\":\"0\",\"message\":\"成功\",\"data\":\"x\"}"));
        assertEquals("failure", answer("{\"code\":\"1\",\"message\":\"验证码错误\"}"));
        // The envelope's message does not decide the handler; the code alone picks the error kind.
        assertEquals("error " + ERROR.TOKEN, answer("{\"code\":\"-101\",\"message\":\"登录已过期\"}"));
        assertEquals("error " + ERROR.REQUEST_FAILED, answer("{\"code\":\"500\",\"message\":\"服务器维护中\"}"));
        // The base error handler, still called by the recorder, is expected to toast the server's
        // message.
        assertEquals("服务器维护中", latestToast());

        List<String> seen = new ArrayList<>();
        // A stream that fails before any envelope exists tests the transport-error path.
        Flowable.<BaseEntity<String>>error(new ConnectException()).subscribe(recorder(seen));
        assertEquals("error " + ERROR.HTTP, seen.get(0));
    }

    private static String answer(String json) {
        List<String> seen = new ArrayList<>();
        // TypeToken keeps the generic data type, so Gson reads data as a String.
        BaseEntity<String> entity = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<String>>() {}.getType());
        Flowable.just(entity).subscribe(recorder(seen));
        // Runs anything queued on the main thread before the list is read; seen.get(0) throws if
        // no handler ran.
        idle();
        return seen.get(0);
    }

    private static BaseSubscriber<String> recorder(List<String> seen) {
        return new BaseSubscriber<String>() {
            @Override
            public void _handleSuccess(BaseEntity<String> t) {
                seen.add("success");
            }

            @Override
            public void _handleFailure(BaseEntity<String> t) {
                seen.add("failure");
            }

            @Override
            public void _handleError(TYAppException exception) {
                // Calling super keeps the base handling, such as the toast checked above, while
                // the code is recorded.
                super._handleError(exception);
                seen.add("error " + exception.getErrorCode());
            }
        };
    }
}
