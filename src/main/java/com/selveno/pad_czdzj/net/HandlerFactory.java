/*
 * Attaches the given listener to the handler through setHandler and returns that same handler
 * instance.
 */
package com.selveno.pad_czdzj.net;

public class HandlerFactory {
	/**
	 * 根据网络监听接口包装处理类
	 */
	public static BaseHandler getHandler(BaseHandler baseHandler,
				BaseNetHandler listener) {
		baseHandler.setHandler(listener);
		return baseHandler;
	}
}
