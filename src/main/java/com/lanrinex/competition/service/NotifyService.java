/*
 * Keeps a WebSocket open to the server for the logged-in user and republishes what arrives on
 * EventBus. onCreate builds the URL from the stored user entity, connects, and starts a countdown
 * timer that ticks every 20 s. Each tick either reconnects, if the client is null or closed, or
 * sends a keep-alive frame. The socket thread clears the shared mWbClient field on close or error,
 * and the timer reads that field on the main thread. Each incoming text frame is parsed into a
 * WebSocketEntity and handed to _handleWbsMessage, which posts the events.
 */
package com.lanrinex.competition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.WbsMsgType;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.entity.wbsocket.WbAtMsg;
import com.lanrinex.competition.entity.wbsocket.WbMsgBase;
import com.lanrinex.competition.entity.wbsocket.WbSystem;
import com.lanrinex.competition.entity.wbsocket.WebSocketEntity;
import com.lanrinex.competition.event.wbs.WbsHomeSysEvent;
import com.lanrinex.competition.event.wbs.WbsInfoEvent;
import com.lanrinex.competition.util.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.NotYetConnectedException;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

public class NotifyService extends Service {
    public static final String TAG = "WebSocket";  // 用于系统日志
    private NotifyWebSocket mWbClient;
    private Callback callback;
    /**
     * Placeholders are filled in this order: host from the user's ws_url, account id, WB_Type,
     * onesign; connect passes its arguments in the same order.
     */
    public static final String URL_WEBSOCKET = "ws://%s?accountid=%s&type=%s&onesign=%s";
    public static final String WB_Type = "as";

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    class NotifyWebSocket extends WebSocketClient {
        public NotifyWebSocket(URI serverURI) {
            super(serverURI);
        }

        /**
         * The frame is only sent while the socket is open; the two catches cover the socket
         * closing between that check and send().
         */
        public void sendKeepAlive() {
            Log.d(TAG, "sendKeepAlive ");
            StringBuilder msg = new StringBuilder();
            msg.append("{\"cmd\":\"alive\",\"accountid\":\"");
            msg.append(TYApplication.getInstance().getUserEntity().getAccountid());
            msg.append("\"}");

            try {
                if (this.isOpen() && !this.isClosed() && !this.isClosing()) {
                    send(msg.toString());
                }
            } catch (WebsocketNotConnectedException e) {
                Log.d(TAG, "WebsocketNotConnectedException " + e.getMessage());
            } catch (NotYetConnectedException e) {
                Log.d(TAG, "NotYetConnectedException " + e.getMessage());
            }
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            Log.d(TAG, "onOpen");
        }

        @Override
        public void onMessage(String msg) {
            Log.i(TAG, "onMessage:" + msg);

            // Null or empty frames are dropped before Gson sees them.
            if (TextUtils.isEmpty(msg)) return;

            LogUtils.i("WebSocket: received msg: " + msg);
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<WebSocketEntity>() {
            }.getType();
            // Gson yields null for input such as the JSON literal null, and that case is skipped.
            WebSocketEntity webSocketEntity = gson.fromJson(msg, type);
            if (webSocketEntity == null) return;

            _handleWbsMessage(webSocketEntity);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Log.i(TAG, "onClose " + reason);
            // Clearing the field here is what lets the next timer tick open a fresh connection.
            if (mWbClient != null) {
                mWbClient.close();
                mWbClient = null;
            }
        }

        @Override
        public void onError(Exception e) {
            Log.i(TAG, "onError ");
            // An error is handled like a close, so a reconnect is attempted on a later tick,
            // within about 20 s.
            if (mWbClient != null) {
                mWbClient.close();
                mWbClient = null;
            }
        }
    }

    public class ServiceBinder extends Binder {

