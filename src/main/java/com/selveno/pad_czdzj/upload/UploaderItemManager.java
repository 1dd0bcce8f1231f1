/*
 * Uploads up to eight image files one at a time to a single endpoint, using the indices 0 to 7
 * both as slots in the `state` and `path` arrays and as a suffix on each request's callback tag.
 * When the upload type is 0, `success` chains through every slot in index order, each confirmed
 * slot starting the next. For other types, `setinfo` calls `getRequest`, which uploads only the
 * slots whose update flag is set. When `isSuccess` finds every required slot done, `setinfo`
 * deletes the local files, writes the server paths and cleared flags back into the shared
 * `UploadData`, and calls `listener.push(true)`. A failure callback reports `push(false)` to the
 * listener at most once.
 */
package com.selveno.pad_czdzj.upload;

import android.content.Context;
import android.util.Log;

import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetListener;
import com.selveno.pad_czdzj.net.handler.ArrayHandler;
import com.selveno.pad_czdzj.result.UploadResult;
import com.bdlibrary.utils.FileUtils;
import com.bdlibrary.utils.HttpUtils;

public class UploaderItemManager implements Uploader,INetListener {
	public static final String TAG = UploaderItemManager.class.getSimpleName();
	/**
	 * These indices also set the upload order in type 0 and form the tag suffix, so changing a
	 * value moves a slot both in the arrays and in the chain.
	 */
	public static final int DATA_BABY_BODY = 0;// 宝宝正面像
	public static final int DATA_BABY_FRONT_FACE = 1;// 宝宝正面头像
	public static final int DATA_BABY_LEFT_FACE = 2;// 宝宝左侧面头像
	public static final int DATA_BABY_RIGHT_FACE = 3;// 宝宝右侧面头像
	public static final int DATA_BABY_LEFT_THUMB = 4;// 左侧面大拇指
	public static final int DATA_BABY_RIGHT_THUMB = 5;// 右侧面大拇指
	public static final int DATA_BABY_LEFT_FINGER = 6;// 左侧面四指
	public static final int DATA_BABY_RIGHT_FINGER = 7;// 右侧面指纹

	// upload endpoint; the item index is appended to form the callback tag
	private static final String SERVER_URL_UPLOAD = "http://203.0.113.10:8080/file/upload";

	/**
	 * Per-slot progress: -1 means not yet confirmed and 0 means uploaded. Only `success` writes
	 * here, and it only writes 0, so a failed slot stays at -1.
	 */
	private int[] state = { -1,-1,-1,-1,-1,-1,-1,-1 };
	/**
	 * Server-side file path returned for each slot; an entry stays null until that slot's
	 * `success` callback stores `getFilePath()`.
	 */
	private String[] path =new String[8];

	private IUploadListener listener;
	private UploadData uploadData;

	private Context mContext;
	/**
	 * Set by the first failure callback so that later failures do not call `push(false)` again.
	 */
	private boolean isNotice=false;

	/**
	 * The constructor starts uploading at once through `uploadItem`, so the context, data and
	 * listener must be usable before it is called.
	 */
	public UploaderItemManager(Context context, UploadData data, IUploadListener listener) {

		this.uploadData = data;
		this.mContext = context;
		this.listener = listener;

		uploadItem(data.getType());

	}

