/*
 * Lets callers check whether an upload is still running.
 */
package com.selveno.pad_czdzj.upload;

public interface Uploader {
	
	public interface OnUploaderDestroyedListener {
		public void onDestroyed(String tag, Uploader uploader);
	}
	
	boolean isRunning();
	
	boolean isSuccess();

}
