/*
 * Shape of every reply: code (200 on success, 400 or 401 for a refused call in the tests), msg,
 * and a data field typed by T.
 */
package com.draveno.apps.model.response;

public class BaseResponseModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
