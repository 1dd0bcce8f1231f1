/*
 * Login screen that sends phone and password by POST and, on success, saves the user to a
 * serialized file and opens the main screen. onCreate binds views and reads userInfo, which
 * initCreateValue fills from ApplicationContext. It then prefills the phone and fills the password
 * only when remember is checked. login validates both fields before posting, and the response
 * comes back through BaseNetHandler and INetProxy to success.
 */
package com.selveno.pad_czdzj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.result.LoginResult;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.LConfigUtils;
import com.bdlibrary.utils.SerializeUtils;
import com.bdlibrary.utils.ToastUtils;

import java.io.File;

public class LoginActivity extends BaseActivity {

	@Bind(R.id.edt_phone) EditText edtPhone;
	@Bind(R.id.edt_pass) EditText edtPass;
	@Bind(R.id.check_remember) CheckBox checkRemember;
	
	@BundleValue(type = BundleType.SERIALIZABLE)
	private UserInfo userInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_login);
		ButterKnife.bind(this);
		if(userInfo!=null){
			checkRemember.setChecked(userInfo.isRemember());
			edtPhone.setText(userInfo.getPhone());
			if(checkRemember.isChecked()){
				edtPass.setText(userInfo.getPass());
				// Auto-login runs only for a remembered user, and only when the login.state flag
				// is true or absent, since the default passed is true.
				if(LConfigUtils.getBoolean(ApplicationContext.mContext, "login.state", true)){
					login();
				}
			}else{
				edtPass.setText("");
			}
		}
	}
	
	@Override
	public void initCreateValue() {
		super.initCreateValue();
		userInfo = ApplicationContext.getUserInfo(mContext);
	}
	
	@Override
	@OnClick({R.id.btn_login})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		default:
			break;
		}
	}

	private String pass;
	
	public void login(){
		String phone = edtPhone.getText().toString();
		pass = edtPass.getText().toString();
		// An empty phone or password shows a toast and sends no request.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(mContext, "用户名不能为空！");
		} else if (TextUtils.isEmpty(pass)) {
			ToastUtils.show(mContext, "密码不能为空！");
		} else {
			Log.d("------url-------","http://203.0.113.10:8080/pad/login");
			BaseHandler handler = new NormalHandler(LoginResult.class);
			handler.setHandler(new BaseNetHandler(new INetProxy(mContext, this),"http://203.0.113.10:8080/pad/login"));
			HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/login", Params.loginParams(phone, pass), handler);
		}
	}

	@Override
	public boolean success(String url, Object object) {
		Object objs[] = (Object[]) object;
		if ("http://203.0.113.10:8080/pad/login".equals(url)) {
			// Builds a fresh UserInfo from the response id and type plus the current field values.
			// The password is therefore stored even when remember is unchecked; onCreate then only
			// leaves the field blank.
			String userId = ((LoginResult)objs[1]).getPaduserId();
			int type = ((LoginResult)objs[1]).getType();
			UserInfo userInfo = new UserInfo();
			userInfo.setUserId(userId);
			userInfo.setPass(edtPass.getText().toString());
			userInfo.setRemember(checkRemember.isChecked());
			userInfo.setPhone(edtPhone.getText().toString());
			userInfo.setType(type);
			// Persists the user to a file named userinfo in the app's files directory.
			SerializeUtils.writeObject(new File(getFilesDir(),"userinfo"), userInfo);
			UIHelper.mainShow(mContext, null);
			// Sets login.state true so that a later visit to this screen can auto-login.
			LConfigUtils.setBoolean(ApplicationContext.mContext, "login.state", true);
			finish();
		}
		return super.success(url, object);
	}
	
	
	
	
}
