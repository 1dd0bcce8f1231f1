/*
 * Uploads one local file to object storage through an OSS client and reports the outcome to an
 * INetListener on the main thread. The constructor fixes the client, bucket, key, file path and
 * listener. asyncPutObjectFromLocalFile then builds a put request from them and lets the SDK call
 * back on its own thread. Each callback result is reposted through a Handler bound to the main
 * Looper before the listener sees it.
 */
package com.selveno.pad_czdzj.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传本地文件到对象存储
 * 结果在主线程回调 listener，type 为本地文件路径：
 * success 参数 {0:状态码,1:对象名}，failure 参数 {0:状态码(无则-1),1:错误信息}
 */
public class PutObjectSamples {

	private OSS oss;
	private String bucket;
	private String objectKey;
	private String uploadFilePath;
	private INetListener listener;
	/**
	 * Bound to the main Looper when the object is built, so every listener call runs on the UI
	 * thread, whatever thread the SDK calls back on.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public PutObjectSamples(OSS client, String bucket, String objectKey, String uploadFilePath, INetListener listener) {
		this.oss = client;
		this.bucket = bucket;
		this.objectKey = objectKey;
		this.uploadFilePath = uploadFilePath;
		this.listener = listener;
	}

	/** 异步上传 */
	public void asyncPutObjectFromLocalFile() {
		PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The type argument is the local file path rather than the object key, so
						// callers match results by file; status code comes first, then the key.
						listener.success(uploadFilePath, new Object[]{result.getStatusCode(), objectKey});
					}
				});
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				// A service error (the server answered) takes precedence over a client error. With
				// only a client error the code is -1 and the message is the exception's; with
				// neither error the message is empty.
				final int code = serviceException != null ? serviceException.getStatusCode() : -1;
				final String msg = serviceException != null ? serviceException.getRawMessage()
						: (clientException != null ? clientException.getMessage() : "");
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.failure(uploadFilePath, new Object[]{code, msg});
					}
				});
			}
		});
	}
}