	/**
	 * Type 0 starts the fixed chain at the body slot. Any other type goes through `setinfo`. With
	 * type 1 and no flags set, `isSuccess` is already true, so `setinfo` calls `push(true)`
	 * without any request. With a type other than 0 or 1 and flags pending, no request starts,
	 * because `setinfo` only calls `getRequest` for type 1.
	 */
	public void uploadItem(int type) {

		Log.e("UploaderItemManager", "--------图片数据开始上传-------->>");
		if (type == 0) {
			Log.e("UploaderItemManager", "--------录入-------->>");
			upload(uploadData.getBabyBody(), DATA_BABY_BODY);
		} else {
			Log.e("UploaderItemManager", "--------补录-------->>");
			setinfo();
		}

	}
	
	
	/**
	 * Picks the first slot in index order that is flagged and not yet at state 0, and uploads only
	 * that one. For example, with the front and left-thumb flags set and the front already at 0,
	 * it uploads the left thumb. If nothing matches, it does nothing.
	 */
	private void getRequest(){
		
		if (uploadData.isBodyUpdate() && state[DATA_BABY_BODY]!= 0) {
			upload(uploadData.getBabyBody(), DATA_BABY_BODY);
		} else if (uploadData.isFrontUpdate() && state[DATA_BABY_FRONT_FACE]!= 0) {
			upload(uploadData.getBabyFrontface(), DATA_BABY_FRONT_FACE);
		} else if (uploadData.isLeftfaceUpdate() && state[DATA_BABY_LEFT_FACE]!= 0) {
			upload(uploadData.getBabyLeftface(), DATA_BABY_LEFT_FACE);
		} else if (uploadData.isRightFaceUpdate() && state[DATA_BABY_RIGHT_FACE]!= 0) {
			upload(uploadData.getBabyRightface(), DATA_BABY_RIGHT_FACE);
		} else if (uploadData.isLeftThumbUpdate() && state[DATA_BABY_LEFT_THUMB]!= 0) {
			upload(uploadData.getBabyLeftthumb(), DATA_BABY_LEFT_THUMB);
		} else if (uploadData.isRightThumbUpdate() && state[DATA_BABY_RIGHT_THUMB]!= 0) {
			upload(uploadData.getBabyRightthumb(), DATA_BABY_RIGHT_THUMB);
		} else if (uploadData.isLeftFingerUpdate() && state[DATA_BABY_LEFT_FINGER]!= 0) {
			upload(uploadData.getBabyLeftfinger(), DATA_BABY_LEFT_FINGER);
		} else if (uploadData.isRightFingerUpdate() && state[DATA_BABY_RIGHT_FINGER]!= 0) {
			upload(uploadData.getBabyRightfinger(), DATA_BABY_RIGHT_FINGER);
		}
		
	}
	

	/**
	 * The request posts to the bare URL. The handler is tagged with the URL plus the slot index,
	 * for example the URL followed by "3" for the right face. That tag is what `success` compares
	 * to find the slot, so the two must be built the same way. The upload parameters are built
	 * once for the log and again for the post.
	 */
	public void upload(String path, int type) {

		Log.d("------url-------", SERVER_URL_UPLOAD);
		Log.d("------Params-------", Params.uploadParams(path).toString());
		BaseHandler handler = new ArrayHandler(UploadResult.class);
		handler.setIsdecode(false);
		handler.setHandler(new BaseNetHandler(this, SERVER_URL_UPLOAD + type));

		HttpUtils.post(mContext, SERVER_URL_UPLOAD, Params.uploadParams(path), handler);// 上传图片
		
	}





