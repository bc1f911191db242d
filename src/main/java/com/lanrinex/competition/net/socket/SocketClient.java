/*
 * Keeps one WebSocket connection, built with RxWebsocket over OkHttp, plus a repeating heartbeat.
 * Callers first store the heartbeat JSON and the URL with setReconnectJson, then call onConnect,
 * which builds a fresh socket and subscribes to its events. An Open event starts a TimeCountDown
 * of RECONNECTTIME. Each time it completes, onComplete sends the stored JSON and restarts the
 * countdown. Received messages are logged and handed to the ResultListener. A Closed event
 * reconnects at once while websocket is non-null; closeSocket clears the countdown listener and
 * nulls websocket, so only that path stops both the heartbeat and reconnection.
 */
package com.lanrinex.competition.net.socket;

import android.util.Log;

import com.lanrinex.competition.net.socket.convert.WebSocketConverterFactory;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.TimeCountDown;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/*
 * webSocket客户端
 * */
public class SocketClient implements TimeCountDown.CountDownListener{
    private String SOCKETLOG="lanrinex_socket";
    /**
     * Created eagerly. Because the field is public and not final, GetInstance's null check only
     * matters if someone resets it.
     */
    public static SocketClient m_oInstance = new SocketClient();
    private RxWebsocket websocket;
    /**
     * Countdown length handed to TimeCountDown on every cycle. It sets the spacing between
     * heartbeats.
     */
    private int RECONNECTTIME=35;
    private TimeCountDown timeCountDown=new TimeCountDown();
    /**
     * The same JSON is reused as the heartbeat payload. It stays empty until setReconnectJson
     * runs.
     */
    private String reconnectJson="";//重连json
    private String completeUrl="";//连接地址

    public static SocketClient GetInstance() {
        if (m_oInstance == null) {
            m_oInstance = new SocketClient();
        }

        return m_oInstance;
    }

    //连接socket，保存重连json及地址
   public void setReconnectJson(String reconnectJson,String completeUrl){
        this.reconnectJson=reconnectJson;
        this.completeUrl=completeUrl;
    }
    /**
     * Every connect builds a new OkHttpClient and RxWebsocket and overwrites the websocket field.
     * logEvents must run afterwards because it reads that field.
     */
    private void openWebsocket(String completeUrl) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            //提供一个默认的授权token
            requestBuilder.addHeader("Authorization", "Bearer " + "").build();
            return chain.proceed(requestBuilder.build());
        });

        // The receive interceptor only turns the data into a String and leaves its content
        // unchanged.
        websocket = new RxWebsocket.Builder()
                .addConverterFactory(WebSocketConverterFactory.create())
                .addReceiveInterceptor(data -> data + "")
                .build(okHttpClientBuilder.build(), completeUrl);
        logEvents();
    }

    private void logEvents() {
        // Events are handled on the Android main thread. A stream error is only logged, so it ends
        // event handling without any reconnect.
        websocket.eventStream()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rxWebSocketEvent -> {
                    if (rxWebSocketEvent instanceof RxWebsocket.Open) {
                        connetSuccess("CONNECTED");
                    } else if (rxWebSocketEvent instanceof RxWebsocket.Closed) {
                        disConnetFail("DISCONNECTED");
                    } else if (rxWebSocketEvent instanceof RxWebsocket.QueuedMessage) {

                        log("[MESSAGE QUEUED]:" + ((RxWebsocket.QueuedMessage) rxWebSocketEvent).message()
                                .toString());
                        logNewLine();
                    } else if (rxWebSocketEvent instanceof RxWebsocket.Message) {
                        // Catching here keeps an exception thrown by the ResultListener from
                        // terminating the event stream.
                        try {
                            log("" + ((RxWebsocket.Message) rxWebSocketEvent).data()
                                    .toString());
                            connectResult(((RxWebsocket.Message) rxWebSocketEvent).data()
                                    .toString());
                        }catch (Throwable throwable){
                            logError(throwable);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), throwable -> logError(throwable));
    }

    /**
     * On open, the JSON is only logged. The first heartbeat goes out when the countdown first
     * completes.
     */
    private void connetSuccess(String status){
        connectSend(reconnectJson);
        timeCountDown.startCountTime(RECONNECTTIME);
        timeCountDown.setCountDownListener(SocketClient.this);
        LogUtils.i(SOCKETLOG,status);

    }

    private void connectSend(String message){
        LogUtils.i(SOCKETLOG,message);
    }

    private void connectResult(String backResult){
        LogUtils.i(SOCKETLOG,backResult);
        if (null!=resultListener){
            resultListener.resuleData(backResult);
        }
    }
    public interface ResultListener{
       void resuleData(String backJson);
    }

    ResultListener resultListener;
    public void setResultListener(ResultListener resultListener){
        this.resultListener=resultListener;
    }

    private void disConnetFail(String disConnect){
        // Reconnects immediately with no delay. It reuses the stored URL and rebuilds the socket
        // through onConnect.
        if (null!=websocket) {//closeSocket 主动关闭时不重连
            onConnect();
        }
        LogUtils.i(SOCKETLOG,disConnect);
    }

    public void closeSocket(){
        // The order matters. Detaching the listener first stops a pending countdown from posting
        // another heartbeat. The disconnect is issued while websocket is still set, and nulling it
        // afterwards makes the later Closed event skip reconnection.
        timeCountDown.setCountDownListener(null);//停掉心跳
        onDisconnect();
        websocket=null;
    }

    private void logNewLine() {
        LogUtils.i(SOCKETLOG,"new log---------");
    }

    private void logError(Throwable throwable) {
        LogUtils.i(SOCKETLOG,"logError   "+getCurrentTime() + throwable.getMessage());
    }

    private void log(String text) {
        LogUtils.i(SOCKETLOG,"正常   "+getCurrentTime() + text);
    }

    private String getCurrentTime() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(c.getTime());
    }

    /**
     * Needs setReconnectJson to have stored a URL first, otherwise the socket is built with an
     * empty address.
     */
    public void onConnect() {
        openWebsocket(completeUrl);
        websocket.connect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {

                    Log.i(SOCKETLOG, object.toString());
                }, throwable -> logError(throwable));
    }

    public void postHeartbeat() {
        LogUtils.i(SOCKETLOG,"发送心跳包  ");
        onSend(reconnectJson);
    }

    public void onDisconnect() {
        if (null!=websocket) {
            // Close code 1000 is the WebSocket normal-closure status.
            websocket.disconnect(1000, "Disconnect")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object -> {

                        Log.i(SOCKETLOG, object.toString());
                    }, throwable -> logError(throwable));
        }
    }

    public void onSend(String sendMessage) {
        // When no socket exists, the message is dropped without an error.
        if (null!=websocket){
            websocket.send(sendMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object -> {
                        Log.i(SOCKETLOG, object.toString());
                    }, throwable -> logError(throwable));
        }
    }

    /**
     * Sending and then restarting the countdown makes a loop that runs until closeSocket clears
     * the listener.
     */
    @Override public void onComplete() {
        postHeartbeat();
        timeCountDown.startCountTime(RECONNECTTIME);
        timeCountDown.setCountDownListener(SocketClient.this);
    }

    /**
     * Intermediate ticks are ignored. Only completion drives the heartbeat.
     */
    @Override
    public void surplusTime(int time) {
    }
}
