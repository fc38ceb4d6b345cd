/*
 * Lets Gson hand String values to a StringDefaultAdapter while leaving every other type to its
 * other adapters.
 */
package com.torsalin.chinabidding.common.http.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson<String>型变量null解析成""
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson keeps searching
        // its other factories.
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringDefaultAdapter();
    }
}
