/*
 * Gson factory that supplies a StringDefaultAdapter for String fields only. For every other type
 * it returns null, which makes Gson fall through to its next factory.
 */
package com.torsalin.chinabidding.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.torsalin.chinabidding.common.http.adapter.StringDefaultAdapter;

/**
 * 格式化Gson参数
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        @SuppressWarnings("unchecked")
        Class<T> rawType = (Class<T>) type.getRawType();
        // Exact class match: only fields declared as String use the adapter.
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringDefaultAdapter();
    }
}
