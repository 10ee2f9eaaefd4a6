/*
 * Replacement of OkGo's Request/Response types for this build: OkGo is not served here, and the app only
 * receives a Response<String> in IPostJsonStringCb.onError, which network/OkGoUtils creates for a failed call.
 */
package com.lzy.okgo.model;

public class Response<T> {
}
