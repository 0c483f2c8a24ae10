package com.quanozo.netwrok.bean;

/**
 * Every answer of the backend: code "000000" means success and data holds the result.
 */
public class ResponseDataWrapper<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
