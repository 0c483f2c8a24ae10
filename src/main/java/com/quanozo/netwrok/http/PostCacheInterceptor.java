/*
 * Caches answers for the requests that EllaHttpService.needCache accepts; all other requests go
 * straight through. A key is built from the URL plus the body. A successful answer is read in
 * full, stored under that key and returned with a fresh body holding the same text. When the
 * network throws IOException, the stored text is returned as a 200 JSON response; if nothing is
 * stored, the exception is rethrown.
 */
package com.quanozo.netwrok.http;

import com.quanozo.netwrok.config.HttpConstant;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Keeps the answers of the requests that EllaHttpService.needCache names, under their URL and
 * body, and answers from them when the network fails. Other requests pass untouched.
 */
public class PostCacheInterceptor implements okhttp3.Interceptor {
    private final NetworkCacheHelper cacheHelper;

    public PostCacheInterceptor(NetworkCacheHelper cacheHelper) {
        this.cacheHelper = cacheHelper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!EllaHttpService.needCache(request)) {
            return chain.proceed(request);
        }
        // The key is built before proceeding because the catch branch needs it once the network
        // has failed.
        String key = cacheKey(request);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            String cached = cacheHelper.get(key);
            if (cached == null) {
                throw e;
            }
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(HttpConstant.HTTPSTATUS_OK)
                    .message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), cached))
                    .build();
        }
        // Error statuses and answers without a body are passed on as they are and never stored, so
        // a failure can't overwrite a good cached answer.
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        // string() uses up the body stream, so the response gets a new body made from the same
        // text; without it the caller would read an exhausted stream.
        String body = response.body().string();
        cacheHelper.put(key, body);
        return response.newBuilder().body(ResponseBody.create(type, body)).build();
    }

    /**
     * Two POSTs to the same URL with different bodies get different keys, for example the URL, a
     * newline and then the JSON; a request without a body is keyed on its URL plus a newline.
     */
    private static String cacheKey(Request request) throws IOException {
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        return request.url() + "\n" + buffer.readUtf8();
    }
}
