/*
 * Turns OkHttp's callback WebSocket into Rx: a Listener pushes every callback into one serialized
 * PublishProcessor, and connect, send and disconnect are Singles that run their action when
 * subscribed. connect and disconnect succeed with the first matching event from that processor.
 * The current socket is shared in mWebSocket, set by connect and cleared on close or failure, so
 * send and disconnect only work in between. A publish processor replays nothing, so subscribers
 * see only events emitted after they subscribe.
 */
package com.lanrinex.competition.net.socket;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * OkHttp WebSocket 的 Rx 封装。连接、收发与断开都以事件出现在 {@link #eventStream()} 上：
 * Open、Message（收到的文本，经接收拦截器处理）、QueuedMessage（已排队发送）、Closed。
 * 连接失败时事件流以该异常结束。
 */
public class RxWebsocket {
    private final OkHttpClient mClient;
    private final String mUrl;
    private final List<WebSocketConverter.Factory> mConverterFactories;
    private final List<WebSocketInterceptor> mReceiveInterceptors;
    /**
     * Serialized because OkHttp's listener thread and the threads calling send can emit at the
     * same time.
     */
    private final FlowableProcessor<Event> mEvents = PublishProcessor.<Event>create().toSerialized();
    /**
     * volatile because it is written on the caller's thread and on OkHttp's, and read in send and
     * disconnect.
     */
    private volatile WebSocket mWebSocket;

    private RxWebsocket(Builder builder, OkHttpClient client, String url) {
        mClient = client;
        mUrl = url;
        // The lists are taken by reference, so a factory or interceptor added to the builder after
        // build also reaches this instance.
        mConverterFactories = builder.mConverterFactories;
        mReceiveInterceptors = builder.mReceiveInterceptors;
    }

    public Flowable<Event> eventStream() {
        // The processor itself does not buffer for slow subscribers and would signal
        // MissingBackpressureException, so each subscriber gets its own buffer.
        return mEvents.onBackpressureBuffer();
    }

    /**
     * Opens the socket on subscription and succeeds with the Open event.
     */
    public Single<Open> connect() {
        // The socket is stored as soon as OkHttp creates it, before the handshake, so send already
        // works then; OkHttp queues such text until the socket opens.
        return firstEvent(Open.class, () -> mWebSocket = mClient.newWebSocket(
                new Request.Builder().url(mUrl).build(), new Listener()));
    }

    /**
     * Queues a message: a String goes out as is, anything else through the converter factories.
     */
    public Single<QueuedMessage> send(Object message) {
        // fromCallable defers the work, so nothing is sent until the Single is subscribed, and
        // each subscription sends again.
        return Single.fromCallable(() -> {
            WebSocket socket = mWebSocket;
            if (socket == null) {
                throw new IllegalStateException("WebSocket is not connected");
            }
            String text = message instanceof String ? (String) message : convert(message);
            // OkHttp returns false when the socket is closing or closed or its outgoing queue is
            // full; true means only that the text was queued, not delivered.
            if (!socket.send(text)) {
                throw new IllegalStateException("WebSocket is closing or closed");
            }
            QueuedMessage queued = new QueuedMessage(message);
            // The event carries the original object, not the converted text.
            mEvents.onNext(queued);
            return queued;
        });
    }

    /**
     * Starts a graceful close and succeeds with the Closed event.
     */
    public Single<Closed> disconnect(int code, String reason) {
        return firstEvent(Closed.class, () -> {
            WebSocket socket = mWebSocket;
            if (socket == null) {
                throw new IllegalStateException("WebSocket is not connected");
            }
            socket.close(code, reason);
        });
    }

    private <E extends Event> Single<E> firstEvent(Class<E> type, Action start) {
        return Single.create(emitter -> {
            // Subscribing before start.run is required: an Open or Closed emitted in between would
            // otherwise be lost. Disposing the Single disposes this subscription, and tryOnError
            // drops an error arriving after disposal instead of passing it to the global handler.
            emitter.setDisposable(mEvents.ofType(type).firstOrError().subscribe(emitter::onSuccess, emitter::tryOnError));
            // An exception thrown by start, such as a missing socket in disconnect, fails the
            // Single through Single.create.
            start.run();
        });
    }

    private String convert(Object message) throws Exception {
        // Factories are tried in the order added and the first non-null converter wins; with none
        // matching, the send fails with IllegalArgumentException.
        for (WebSocketConverter.Factory factory : mConverterFactories) {
            WebSocketConverter<Object, String> converter = factory.requestBodyConverter(message.getClass());
            if (converter != null) {
                return converter.convert(message);
            }
        }
        throw new IllegalArgumentException("No converter for " + message.getClass());
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            mEvents.onNext(new Open(response));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Interceptors run in the order added, each getting the previous one's output; with A
            // added before B, the event carries B(A(text)).
            for (WebSocketInterceptor interceptor : mReceiveInterceptors) {
                text = interceptor.intercept(text);
            }
            mEvents.onNext(new Message(text));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answering the peer's close frame completes the closing handshake, after which OkHttp
            // calls onClosed.
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Cleared before the event is emitted, so code reacting to Closed already finds send
            // and disconnect failing.
            mWebSocket = null;
            mEvents.onNext(new Closed(code, reason));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            mWebSocket = null;
            // onError ends the processor for good: later subscribers, including those made by
            // connect or disconnect on this instance, get this same error.
            mEvents.onError(t);
        }
    }

    public abstract static class Event {
    }

    public static class Open extends Event {
        private final Response mResponse;

        Open(Response response) {
            mResponse = response;
        }

        @Override
        public String toString() {
            return "Open{" + mResponse + '}';
        }
    }

    public static class Message extends Event {
        private final String mData;

        Message(String data) {
            mData = data;
        }

        public String data() {
            return mData;
        }
    }

    public static class QueuedMessage extends Event {
        private final Object mMessage;

        QueuedMessage(Object message) {
            mMessage = message;
        }

        public Object message() {
            return mMessage;
        }

        @Override
        public String toString() {
            return "QueuedMessage{" + mMessage + '}';
        }
    }

    public static class Closed extends Event {
        private final int mCode;
        private final String mReason;

        Closed(int code, String reason) {
            mCode = code;
            mReason = reason;
        }

        @Override
        public String toString() {
            return "Closed{" + mCode + ", " + mReason + '}';
        }
    }

    public static class Builder {
        private final List<WebSocketConverter.Factory> mConverterFactories = new ArrayList<>();
        private final List<WebSocketInterceptor> mReceiveInterceptors = new ArrayList<>();

        public Builder addConverterFactory(WebSocketConverter.Factory factory) {
            mConverterFactories.add(factory);
            return this;
        }

        public Builder addReceiveInterceptor(WebSocketInterceptor interceptor) {
            mReceiveInterceptors.add(interceptor);
            return this;
        }

        public RxWebsocket build(OkHttpClient client, String url) {
            return new RxWebsocket(this, client, url);
        }
    }
}
