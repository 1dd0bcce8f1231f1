package com.selveno.pad_czdzj.net;

/**
 * INetProxy acts on the return values of failure, dataFailure, start and finish. It ignores those
 * of success and cancel, and passes progress's straight through.
 */
public interface INetListener {
	/**
	 * 请求成功
	 * @param type 标识
	 * @param objects 参数
	 */
	boolean success(String type,Object objects);
	/**
	 * 请求失败
	 * @param type 标识
	 * @param objects 参数
	 * @return 返回true: 阻止自动弹出失败提示 false：自动弹出失败提示语 默认false
	 */
	boolean failure(String type,Object objects);
	/**
	 * 数据错误
	 * @param type 标识
	 * @param objects 参数
	 * @return 返回true: 阻止自动弹出提示 false：自动弹出提示语 默认false
	 */
	boolean dataFailure(String type,Object objects);
	/**
	 * 请求开始执行
	 * @param type 标识
	 * @param objects 参数
	 * @return 返回true: 阻止自动弹出加载框 false：自动弹加载框 默认false
	 */
	boolean start(String type,Object objects);
	/**
	 * 取消
	 * @param type 标识
	 * @param objects 参数
	 */
	boolean cancel(String type,Object objects);
	/**
	 * 请求完成
	 * @param type 标识
	 * @param objects 参数
	 * @return 返回true: 阻止自动调用关闭loading对话框 false：自动关loading对话框 默认false
	 */
	boolean finish(String type,Object objects);
	/**
	 * 监听加载进度
	 * @param type 标识
	 * @param objects 参数
	 */
	boolean progress(String type,Object objects);

}
