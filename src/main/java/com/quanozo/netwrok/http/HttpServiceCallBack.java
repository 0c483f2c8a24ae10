/*
 * Reports a request's outcome: typed data on success, or one of the error codes with a message.
 */
package com.quanozo.netwrok.http;

public interface HttpServiceCallBack<T> {
    //网络出错
    int ERROR_NETWORK = 2;
    //没有数据
    int ERROR_NO_DATA = 8;
    //解析数据出了点小问题
    int ERROR_PARSE_DATA = 16;

    //网络请求数据返回的回调
    void onHttpServiceFinished(T data);

    //网络请求数据错误的回调
    void onHttpServiceError(int code, String message);
}
