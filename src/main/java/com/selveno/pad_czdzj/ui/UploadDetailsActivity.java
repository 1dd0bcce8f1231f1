/*
 * Shows one upload record and lets the user top it up, resend it or delete it from the local
 * database. The record comes either as an UploadData, with all three buttons active, or as an
 * Upload, shown read-only with the buttons hidden. Resending starts an UploaderItemManager, which
 * reports back through push; push posts the record to the input or second-input endpoint. The
 * network callbacks success, failure and dataFailure then close the progress dialog and broadcast
 * UPDATA, and on success also mark the stored record as uploaded and close the screen.
 */
package com.selveno.pad_czdzj.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.Upload;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.BoolHandler;
import com.selveno.pad_czdzj.upload.IUploadListener;
import com.selveno.pad_czdzj.upload.UploaderItemManager;
import com.selveno.pad_czdzj.view.CircleImageView;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.DialogUtils;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.ToastUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.utils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 上传记录详细信息类
 */
public class UploadDetailsActivity extends BaseActivity implements
		IUploadListener {
	
	/** 头像 */
	@Bind(R.id.iv_head)
	CircleImageView ivHead;
	@Bind(R.id.tx_name)
	TextView txName;
	@Bind(R.id.tx_phone)
	TextView txPhone;
	@Bind(R.id.tx_identity)
	TextView txIdentity;
	/** 充值 */
	@Bind(R.id.btn_topup)
	Button btnTopup;
	/** 进入 */
	@Bind(R.id.btn_enter)
	Button btnEnter;
	/** 删除 */
	@Bind(R.id.btn_del)
	Button btnDel;

	/**
	 * Opened in onCreate; used to replace or remove the UploadData row whose tag matches data.
	 */
	DbUtils db = null;
	
	/**
	 * Replaced in initCreateValue by the user info held in ApplicationContext.
	 */
	@BundleValue(type = BundleType.SERIALIZABLE)
	UserInfo userInfo = null;
	/** 上传数据 */
	@BundleValue(type = BundleType.SERIALIZABLE)
	UploadData data = null;
	/**
	 * Set only when the intent carries an "upload" extra; onCreate falls back to it when data is
	 * null.
	 */
	@BundleValue(type = BundleType.SERIALIZABLE)
	Upload upload = null;

	/** 等待信息对话框 */
	private ProgressDialog dialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_details);
		ButterKnife.bind(this);
		db = DbUtils.create(mContext, "CZDZJ");
		db.configAllowTransaction(true);
		db.configDebug(true);
		txTitleShow(true, "上传记录");
		ibtnTitleLeftShow(true);
		// data wins when both extras are present. In either branch the avatar path is appended to
		// the server base address before ImageLoader fetches it.
		if (data != null) {	
			ImageLoader.getInstance().displayImage( "http://203.0.113.10:8080" + data.getBabyFrontface(),
					ivHead, ApplicationContext.options );
			txName.setText( "姓名：" + data.getBabyName() );
			// txName is marked selected when the sex value is 1 and unselected otherwise.
			txName.setSelected(data.getBabySex() == 1);
			txPhone.setText( "手机号：" + data.getPhone() );
			// UploadData stores identity as a number: 1 shows (爸爸) and any other value (妈妈).
			// Upload already carries the label text, which is only wrapped in brackets.
			txIdentity.setText( data.getIdentify() == 1 ? "(爸爸)" : "(妈妈)" );
		} else {
			ImageLoader.getInstance().displayImage( "http://203.0.113.10:8080" + upload.getAvatar(),
					ivHead, ApplicationContext.options );
			txName.setText( "姓名：" + upload.getBabyname() );
			txName.setSelected(upload.getSex() == 1);
			txPhone.setText( "手机号：" + upload.getPhone() );
			txIdentity.setText( "(" + upload.getIdentify() + ")" );
			
			// With all three buttons gone, an Upload record can only be viewed, and onClick never
			// runs for it.
			btnTopup.setVisibility(View.GONE);
			btnEnter.setVisibility(View.GONE);
			btnDel.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void initCreateValue() {
		super.initCreateValue();
		// Each extra is read only if its key is present, so a missing key leaves that field null.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("data")) {
			data = (UploadData) getIntent().getExtras().getSerializable("data");
		}
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("upload")) {
			upload = (Upload) getIntent().getExtras().getSerializable("upload");
		}
		userInfo = ApplicationContext.getUserInfo(mContext);
	}
	
	/**
	 * Posts data, built by Params.inputParams, to the first-time input endpoint. The BoolHandler
	 * reports back through INetProxy to this activity's success, failure or dataFailure, tagged
	 * with the endpoint URL.
	 */
	public void input() {
		Log.e("UploaderImpl", "--------input-------->>");
		Log.d("------url-------", "http://203.0.113.10:8080/pad/input");
		Log.d("------Params-------","tag=" + data.getTag());
		BaseHandler parseHandler = new BoolHandler();
		parseHandler.setHandler(new BaseNetHandler(new INetProxy(mContext,this),"http://203.0.113.10:8080/pad/input"));
		HttpUtils.post(mContext,"http://203.0.113.10:8080/pad/input", Params.inputParams(data),parseHandler);
	}
	
	/**
	 * Same flow as input, but against the second-input endpoint with Params.secondinputParams.
	 */
	public void secondInput() {
		Log.e("UploaderImpl", "--------secondInput-------->>");
		Log.d("------url-------", "http://203.0.113.10:8080/pad/secondinput");
		Log.d("------Params-------","tag=" + data.getTag());
		BaseHandler parseHandler = new BoolHandler();
		parseHandler.setHandler(new BaseNetHandler(new INetProxy(mContext,this),"http://203.0.113.10:8080/pad/secondinput"));
		HttpUtils.post(mContext,"http://203.0.113.10:8080/pad/secondinput", Params.secondinputParams(data),parseHandler);
	}
	
	/**
	 * The stored row is replaced rather than updated: the row with this tag is deleted, the state
	 * flag is set to true and data is saved again. A DbException is only printed, so the toast and
	 * finish still happen if the write fails.
	 */
	@Override
	public boolean success(String type,Object objects) {
		ToastUtils.show(mContext, "上传成功！");
		try {
			db.delete(UploadData.class, WhereBuilder.b("tag", "=", data.getTag()));
			data.setState(true);
			db.save(data);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;			
		}
		finish();
		sendReceiverMsg(OperateType.UPDATA, "", false, 0);
		return super.success(type, objects);
	}
	
	@Override
	public boolean failure(String type,Object objects) {
		// Both failure paths only close the dialog and broadcast UPDATA, leaving the screen open
		// so the user can try again.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;			
		}
		sendReceiverMsg(OperateType.UPDATA, "", false, 0);
		return super.failure(type, objects);
	}
	
	@Override
	public boolean dataFailure(String type,Object objects) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;			
		}
		sendReceiverMsg(OperateType.UPDATA, "", false, 0);
		return super.dataFailure(type, objects);
	}
	
	@OnClick( {R.id.btn_topup, R.id.btn_enter, R.id.btn_del} )
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_topup: //充值
			// Top-up passes the same UploadData to the next screen under key "data" and closes
			// this one.
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", data);
			UIHelper.enterShow( mContext, bundle );
			finish();
			break;
		case R.id.btn_enter: //输入
			
			// The dialog is created once and reused while it is non-null. Cancelling it aborts all
			// HttpUtils requests tied to mContext, which stops an input call that is still
			// running.
			if (dialog == null) {
				dialog = DialogUtils.showLoading(mContext,
						getString(R.string.dialog_loading), true);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						HttpUtils.getClient().cancelRequests(mContext, true);
					}
				});
			}
			// The manager is not kept; this activity is its IUploadListener, so the outcome
			// returns through push.
			new UploaderItemManager(mContext,data, UploadDetailsActivity.this);
			break;
		case R.id.btn_del: //删除
			// Deletion runs only after the user confirms. The row with data's tag is removed,
			// listeners get UPDATA, and the screen closes even if the delete threw.
			DialogUtils.showConfirmNoTitle(mContext, "确定删除该条记录？", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						db.delete(UploadData.class, WhereBuilder.b("tag", "=", data.getTag()));
					} catch (DbException e) {
						e.printStackTrace();
					}
					sendReceiverMsg(OperateType.UPDATA, "", false, 0);
					finish();
				}
			});
			break;
		}
	}


	/**
	 * On true, data type 0 selects the first-time input call and any other type the second-input
	 * call, and the dialog stays up until a network callback closes it. On false, the flow stops
	 * here with a toast and no broadcast.
	 */
	@Override
	public void push(boolean isPush) {
		if (isPush) {
			if (data.getType() == 0) {
				input();				
			}else {
				secondInput();
			}
		} else {
			ToastUtils.show(mContext, "上传失败！");
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;			
			}
		}
	}

}
