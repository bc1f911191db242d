package com.lanrinex.competition.net.socket;

import java.lang.reflect.Type;

/**
 * 把要发送的对象转成文本帧
 */
public interface WebSocketConverter<F, T> {
    T convert(F value) throws Exception;

    abstract class Factory {
        /**
         * A converter from objects of {@code type} to the text that is sent, or null when this
         * factory cannot handle the type.
         */
        public abstract WebSocketConverter<Object, String> requestBodyConverter(Type type);
    }
}
