/*
 * Supplies ARouter's SerializationService under its route and delegates every conversion to a Gson
 * instance built per call, so no serializer state is shared between calls.
 */
package com.torsalin.chinabidding.common.services;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/public/JsonService")
public class JsonServiceImpl implements SerializationService{
    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        Gson gson = new Gson();
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Taking a Type rather than a Class lets callers parse generic targets such as a List of
        // beans.
        Gson gson = new Gson();
        return gson.fromJson(input, clazz);
    }

    @Override
    public void init(Context context) {

    }
}
