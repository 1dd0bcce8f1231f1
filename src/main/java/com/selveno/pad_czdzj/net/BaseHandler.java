/*
 * Adapts loopj's JSON response callbacks to the app's BaseNetHandler, packing each result into an
 * Object array that listeners read by index. Lifecycle callbacks and every failure overload are
 * forwarded from here. A JSON-array or plain-string success is reported as a data error with code
 * -1. setHandler must be called before the request starts, because every forward is skipped while
 * handler is null.
 */
package com.selveno.pad_czdzj.net;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求处理基类
 * 子类解析返回的json后调用success或dataErrorMsg，其余回调在此转给BaseNetHandler
 */
public class BaseHandler extends JsonHttpResponseHandler {
	private BaseNetHandler handler;
	/**
	 * Kept only; no caller shows what decoding it would switch.
	 */
	private boolean isdecode = true;

	public void setHandler(BaseNetHandler handler) {
		this.handler = handler;
	}

	public void setIsdecode(boolean isdecode) {
		this.isdecode = isdecode;
	}

	/**
	 * 请求成功 {状态码, 数据, 信息}
	 */
	protected void success(int code, Object data, String msg) {
		if (handler != null) {
			// Index 0 is the code, 1 the data and 2 the message. The one-argument success sends
			// only index 0, so listeners must check the array length.
			handler.success(new Object[]{code, data, msg});
		}
	}

	/**
	 * 请求成功，无数据 {状态码}
	 */
	protected void success(int code) {
		if (handler != null) {
			handler.success(new Object[]{code});
		}
	}

	/**
	 * 数据错误 {状态码, 错误信息}
	 */
	protected void dataErrorMsg(int code, String msg) {
		if (handler != null) {
			handler.dataFailure(new Object[]{code, msg});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (handler != null) {
			// start, finish and cancel pass null as the payload.
			handler.start(null);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (handler != null) {
			handler.finish(null);
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
		if (handler != null) {
			handler.cancel(null);
		}
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		if (handler != null) {
			// The payload is {bytesWritten, totalSize} as boxed longs.
			handler.progress(new Object[]{bytesWritten, totalSize});
		}
	}

	/**
	 * 返回的不是json对象，按数据错误处理
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		// Code -1 with an empty message marks a body that is not a JSON object.
		dataErrorMsg(-1, "");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		dataErrorMsg(-1, "");
	}

	/**
	 * 请求失败 {状态码, 异常, 返回内容}
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		failure(statusCode, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		failure(statusCode, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		failure(statusCode, throwable, responseString);
	}

	/**
	 * All three failure overloads meet here. Index 2 holds a JSONObject, JSONArray or String,
	 * depending on which overload fired.
	 */
	private void failure(int statusCode, Throwable throwable, Object response) {
		if (handler != null) {
			handler.failure(new Object[]{statusCode, throwable, response});
		}
	}
}
