/*
 * Callback that tells an upload to start or stop.
 */
package com.selveno.pad_czdzj.upload;

public interface IUploadListener {
	
	public void push(boolean isPush);

}
