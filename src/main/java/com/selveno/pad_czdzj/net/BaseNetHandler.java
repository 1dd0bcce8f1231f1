/*
 * Binds a listener to a request tag and forwards every callback with that tag, returning the
 * listener's result.
 */
package com.selveno.pad_czdzj.net;

/**
 * 网络回调包装类
 * 持有监听和请求标识，每个回调都带上该标识转给监听
 */
public class BaseNetHandler {
	private INetListener listener;
	/**
	 * The tag lets one listener tell apart several requests that share it.
	 */
	private String type;

	public BaseNetHandler(INetListener listener, String type) {
		// listener is not checked, so a null one makes every forwarding method throw
		// NullPointerException.
		this.listener = listener;
		this.type = type;
	}

	public boolean success(Object objects) {
		return listener.success(type, objects);
	}

	public boolean failure(Object objects) {
		return listener.failure(type, objects);
	}

	public boolean dataFailure(Object objects) {
		return listener.dataFailure(type, objects);
	}

	public boolean start(Object objects) {
		return listener.start(type, objects);
	}

	public boolean cancel(Object objects) {
		return listener.cancel(type, objects);
	}

	public boolean finish(Object objects) {
		return listener.finish(type, objects);
	}

	public boolean progress(Object objects) {
		return listener.progress(type, objects);
	}
}
