package com.torsalin.chinabidding.xlog;

import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 带标签的日志，由 {@link XLog#tag(String)} 得到
 * <p>
 * A message that is not text (a bean, a number) is written as its JSON form; a throwable is
 * written with its stack trace under the message.
 */
public class Logger {

    private static final Gson GSON = new Gson();

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void e(Throwable tr) {
        XLog.println(LogLevel.ERROR, tag, stackTrace(tr));
    }

    public void e(Object msg, Throwable tr) {
        XLog.println(LogLevel.ERROR, tag, toText(msg) + "\n" + stackTrace(tr));
    }

    static String toText(Object msg) {
        if (msg == null || msg instanceof CharSequence) {
            return String.valueOf(msg);
        }
        try {
            return GSON.toJson(msg);
        } catch (RuntimeException e) {
            return String.valueOf(msg);
        }
    }

    static String stackTrace(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        tr.printStackTrace(writer);
        writer.flush();
        // printStackTrace ends with a line break; the printers add their own.
        return out.toString().trim();
    }
}
