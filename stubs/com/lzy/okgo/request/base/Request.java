/*
 * Replacement of OkGo's Request/Response types for this build: OkGo is not served here, and the app only
 * passes a Request to IPostJsonStringCb.onStart. network/OkGoUtils does the HTTP on OkHttp and creates
 * one of these per call.
 */
package com.lzy.okgo.request.base;

public class Request<T, R extends Request> {
}
