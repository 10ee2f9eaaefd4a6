/*
 * Replacement of OkGo's Request/Response types for this build: OkGo is not served here, and the app only
 * receives a Response<String> in IPostJsonStringCb.onError. network/OkGoUtils creates one for a transport
 * failure (code -1, the Throwable) or a non-200 answer (its HTTP code and body).
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
