/*
 * Receives HttpManager's result: the response body text, or an error message.
 */
package com.caltavex.hollytrtcsdk.http;

/**
 * 网络请求结果，在主线程回调
 */
public interface HttpCallback<T> {
	void onSuccess(T responseInfo);

	void onFailure(String errorInfo);
}