	/**
	 * The response arrives as an `Object[]` whose element at index 1 is cast to `UploadResult`.
	 * The `url` argument is the tag set in `upload`. Each branch records the returned path and
	 * sets the slot's state to 0. Type 0 then uploads the next slot, while other types call
	 * `setinfo`, which either finishes or requests the next flagged slot. A tag that matches no
	 * slot is ignored. The method returns false in every case.
	 */
	@Override
	public boolean success(String url, Object data) {
		

		Object[] ob = (Object[]) data;
		// The tag for the body is the upload URL followed by "0", which matches the tag `upload`
		// set for `DATA_BABY_BODY`.
		if ((SERVER_URL_UPLOAD + DATA_BABY_BODY).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				path[DATA_BABY_BODY]=result.getFilePath();
			state[DATA_BABY_BODY] = 0;
			upload(uploadData.getBabyFrontface(), DATA_BABY_FRONT_FACE);
			}else{
				state[DATA_BABY_BODY] = 0;
				path[DATA_BABY_BODY]=result.getFilePath();
				setinfo();
			}
			
		} 
		else if ((SERVER_URL_UPLOAD + DATA_BABY_FRONT_FACE).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				state[DATA_BABY_FRONT_FACE] = 0;
				path[DATA_BABY_FRONT_FACE]=result.getFilePath();
			upload(uploadData.getBabyLeftface(), DATA_BABY_LEFT_FACE);
			} else{
				state[DATA_BABY_FRONT_FACE] = 0;
				path[DATA_BABY_FRONT_FACE]=result.getFilePath();
				setinfo();
			}
		} 
		else if ((SERVER_URL_UPLOAD + DATA_BABY_LEFT_FACE).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				state[DATA_BABY_LEFT_FACE] = 0;
				path[DATA_BABY_LEFT_FACE]=result.getFilePath();
			upload(uploadData.getBabyRightface(), DATA_BABY_RIGHT_FACE);
			} else{
				state[DATA_BABY_LEFT_FACE] = 0;
				path[DATA_BABY_LEFT_FACE]=result.getFilePath();
				setinfo();
			}
		} 
		else if ((SERVER_URL_UPLOAD + DATA_BABY_RIGHT_FACE).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				state[DATA_BABY_RIGHT_FACE] = 0;
				path[DATA_BABY_RIGHT_FACE]=result.getFilePath();
			upload(uploadData.getBabyLeftthumb(), DATA_BABY_LEFT_THUMB);
			} else{
				state[DATA_BABY_RIGHT_FACE] = 0;
				path[DATA_BABY_RIGHT_FACE]=result.getFilePath();
				setinfo();
			}
		} 
		else if ((SERVER_URL_UPLOAD + DATA_BABY_LEFT_THUMB).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				state[DATA_BABY_LEFT_THUMB] = 0;
				path[DATA_BABY_LEFT_THUMB]=result.getFilePath();
			upload(uploadData.getBabyRightthumb(), DATA_BABY_RIGHT_THUMB);
			} else{
				state[DATA_BABY_LEFT_THUMB] = 0;
				path[DATA_BABY_LEFT_THUMB]=result.getFilePath();
				setinfo();
			}
		} 
		else if ((SERVER_URL_UPLOAD + DATA_BABY_RIGHT_THUMB).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				state[DATA_BABY_RIGHT_THUMB] = 0;
				path[DATA_BABY_RIGHT_THUMB]=result.getFilePath();
			upload(uploadData.getBabyLeftfinger(), DATA_BABY_LEFT_FINGER);
			} else{
				state[DATA_BABY_RIGHT_THUMB] = 0;
				path[DATA_BABY_RIGHT_THUMB]=result.getFilePath();
				setinfo();
			}
		} 
		else if ((SERVER_URL_UPLOAD + DATA_BABY_LEFT_FINGER).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				state[DATA_BABY_LEFT_FINGER] = 0;
				path[DATA_BABY_LEFT_FINGER]=result.getFilePath();
			upload(uploadData.getBabyRightfinger(), DATA_BABY_RIGHT_FINGER);
			} else{
				state[DATA_BABY_LEFT_FINGER] = 0;
				path[DATA_BABY_LEFT_FINGER]=result.getFilePath();
				setinfo();
			}
		} 
		else if ((SERVER_URL_UPLOAD + DATA_BABY_RIGHT_FINGER).equals(url)) {
			UploadResult result = (UploadResult) ob[1];
			if(uploadData.getType()==0){
				// The right-finger slot ends the type 0 chain. Both branches call `setinfo`, which
				// now finds every slot at 0 if all earlier uploads succeeded.
				state[DATA_BABY_RIGHT_FINGER] = 0;
				path[DATA_BABY_RIGHT_FINGER]=result.getFilePath();
				setinfo();
			} else{
				state[DATA_BABY_RIGHT_FINGER] = 0;
				path[DATA_BABY_RIGHT_FINGER]=result.getFilePath();
				setinfo();
			}
			
		}
		
		return false;
	}

	/**
	 * Stores no state and requests nothing further, so the upload stops at the failed slot. That
	 * slot stays at -1, and `isRunning` keeps returning true.
	 */
	@Override
	public boolean failure(String type, Object objects) {
		if (!isNotice)
			listener.push(false);
		isNotice=true;
		return false;
	}

	/**
	 * Handled the same way as `failure`, sharing the single-notice guard.
	 */
	@Override
	public boolean dataFailure(String type, Object objects) {

		if (!isNotice)
			listener.push(false);
		isNotice=true;
		return false;
	}

	/**
	 * This and the other lifecycle callbacks below ignore their arguments and return false.
	 */
	@Override
	public boolean start(String type, Object objects) {
		
		return false;
	}

	@Override
	public boolean cancel(String type, Object objects) {
		
		return false;
	}

	@Override
	public boolean finish(String type, Object objects) {
		
		return false;
	}

	@Override
	public boolean progress(String type, Object objects) {
		
		return false;
	}

	/**
	 * Either finishes the upload or, for type 1, requests the next slot. Each local file is
	 * deleted through its getter before the setter overwrites that field with the server path, so
	 * swapping these two steps would delete nothing useful.
	 */
	private void setinfo() {
		
		
		if (isSuccess()) {
			if(uploadData.getType()==0){
				// In type 0 all eight local files are deleted and all eight fields are replaced,
				// whether or not their update flags were set.
				FileUtils.deleteFile(uploadData.getBabyBody());
				FileUtils.deleteFile(uploadData.getBabyFrontface());
				FileUtils.deleteFile(uploadData.getBabyLeftface());
				FileUtils.deleteFile(uploadData.getBabyRightface());
				FileUtils.deleteFile(uploadData.getBabyLeftthumb());
				FileUtils.deleteFile(uploadData.getBabyRightthumb());
				FileUtils.deleteFile(uploadData.getBabyLeftfinger());
				FileUtils.deleteFile(uploadData.getBabyRightfinger());
				
				uploadData.setBabyBody(path[DATA_BABY_BODY]);
				uploadData.setBodyUpdate(false);

				uploadData.setBabyFrontface(path[DATA_BABY_FRONT_FACE]);
				uploadData.setFrontUpdate(false);

				uploadData.setBabyLeftface(path[DATA_BABY_LEFT_FACE]);
				uploadData.setLeftfaceUpdate(false);

				uploadData.setBabyRightface(path[DATA_BABY_RIGHT_FACE]);
				uploadData.setRightFaceUpdate(false);

				uploadData.setBabyLeftthumb(path[DATA_BABY_LEFT_THUMB]);
				uploadData.setLeftThumbUpdate(false);

				uploadData.setBabyRightthumb(path[DATA_BABY_RIGHT_THUMB]);
				uploadData.setRightThumbUpdate(false);

				uploadData.setBabyLeftfinger(path[DATA_BABY_LEFT_FINGER]);
				uploadData.setLeftFingerUpdate(false);

				uploadData.setBabyRightfinger(path[DATA_BABY_RIGHT_FINGER]);
				uploadData.setRightFingerUpdate(false);
			}else{
				
				// Only flagged slots are swapped here. Each flag is cleared after its swap, so
				// those slots drop out of later `isSuccess` and `isRunning` checks.
				if(uploadData.isBodyUpdate()){
					FileUtils.deleteFile(uploadData.getBabyBody());
					uploadData.setBabyBody(path[DATA_BABY_BODY]);
					uploadData.setBodyUpdate(false);
				}
				
				if(uploadData.isFrontUpdate()){
					FileUtils.deleteFile(uploadData.getBabyFrontface());
					uploadData.setBabyFrontface(path[DATA_BABY_FRONT_FACE]);
					uploadData.setFrontUpdate(false);
				}
				
				if(uploadData.isLeftfaceUpdate()){
					FileUtils.deleteFile(uploadData.getBabyLeftface());
					uploadData.setBabyLeftface(path[DATA_BABY_LEFT_FACE]);
					uploadData.setLeftfaceUpdate(false);
				}
				
				if(uploadData.isRightFaceUpdate()){
					FileUtils.deleteFile(uploadData.getBabyRightface());
					uploadData.setBabyRightface(path[DATA_BABY_RIGHT_FACE]);
					uploadData.setRightFaceUpdate(false);
				}
				
				if(uploadData.isLeftThumbUpdate()){
					FileUtils.deleteFile(uploadData.getBabyLeftthumb());
					uploadData.setBabyLeftthumb(path[DATA_BABY_LEFT_THUMB]);
					uploadData.setLeftThumbUpdate(false);
				}
				
				if(uploadData.isRightThumbUpdate()){
					FileUtils.deleteFile(uploadData.getBabyRightthumb());
					uploadData.setBabyRightthumb(path[DATA_BABY_RIGHT_THUMB]);
					uploadData.setRightThumbUpdate(false);
				}
				
				if(uploadData.isLeftFingerUpdate()){
					FileUtils.deleteFile(uploadData.getBabyLeftfinger());
					uploadData.setBabyLeftfinger(path[DATA_BABY_LEFT_FINGER]);
					uploadData.setLeftFingerUpdate(false);
				}
				
				if(uploadData.isRightFingerUpdate()){
					FileUtils.deleteFile(uploadData.getBabyRightfinger());
					uploadData.setBabyRightfinger(path[DATA_BABY_RIGHT_FINGER]);
					uploadData.setRightFingerUpdate(false);
				}
			}
			// Reached only when `isSuccess` returned true; in type 0 it cannot be reached before
			// all eight callbacks have set their state to 0.
			listener.push(true);
			
		} else {
			// Not yet complete. Type 0 needs nothing here because `success` itself starts the next
			// upload.
			if(uploadData.getType()==1){
				getRequest();
				
			}
		}

	}

	/**
	 * True while any required slot is still at -1. Type 0 requires all eight slots, and other
	 * types require only the flagged ones. Since a failure never changes the state, a failed
	 * upload keeps reporting true here.
	 */
	@Override
	public boolean isRunning() {
		boolean isRunning= false;
		if(uploadData.getType()==0){
			if(state[DATA_BABY_BODY]==-1||
				state[DATA_BABY_FRONT_FACE]==-1||
				state[DATA_BABY_LEFT_FACE]==-1||
				state[DATA_BABY_RIGHT_FACE]==-1||
				state[DATA_BABY_LEFT_THUMB]==-1||
				state[DATA_BABY_RIGHT_THUMB]==-1||
				state[DATA_BABY_LEFT_FINGER]==-1||
				state[DATA_BABY_RIGHT_FINGER]==-1)
				isRunning = true;
		}else{
			if(uploadData.isBodyUpdate()&&state[DATA_BABY_BODY]==-1||
					uploadData.isFrontUpdate()&&state[DATA_BABY_FRONT_FACE]==-1||
					uploadData.isLeftfaceUpdate()&&state[DATA_BABY_LEFT_FACE]==-1||
					uploadData.isRightFaceUpdate()&&state[DATA_BABY_RIGHT_FACE]==-1||
					uploadData.isLeftThumbUpdate()&&state[DATA_BABY_LEFT_THUMB]==-1||
					uploadData.isRightThumbUpdate()&&state[DATA_BABY_RIGHT_THUMB]==-1||
					uploadData.isLeftFingerUpdate()&&state[DATA_BABY_LEFT_FINGER]==-1||
					uploadData.isRightFingerUpdate()&&state[DATA_BABY_RIGHT_FINGER]==-1
					)
				isRunning = true;
		}
		
		return isRunning ;
	}

	/**
	 * Type 0 needs all eight states at 0. Other types need each flagged slot at 0, so with no
	 * flags set the result is true.
	 */
	@Override
	public boolean isSuccess() {
		
		boolean isSuccess=true;
		if(uploadData.getType()==0){
			if(	state[DATA_BABY_BODY] != 0 ||
			state[DATA_BABY_FRONT_FACE] != 0 ||
			state[DATA_BABY_LEFT_FACE] != 0 ||
			state[DATA_BABY_RIGHT_FACE] != 0 ||
			state[DATA_BABY_LEFT_THUMB] != 0 ||
			state[DATA_BABY_RIGHT_THUMB] != 0 ||
			state[DATA_BABY_LEFT_FINGER] != 0 ||
			state[DATA_BABY_RIGHT_FINGER] != 0
		)
			isSuccess=false;
		}else{
			// Logs the eight flags as one string, for example "truefalsefalse…", with the empty
			// string turning the first boolean into text.
			Log.e("===============",uploadData.isBodyUpdate()+""+
					uploadData.isFrontUpdate()+
					uploadData.isLeftfaceUpdate()+
					uploadData.isRightFaceUpdate()+
					uploadData.isLeftThumbUpdate()+
					uploadData.isRightThumbUpdate()+
					uploadData.isLeftFingerUpdate()+
					uploadData.isRightFingerUpdate());
			
			// Logs the eight states the same way, for example "00-1-1-1-1-1-1" after two slots
			// have finished.
			Log.e("===============",state[DATA_BABY_BODY]+""+
					state[DATA_BABY_FRONT_FACE]+
					state[DATA_BABY_LEFT_FACE]+
					state[DATA_BABY_RIGHT_FACE]+
					state[DATA_BABY_LEFT_THUMB]+
					state[DATA_BABY_RIGHT_THUMB]+
					state[DATA_BABY_LEFT_FINGER]+
					state[DATA_BABY_RIGHT_FINGER]);
			
			if(uploadData.isBodyUpdate()&&state[DATA_BABY_BODY] != 0 ||
					uploadData.isFrontUpdate()&&state[DATA_BABY_FRONT_FACE] != 0 ||
					uploadData.isLeftfaceUpdate()&&state[DATA_BABY_LEFT_FACE] != 0 ||
					uploadData.isRightFaceUpdate()&&state[DATA_BABY_RIGHT_FACE] != 0 ||
					uploadData.isLeftThumbUpdate()&&state[DATA_BABY_LEFT_THUMB] != 0 ||
					uploadData.isRightThumbUpdate()&&state[DATA_BABY_RIGHT_THUMB] != 0 ||
					uploadData.isLeftFingerUpdate()&&state[DATA_BABY_LEFT_FINGER] != 0 ||
					uploadData.isRightFingerUpdate()&&state[DATA_BABY_RIGHT_FINGER] != 0
					)
				isSuccess= false;
		}
		return isSuccess;
	}

}
