package com.talterex.bean;

/**
 * The API's reply envelope, of which only the payload (data) is read.
 */
public class HttpResult<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
