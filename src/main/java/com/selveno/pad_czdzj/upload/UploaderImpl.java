/*
 * Sends one stored UploadData record to the server and keeps its database row in step with the
 * outcome. push(true) starts a create or modify request, depending on the record's type. The
 * network callbacks then end the upload. Success deletes the stored row. Failure, or push(false),
 * replaces it with a copy stamped with the current time and a false state. Each of those endings
 * clears the running flag and reports to the destroyed listener, which receives the tag and this
 * object.
 */
package com.selveno.pad_czdzj.upload;

import android.content.Context;
import android.util.Log;

import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetListener;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.result.InputResult;
import com.bdlibrary.utils.HttpUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.utils.DbUtils;

public class UploaderImpl implements Uploader, INetListener, IUploadListener{
	
	private UploaderItemManager manager;
	private Context context;
	private UploadData data;
	private OnUploaderDestroyedListener mListener;
	private DbUtils db;
	/**
	 * Starts true and is set false on every terminal path; isRunning also requires the manager to
	 * report running.
	 */
	private boolean isRunning = true;
	
	public UploaderImpl(Context context, UploadData data, OnUploaderDestroyedListener mListener, DbUtils db) {
		this.data = data;
		this.mListener = mListener;
		this.context = context;
		this.db = db;
		// The manager receives the same record and this object, so the item and its uploader share
		// one UploadData instance.
		manager = new UploaderItemManager(context, data, this);
	}
	
	/**
	 * 新建
	 */
	public void input(){
		
		// Parses the reply as an InputResult; the network handler sends its callbacks back to this
		// object.
		Log.e("UploaderImpl", "--------input-------->>");
		Log.d("------url-------", "http://203.0.113.10:8080/pad/input");
		Log.d("------Params-------", "tag=" + data.getTag());
		
		BaseHandler parseHandler = new NormalHandler(InputResult.class);
		parseHandler.setHandler(new BaseNetHandler(this, "http://203.0.113.10:8080/pad/input"));
		HttpUtils.post(context, "http://203.0.113.10:8080/pad/input", Params.inputParams(data), parseHandler);
	}
	
	/**
	 * 修改
	 */
	public void secondInput(){
		
		Log.e("UploaderImpl", "--------secondInput-------->>");
		Log.d("------url-------", "http://203.0.113.10:8080/pad/secondinput");
		Log.d("------Params-------", "tag=" + data.getTag());
		
		BaseHandler parseHandler = new NormalHandler(InputResult.class);
		parseHandler.setHandler(new BaseNetHandler(this, "http://203.0.113.10:8080/pad/secondinput"));
		HttpUtils.post(context, "http://203.0.113.10:8080/pad/secondinput", Params.secondinputParams(data), parseHandler);
	}
	
	@Override
	public boolean success(String type, Object o) {
		try
		{
			// The row is found by tag, so the tag must stay the same while the upload runs; a
			// DbException is only printed, and the flag and listener steps still follow.
			db.delete(UploadData.class, WhereBuilder.b("tag", "=", data.getTag()));
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		isRunning = false;
		mListener.onDestroyed(data.getTag(), this);
		
		// Every callback returns false; start, cancel, finish and progress do nothing else.
		return false;
	}

	@Override
	public boolean failure(String type, Object o) {
		Log.e("UploaderImpl", "--------failure-------->>");
		try
		{
			db.delete(UploadData.class, WhereBuilder.b("tag", "=", data.getTag()));
			// Deleting and then saving replaces the row with a fresh time and a false state, so
			// the adapter's failed mode lists it as a new failure.
			data.setTime(System.currentTimeMillis());
			data.setState(false);
			db.save(data);
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		isRunning = false;
		mListener.onDestroyed(data.getTag(), this);
		
		return false;
	}

	@Override
	public boolean dataFailure(String type, Object o) {
		Log.e("UploaderImpl", "--------dataFailure-------->>");
		try
		{
			db.delete(UploadData.class, WhereBuilder.b("tag", "=", data.getTag()));
			data.setTime(System.currentTimeMillis());
			data.setState(false);
			db.save(data);
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		isRunning = false;
		mListener.onDestroyed(data.getTag(), this);
		
		return false;
	}

	@Override
	public boolean start(String type, Object o) {
		
		return false;
	}

	@Override
	public boolean cancel(String type, Object o) {
		return false;
	}

	@Override
	public boolean finish(String type, Object o) {
		
		return false;
	}

	@Override
	public boolean progress(String type, Object o) {
		
		return false;
	}

	@Override
	public boolean isRunning() {
		// Once any terminal callback or stop has run, this returns false whatever the manager
		// reports.
		return manager.isRunning() && isRunning;
	}

	@Override
	public boolean isSuccess() {
		// Always false, even after success has run.
		return false;
	}

	@Override
	public void push(boolean isPush) {
		
		if(isPush){
			//立即启动
			data.setImageUpload(true);
			
			// Type 0 sends the create request; any other type sends the modify request.
			if(data.getType() == 0){
				input();
			}else{
				secondInput();
			}
			
		}else{
			//停止
			try
			{
				// Stopping stores the record the same way as failure() and clears the local
				// running flag.
				db.delete(UploadData.class, WhereBuilder.b("tag", "=", data.getTag()));
				
				data.setTime(System.currentTimeMillis());
				data.setState(false);
				db.save(data);
			} catch (DbException e)
			{
				e.printStackTrace();
			}
			isRunning = false;
			mListener.onDestroyed(data.getTag(), this);
		}
		
	}

}
