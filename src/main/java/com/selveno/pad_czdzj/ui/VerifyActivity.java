/*
 * Runs a fingerprint check. onCreate hands mHandler to FingerprintUtils and starts validation, and
 * the handler receives status text and a captured template. The template is Base64-encoded and
 * posted to the testFingerprint endpoint. A successful reply carrying a VerifyInfo opens the info
 * screen and closes this one; a failed reply shows a message and restarts validation two seconds
 * later, repeating until a match or until the activity is destroyed.
 */
package com.selveno.pad_czdzj.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.VerifyInfo;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.utils.Base64;
import com.selveno.pad_czdzj.utils.FingerprintUtils;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.ToastUtils;

public class VerifyActivity extends BaseActivity {

	/** Base64 编码的指纹模板 */
	@BundleValue(type = BundleType.STRING)
	private String babyfinger;

	@Bind(R.id.tx_des)
	TextView txDes;

	@BundleValue(type = BundleType.BOOLEAN)
	private boolean isShow = true;
	/**
	 * Dispatches FingerprintUtils messages by what code: 1 status text, given as a String or a
	 * string resource id; 3 a captured template; 4 and 5 the registration outcome; 100 a local
	 * match where -1 means no match; 8 a failure message resource id; 6 the idle prompt.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1://提示信息
				txDes.setText((msg.obj instanceof String)?(String)msg.obj:getString((Integer) msg.obj));
				break;
			case 3://显示模板
				byte[] model = (byte[]) msg.obj;
				// A null template is skipped, but the progress dialog is cancelled either way;
				// only a non-null template starts the server check.
				if(model!=null){
					Log.i("whw", "#################model.length="+model.length);
					babyfinger = Base64.encode(model);
					testFingerprint();
				}
				FingerprintUtils.cancelProgressDialog();		
				break;
			case 4://注册成功
				FingerprintUtils.cancelProgressDialog();
				if(msg.obj!=null){
					final Integer pageId= (Integer) msg.obj;
					ToastUtils.show(mContext, getString(R.string.register_success)+"  pageId="+pageId);
				}else{
					ToastUtils.show(mContext, R.string.register_success);
				}
				break;
			case 5://注册失败
				FingerprintUtils.cancelProgressDialog();
				ToastUtils.show(mContext, R.string.register_fail);
				break;
			case 100://验证结果
				FingerprintUtils.cancelProgressDialog();
				final Integer pageId= (Integer) msg.obj;
				if(pageId!=-1){					
					ToastUtils.show(mContext, getString(R.string.verifying_through)+"  pageId="+pageId);
				}else{
					FingerprintUtils.showValidateResult(false);
				}
				
				break;
			case 8://验证失败
				FingerprintUtils.cancelProgressDialog();
				ToastUtils.show(mContext, (Integer) msg.obj);
				break;
			case 6:
				// isShow turns false in onDestroy, so a late code 6 leaves the text alone once the
				// screen is gone.
				if(isShow)
				txDes.setText("等待验证");
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		ButterKnife.bind(this);
		txTitleShow(true, "指纹校验");
		ibtnTitleLeftShow(true);
		FingerprintUtils.init(mContext, mHandler);
		FingerprintUtils.validate();
	}

	@Override
	public void initCreateValue() {
		super.initCreateValue();

	}

	private void testFingerprint() {
		Log.d("------url-------", "http://203.0.113.10:8080/pad/testFingerprint");
		Log.d("------Params-------","fingerprint=(" + babyfinger.length() + " chars)");
		BaseHandler parseHandler = new NormalHandler(VerifyInfo.class);
		parseHandler.setHandler(new BaseNetHandler(new INetProxy(
				mContext, VerifyActivity.this), "http://203.0.113.10:8080/pad/testFingerprint"));
		HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/testFingerprint",
				Params.testFingerprint(babyfinger), parseHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FingerprintUtils.stop();
		// Clears queued messages and the pending delayed validate retries, so none of them runs
		// against the destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		isShow = false;
	}
	@Override
	public boolean success(String type, Object objects) {
		// Replies are matched by endpoint URL, and obj[1] holds the parsed VerifyInfo; when it is
		// null, the screen stays open showing the success text.
		Object[] obj = (Object[]) objects;
		if ("http://203.0.113.10:8080/pad/testFingerprint".equals(type)) {
			txDes.setText("验证成功");
			VerifyInfo verifyInfo = (VerifyInfo) obj[1];
			if(verifyInfo!=null){
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", verifyInfo);
				UIHelper.verifyInfoShow(mContext, bundle);
				finish();
			}
		}
		return super.success(type, objects);
	}

	@Override
	public boolean failure(String type, Object objects) {
		if ("http://203.0.113.10:8080/pad/testFingerprint".equals(type)) {
			txDes.setText("验证失败");
			// Any failure for this endpoint schedules validate again after 2000 ms on mHandler, so
			// the user can retry without leaving the screen.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					FingerprintUtils.validate();
				}
			}, 2000);
		}
		return super.failure(type, objects);
	}
	
	@Override
	public boolean dataFailure(String type, Object objects) {
		if ("http://203.0.113.10:8080/pad/testFingerprint".equals(type)) {
			txDes.setText("验证失败");
			// Same retry as in failure, used for replies whose data was not accepted.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					FingerprintUtils.validate();
				}
			}, 2000);
		}
		return super.dataFailure(type, objects);
	}

}
