/*
 * Logs OkHttp traffic through a caller-supplied Logger, and only passes the request on while the
 * level is NONE. intercept writes the outgoing side first, then times chain.proceed, then writes
 * the incoming side. logHeaders prints headers, while isText and charsetOf decide whether a body
 * is decoded and with which charset. The level is the only mutable state, and setLevel may change
 * it between calls.
 */
package com.torsalin.chinabidding.common.http.log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Hands each request and response, line by line, to a {@link Logger}. At {@link Level#BODY} that
 * is the request line, headers and text body, then the status line, headers, text body and time
 * taken. Binary bodies are reported by size only.
 */
public class ZZHttpLoggingInterceptor implements Interceptor {

    /**
     * intercept only tests for NONE, so any other value turns on the full output.
     */
    public enum Level {
        /** 不记录 */
        NONE,
        /** 记录请求行、响应行、头部和文本内容 */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    /**
     * volatile makes a level set on one thread visible to intercept calls that start afterwards on
     * other threads.
     */
    private volatile Level level = Level.NONE;

    public ZZHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        // null is mapped to NONE because intercept would treat null as "not NONE" and log
        // everything.
        this.level = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        logger.log("--> " + request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        logHeaders(request.headers());
        if (requestBody != null) {
            if (requestBody.contentType() != null) {
                logger.log("Content-Type: " + requestBody.contentType());
            }
            if (isText(requestBody.contentType())) {
                // The body is written into a separate in-memory buffer only to produce the logged
                // text; the request itself is passed to proceed unchanged.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logger.log(buffer.readString(charsetOf(requestBody.contentType())));
                // contentLength is -1 when the body does not know its size, which shows up as
                // "(-1-byte body)".
                logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            } else {
                logger.log("--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
            }
        } else {
            logger.log("--> END " + request.method());
        }

        // Timing starts after the request has been logged, so the logging work is not counted in
        // tookMs.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            // The failure is logged and then rethrown unchanged, so callers see the same exception
            // as without this interceptor.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        logger.log("<-- " + response.code() + (response.message().isEmpty() ? "" : " " + response.message())
                + " " + response.request().url() + " (" + tookMs + "ms)");
        logHeaders(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // The body is read from a copy of the buffer, so the caller still gets all of it.
            BufferedSource source = responseBody.source();
            // Reading up to Long.MAX_VALUE pulls the whole body into the source's buffer, so
            // buffer.size() is the real byte count, unlike contentLength in the binary branch.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            logger.log(buffer.clone().readString(charsetOf(responseBody.contentType())));
            logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
        } else if (responseBody != null) {
            logger.log("<-- END HTTP (binary " + responseBody.contentLength() + "-byte body omitted)");
        } else {
            logger.log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        // Headers are walked by index, so a name that repeats gets one line per value.
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * JSON, XML, form and text/* bodies count as text; a body without a type does not.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        // For example "application/json; charset=utf-8" matches on "json", "text/csv" matches on
        // the type, and "image/png" matches nothing.
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain")
                || subtype.contains("html");
    }

    /**
     * A missing type or a type without a charset parameter decodes as UTF-8; "text/html;
     * charset=GBK" decodes as GBK.
     */
    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(StandardCharsets.UTF_8);
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }
}
