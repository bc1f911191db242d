/*
 * Generic reply wrapper; the caller picks T, so data is parsed straight into the expected payload
 * type.
 */
package com.lanrinex.competition.entity;

/**
 * 接口返回的统一外壳：{"code": "...", "message": "...", "data": T}
 * code 按文本比较，"0" 为成功（数字 0 经 Gson 也读成 "0"）。
 */
public class BaseEntity<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, and null fields print as null.
        return "BaseEntity{code='" + code + "', message='" + message + "', data=" + data + '}';
    }
}