        public NotifyService getService() {
            return NotifyService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind ");
        // A new binder is made per bind, but getService always returns this same instance, so
        // callers can use it to call setCallback.
        return new ServiceBinder();
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate ");
        // The timer reconnects only when the field is null or closed, so connecting first keeps an
        // early tick from opening a second socket while this one is still connecting.
        connect();
        mTick.start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy ");
        // The timer is cancelled before the socket is closed, so no tick can reconnect after
        // teardown.
        mTick.cancel();
        if (mWbClient != null) {
            mWbClient.close();
            mWbClient = null;
        }
        super.onDestroy();
    }

    public interface Callback {
        void onReceiveWebMessage(WbMsgBase wbs);
    }

    /**
     * 259200000 ms is 72 hours at 20000 ms per tick, about 12960 ticks. onFinish only logs, so
     * keep-alive and reconnecting stop after that span.
     */
    public CountDownTimer mTick = new CountDownTimer(259200000, 20000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(TAG, "CountDownTimer onTick");
            // The local copy keeps the null check and the later call on the same object even if
            // the field is nulled in between.
            NotifyWebSocket client = mWbClient;//socket 线程可能随时把字段置空
            if (client == null || client.isClosed()) {

                connect();
            } else {
                //发送保活
                client.sendKeepAlive();
            }
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "CountDownTimer onFinish");
        }
    };

    /**********
     * 建立socket
     **************/
    private void connect() {
        UserEntity mUser = TYApplication.getInstance().getUserEntity();
        // Without a user or account id nothing connects, and each tick calls this again.
        if (mUser == null || TextUtils.isEmpty(mUser.getAccountid()))
            return;
        try {
            String mUrl = String.format(URL_WEBSOCKET, mUser.getWs_url(), mUser.getAccountid(), WB_Type, mUser.getOnesign());
            mWbClient = new NotifyWebSocket(new URI(mUrl));
        } catch (URISyntaxException e) {
            mWbClient = null;
        }

        if (mWbClient == null) {
            return;
        }
        // WebSocketClient.connect returns at once; the handshake and the callbacks above run on
        // the library's own thread.
        mWbClient.connect();
    }

    /**
     * For "sysmsg", rspText is re-parsed with a WbSystem payload and only that payload is posted.
     * Any other cmd is parsed as WbAtMsg and the whole wrapper is posted, so subscribers can tell
     * the two apart by type.
     */
    public void onMessage(WbMsgBase msg, String rspText) {
        //根据命令分发消息
        if (msg.getCmd().compareTo("sysmsg") == 0) {
            WbMsgBase<WbSystem> systemMsg = new Gson().fromJson(rspText, new TypeToken<WbMsgBase<WbSystem>>() {
            }.getType());

            EventBus.getDefault().post(systemMsg.getData());
            Log.d(TAG, msg.getCmd() + systemMsg.getData().getContent());

        } else {
            WbMsgBase<WbAtMsg> atMsg = new Gson().fromJson(rspText, new TypeToken<WbMsgBase<WbAtMsg>>() {
            }.getType());
            Log.d(TAG, msg.getCmd() + atMsg.getData().getContent());
            EventBus.getDefault().post(atMsg);
        }
    }

    /**
     * 处理接受到的后台消息
     *
     * @param mWebSocketEntity
     */
    private void _handleWbsMessage(WebSocketEntity mWebSocketEntity) {
        // A system message also gets a home-list event, then falls through to the info event
        // below. Every cmd, system or not, reaches the info event.
        if (TextUtils.equals(mWebSocketEntity.getCmd(), WbsMsgType.SYSTEM_MSG.cmd)) {
            // 系统消息
            WbsHomeSysEvent mWbsHomeSysEvent = WbsHomeSysEvent.actionToHomeList(mWebSocketEntity.getData());
            EventBus.getDefault().post(mWbsHomeSysEvent);
        }

        // 发送给详情页面
        WbsInfoEvent mWbsInfoEvent = WbsInfoEvent.actionByWebSocketSend(
                WbsMsgType.queryMsgTypeCode(mWebSocketEntity.getCmd()), mWebSocketEntity.getData());
        EventBus.getDefault().post(mWbsInfoEvent);
    }


}
