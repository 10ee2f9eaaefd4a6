/*
 * Replacement of OkGo's Request/Response types for this build: OkGo is not served here, and the app only
 * passes a Request to IPostJsonStringCb.onStart. network/OkGoUtils does the HTTP on OkHttp and creates
 * one of these per call, holding the request's url and form params.
 */
package com.lzy.okgo.request.base;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Request<T, R extends Request> {

    private final String url;
    private final Map<String, String> params;

    public Request(String url, Map<String, String> params) {
        this.url = url;
        this.params = params == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(params));
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
