/*
 * Supplies one Gson-based converter that writes outgoing WebSocket objects as JSON text.
 */
package com.lanrinex.competition.net.socket.convert;

import com.google.gson.Gson;
import com.lanrinex.competition.net.socket.WebSocketConverter;

import java.lang.reflect.Type;

/**
 * 用 Gson 把发送的对象（如 ReconnectPackage、SocketDataModel）写成 JSON 文本
 */
public class WebSocketConverterFactory extends WebSocketConverter.Factory {
    private final Gson mGson;

    private WebSocketConverterFactory(Gson gson) {
        mGson = gson;
    }

    public static WebSocketConverterFactory create() {
        return new WebSocketConverterFactory(new Gson());
    }

    @Override
    public WebSocketConverter<Object, String> requestBodyConverter(Type type) {
        // Never returns null, so RxWebsocket uses it for every non-String message, and a factory
        // added after this one is never asked.
        return value -> mGson.toJson(value, type);
    }
}
