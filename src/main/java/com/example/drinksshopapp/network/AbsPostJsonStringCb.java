/*
 * Supplies empty onStart, onOther, onEmpty and onError so subclasses override only what they need;
 * onSuccess and onFinish stay abstract and must be implemented.
 */
package com.example.drinksshopapp.network;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 类似适配器模式
 */
public abstract class AbsPostJsonStringCb implements IPostJsonStringCb {
    @Override
    public void onStart(Request<String, ? extends Request> request) {

    }

    @Override
    public void onOther(String json) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError(Response<String> response) {

    }
}
