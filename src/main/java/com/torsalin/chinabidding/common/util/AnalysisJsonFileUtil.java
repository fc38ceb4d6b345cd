package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class AnalysisJsonFileUtil {

    
    /**
     * Reads a JSON file from the assets and parses it.
     *
     * @param context       Context
     * @param fileName      The name of the asset file.
     * @param typeOfT       The type to parse into.
     * @return The Data object, or null if the file could not be read.
     */
    public static <T> T AnalysisJson(Context context, String fileName, Type typeOfT) {
        // Returns null when the asset is missing or unreadable; a parse error from Gson is not
        // caught and will propagate.
        InputStream inputStream;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        T result = null;
        String line;
        try {
            AssetManager assetManager = context.getAssets();
            inputStream = assetManager.open(fileName);
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            reader = new BufferedReader(inputStreamReader);

            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, which JSON tolerates, but any newline inside a
            // string literal is lost.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            // The streams are closed only on the success path; if an IOException occurs partway
            // through they stay open.
            inputStreamReader.close();
            reader.close();

            String json = builder.toString();

            Gson gson=new Gson();
            result = gson.fromJson(json, typeOfT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

}
