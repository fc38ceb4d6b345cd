/*
 * OkHttp interceptor that builds one HttpInformation per call. Request details are captured before
 * proceed, and response or exception details after. The record is then queued to one background
 * writer thread. The request passed on is unchanged, and the response body is read only through
 * peekBody, so the caller still gets the full body. Failed calls are recorded and their exception
 * is rethrown.
 */
package com.quavania.net_monitor

import com.quavania.net_monitor.db.HttpHeader
import com.quavania.net_monitor.db.HttpInformation
import com.quavania.net_monitor.db.MonitorHttpInformationDatabase
import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.concurrent.Executors
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

/**
 * 网络拦截器：把每次请求的地址、头、请求体、响应码、响应体、错误和时间记录到数据库。
 * 数据库未初始化(ZZHLMonitor.init 未调用)时不记录。
 */
class MonitorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Reads the database once per call. With no database, the call passes straight through and
        // nothing is recorded.
        val database = MonitorHttpInformationDatabase.INSTANCE ?: return chain.proceed(request)
        val url = request.url()
        val information = HttpInformation()
        information.url = url.toString()
        information.host = url.host()
        // Keeps the query in encoded form. Example: /api/list with query a=1&b=2 gives
        // /api/list?a=1&b=2, and without a query the path is just /api/list.
        information.path = url.encodedPath() + (url.encodedQuery()?.let { "?$it" } ?: "")
        information.method = request.method()
        // This is the value the DAO's coroutine filter matches against.
        information.storeName = Thread.currentThread().name
        information.requestHeaders = headerList(request.headers())
        // One-shot and duplex bodies can be written only once, so they are skipped to leave that
        // write to the real request. For them, requestBody stays empty.
        request.body()?.takeUnless { it.isOneShot || it.isDuplex }?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            information.requestBody = readText(buffer, body.contentType())
            // Only the x-www-form-urlencoded subtype is decoded; any other type, or no type, keeps
            // the raw text.
            information.requestBodyFormat = if (body.contentType()?.subtype() == "x-www-form-urlencoded") {
                try {
                    URLDecoder.decode(information.requestBody, "UTF-8")
                } catch (e: IllegalArgumentException) {
                    // A malformed escape such as a lone % makes decode throw, so the raw text is
                    // kept instead.
                    information.requestBody
                }
            } else information.requestBody
        }
        // Taken after the body copy. responseTime() later subtracts this from responseDate.
        information.requestDate = System.currentTimeMillis()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: IOException) {
            // A failed call still records its timing, the connection's protocol if there is one,
            // and the exception text. responseCode stays 0.
            information.responseDate = System.currentTimeMillis()
            information.protocol = chain.connection()?.protocol()?.toString() ?: ""
            information.error = e.toString()
            save(database, information)
            // Rethrown unchanged, so the caller sees the same failure it would see without
            // monitoring.
            throw e
        }
        information.responseDate = System.currentTimeMillis()
        information.protocol = response.protocol().toString()
        information.responseCode = response.code()
        information.responseMessage = response.message()
        information.responseHeaders = headerList(response.headers())
        response.body()?.let { body ->
            information.responseBody = try {
                // peekBody 复制一份(最多 MAX_BODY)，原响应体留给调用方
                val buffer = Buffer()
                buffer.writeAll(response.peekBody(MAX_BODY).source())
                // Case-insensitive match. Only gzip is unpacked; any other Content-Encoding goes
                // to readText as received.
                val text = if ("gzip".equals(response.header("Content-Encoding"), true)) {
                    Buffer().also { it.writeAll(GzipSource(buffer)) }
                } else buffer
                readText(text, body.contentType())
            } catch (e: IOException) {
                "(body not readable: $e)"
            }
        }
        save(database, information)
        return response
    }

    /**
     * Walks the headers by index, so repeated names such as several Set-Cookie lines each become
     * their own entry, in order.
     */
    private fun headerList(headers: Headers): ArrayList<HttpHeader> {
        val list = ArrayList<HttpHeader>()
        for (i in 0 until headers.size()) {
            list.add(HttpHeader(headers.name(i), headers.value(i)))
        }
        return list
    }

    private fun readText(buffer: Buffer, contentType: MediaType?): String {
        // Binary content is replaced by a size note. Example: a 3000-byte image body becomes
        // "(binary 3000 bytes)".
        if (!isPlainText(buffer)) return "(binary ${buffer.size} bytes)"
        // Uses the declared charset, or UTF-8 when none is declared or there is no content type at
        // all.
        val charset = contentType?.charset(Charsets.UTF_8) ?: Charset.forName("UTF-8")
        val size = buffer.size
        // readString consumes the buffer; both callers pass a local copy.
        if (size <= MAX_BODY) return buffer.readString(charset)
        // Longer text is cut at MAX_BODY (262144 bytes) and the full size is appended. Example: a
        // 300000-byte body keeps its first 262144 bytes, followed by "...(300000 bytes)".
        return buffer.readString(MAX_BODY, charset) + "\n...($size bytes)"
    }

    /** 前 64 个字符中没有控制字符(空白除外)即视为文本 */
    private fun isPlainText(buffer: Buffer): Boolean {
        val prefix = Buffer()
        // Copies at most 64 bytes without consuming the original, so readText can still read the
        // whole buffer afterwards.
        buffer.copyTo(prefix, 0, minOf(buffer.size, 64L))
        while (!prefix.exhausted()) {
            val codePoint = try {
                prefix.readUtf8CodePoint()
            } catch (e: EOFException) {
                break // 截断处的多字节字符
            }
            // Tab, newline and carriage return are control characters but also whitespace, so text
            // with line breaks still counts as plain.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        return true
    }

    /**
     * Only the writer thread uses the record after this, because intercept makes no further
     * changes to it once save is called.
     */
    private fun save(database: MonitorHttpInformationDatabase, information: HttpInformation) {
        // 拦截器可能跑在任意线程(Room 不许主线程写库)；单线程依次写入，id 顺序即请求完成的顺序
        DB_WRITER.execute {
            database.httpInformationDao.insert(information)
        }
    }

    companion object {
        /** 请求体/响应体各最多记录这么多字节(一行记录须放得进 Android 2MB 的 CursorWindow) */
        private const val MAX_BODY = 256L * 1024L
        /**
         * Lives in the companion object, so all interceptor instances share one writer. As a
         * daemon thread, it does not keep the process alive; writes still queued when the process
         * ends are lost.
         */
        private val DB_WRITER = Executors.newSingleThreadExecutor { Thread(it, "net-monitor-db").apply { isDaemon = true } }
    }
}
