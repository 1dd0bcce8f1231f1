/*
 * Wraps an INetListener and forwards each network callback to it, adding common UI: start shows a
 * cancelable loading dialog unless the listener intercepts, finish dismisses it, and failure or
 * dataFailure show an alert unless the listener returns true. A shared isCancel flag, set by
 * cancel() or by the user cancelling the loading dialog, stops success, failure, dataFailure,
 * finish and progress from reaching the listener. When isFinish is set, cancelling the dialog or
 * confirming an alert finishes the context, which must then be an Activity. Every callback except
 * progress returns false.
 */
package com.selveno.pad_czdzj.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.selveno.pad_czdzj.R;
import com.bdlibrary.utils.DialogUtils;
import com.bdlibrary.utils.HttpUtils;

/**
 * 网络代理类
 * 代理一些常用操作 如弹出提示等
 */
public class INetProxy implements INetListener{
	private INetListener listener;
	/**
	 * Only ever set to true, by cancel() or the dialog's cancel listener, and never reset in this
	 * class.
	 */
	private boolean isCancel;
	private boolean isFinish= false;
	private Context context;
	protected ProgressDialog dialog;
	/**
	 * Loading text; null falls back to the R.string.dialog_loading resource in start.
	 */
	private String msg = null;
	/**
	 * The four constructors differ only in which of isFinish (default false) and msg (default
	 * null) they set.
	 */
	public INetProxy(Context context,INetListener listener){
		this.listener = listener;
		this.context = context;
	}
	public INetProxy(Context context,INetListener listener,String msg){
		this.listener = listener;
		this.context = context;
		this.msg = msg;
	}
	public INetProxy(Context context,INetListener listener,boolean isFinish){
		this.listener = listener;
		this.context = context;
		this.isFinish = isFinish;
	}
	public INetProxy(Context context,INetListener listener,boolean isFinish,String msg){
		this.listener = listener;
		this.context = context;
		this.isFinish = isFinish;
		this.msg = msg;
	}

	@Override
	public boolean success(String type, Object objects) {
		if(!isCancel){
			listener.success(type, objects);
			if(isCancel){
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean failure(String type, Object objects) {
		if(!isCancel){
			boolean isIntercept = listener.failure(type, objects);
			// isCancel is checked again because the listener callback may itself cancel, in which
			// case no alert is shown.
			if(!isCancel&&!isIntercept){
				showFailDialog();
			}
		}
		return false;
	}

	@Override
	public boolean dataFailure(String type, Object objects) {
		if(!isCancel){
			boolean isIntercept = listener.dataFailure(type, objects);
			if(!isCancel&&!isIntercept){
				// objects must be an Object[] holding the error String at index 1, otherwise the
				// casts throw.
				createErrorDialog((String)((Object[])objects)[1]);
			}
		}
		return false;
	}

	@Override
	public boolean start(String type, Object objects) {
		boolean isIntercept = listener.start(type, objects);
		// A true return from the listener skips the dialog, leaving dialog null so finish has
		// nothing to dismiss.
		if(!isIntercept){
			dialog = DialogUtils.showLoading(
					context, msg!=null?msg:context.getString(R.string.dialog_loading), true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Marked cancelled before aborting the requests, so any callback arriving
					// afterwards is dropped.
					isCancel = true;
					HttpUtils.getClient().cancelRequests(context, true);
					if(isFinish){
						((Activity)context).finish();
					}
				}
			});
		}
		return false;
	}

	@Override
	public boolean cancel(String type, Object objects) {
		listener.cancel(type, objects);
		isCancel = true;
		return false;
	}

	@Override
	public boolean finish(String type, Object objects) {
		if(!isCancel){
			boolean isIntercept = listener.finish(type, objects);
			if(!isCancel&&!isIntercept){
				if(dialog!=null){
					dialog.dismiss();
					// Cleared so that a second finish call does not dismiss again.
					dialog=null;
				}
			}
		}
		return false;
	}

	@Override
	public boolean progress(String type, Object objects) {
		// Unlike the other callbacks, the listener's own return value is passed through here.
		if(isCancel)return false;
		return listener.progress(type, objects);
	}

	private void createErrorDialog(String msg){
		DialogUtils.showAlert(
				context, context.getString(R.string.loading_dialog_title),
				msg,//{objects[0]:状态码,1:错误信息}
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isFinish) {
							((Activity) context).finish();
						}
					}
				});

	}
	private void showFailDialog(){
		DialogUtils.showAlert(
				context,
				context.getString(R.string.loading_dialog_title),
				context.getString(R.string.loading_dialog_fail),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isFinish) {
							((Activity) context).finish();
						}
					}
				});

	}
}
