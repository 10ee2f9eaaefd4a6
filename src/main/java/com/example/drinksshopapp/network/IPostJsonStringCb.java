/*
 * Callbacks for a JSON-string request: start, success with raw json plus data, other, empty, error
 * and finish.
 */
package com.example.drinksshopapp.network;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface IPostJsonStringCb {
    void onStart(Request<String, ? extends Request> request);

    void onSuccess(String json, String data);

    void onOther(String json);

    void onEmpty();

    void onError(Response<String> response);

    void onFinish();
}
