/*
 * Reads Integer fields leniently, so that missing or string-typed numbers from the server become
 * values instead of errors; writing passes the value through.
 */
package com.torsalin.chinabidding.common.http.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Integer adapter that reads a JSON null or an empty string as 0, and numbers sent as strings
 * ("12") as their value.
 */
public class IntegerDefaultAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        // nextString also accepts a JSON number and returns its text, so 12 and "12" both give 12,
        // while "12.5" or "abc" fail below.
        String text = in.nextString().trim();
        if (text.isEmpty() || "null".equals(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException("Expected an integer but was " + text, e);
        }
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}
