/*
 * Posts call records as form data through one shared OkHttp client. saveCallInfo enqueues the
 * request on OkHttp's own threads, and both outcomes reach the callback through a main-looper
 * handler. deliverFailure covers the missing-call, network, read and non-2xx cases alike.
 */
package com.caltavex.hollytrtcsdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 通话记录的网络请求
 */
public class HttpManager {
	/**
	 * 保存通话记录的接口地址
	 */
	static final String SAVE_CALL_INFO_URL = "https://call-center.example/trtc/call/saveCallInfo";

	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile HttpManager instance;
	private final OkHttpClient client;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private HttpManager() {
		// One client, with 10 s to connect and 10 s per read, serves every request.
		client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(10, TimeUnit.SECONDS)
				.build();
	}

	public static HttpManager getInstance() {
		if (instance == null) {
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 保存通话记录
	 *
	 * @param callId   通话标识；没有通话时为 null，此时不发请求，直接回调失败
	 * @param userId   本端用户
	 * @param duration 通话时长（秒）
	 */
	public void saveCallInfo(String callId, String userId, long duration, final HttpCallback<String> callback) {
		if (callId == null) {
			deliverFailure(callback, "没有通话记录");
			return;
		}
		FormBody body = new FormBody.Builder()
				.add("callId", callId)
				.add("userId", userId == null ? "" : userId)
				.add("duration", String.valueOf(duration))
				.build();
		Request request = new Request.Builder().url(SAVE_CALL_INFO_URL).post(body).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// The message is null when the exception carries none.
				deliverFailure(callback, e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) {
				// try-with-resources closes the body on every path; the text is read here on
				// OkHttp's thread, before anything is posted.
				try (ResponseBody responseBody = response.body()) {
					String text = responseBody == null ? "" : responseBody.string();
					if (response.isSuccessful()) {
						mainHandler.post(() -> {
							if (callback != null) {
								callback.onSuccess(text);
							}
						});
					} else {
						// Non-2xx statuses fail with the code and the body, for example "HTTP 500
						// " followed by the server's text.
						deliverFailure(callback, "HTTP " + response.code() + " " + text);
					}
				} catch (IOException e) {
					deliverFailure(callback, e.getMessage());
				}
			}
		});
	}

	private void deliverFailure(final HttpCallback<String> callback, final String message) {
		// A null callback is allowed; the result is then dropped.
		mainHandler.post(() -> {
			if (callback != null) {
				callback.onFailure(message);
			}
		});
	}
}
