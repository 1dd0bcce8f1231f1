/*
 * Lets the logged-in user change their password. The title's right button runs modifyPwd, which
 * checks the fields in order and shows the first failing message, or else posts the user id, old
 * password and confirmed new password. When that request's reply arrives, success stores the new
 * password in the cached UserInfo, writes it to the userinfo file and closes the screen.
 */
package com.selveno.pad_czdzj.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.BoolHandler;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.SerializeUtils;
import com.bdlibrary.utils.ToastUtils;

import java.io.File;

public class UpdatePassActivity extends BaseActivity {




    @Bind(R.id.edt_pass)
    EditText edtPass;
    @Bind(R.id.edt_new_pass)
    EditText edtNewPass;
    @Bind(R.id.edt_sure_pass)
    EditText edtSurePass;
    private UserInfo userInfo;

    @Override
    public void initCreateValue() {
        super.initCreateValue();
        setContentView(R.layout.activity_updata_pass);
        ButterKnife.bind(this);
        // Loaded once here. modifyPwd compares the old password against it, and success writes the
        // changed copy back.
        userInfo = ApplicationContext.getUserInfo(mContext);
        ibtnTitleLeftShow(true);
        txTitleShow(true, "修改密码");
        xbtnTitleRightShow(true, "确认");
    }
    private void modifyPwd() {
        String pass = edtPass.getText().toString();
        String newPass = edtNewPass.getText().toString();
        surePass = edtSurePass.getText().toString();
        // The checks stop at the first failure, in this order: empty old password, wrong old
        // password, empty new password, empty confirm, mismatch.
        if(TextUtils.isEmpty(pass)){
            ToastUtils.show(mContext, "原密码不能为空！");
        }else if(!pass.equals(userInfo.getPass())){
            ToastUtils.show(mContext, "原密码不正确！");
        }else if(TextUtils.isEmpty(newPass)){
            ToastUtils.show(mContext, "新密码不能为空！");
        }else if(TextUtils.isEmpty(surePass)){
            ToastUtils.show(mContext, "确认密码不能为空！");
        }else if(!newPass.equals(surePass) || TextUtils.isEmpty(surePass)){
            ToastUtils.show(mContext, "请确保两次密码出入一致！");
            // Only the confirm field is cleared on a mismatch, so the user retypes just that one.
            edtSurePass.setText("");
        }else{
            Log.d("------url-------", "http://203.0.113.10:8080/pad/modifyPassword");
            BaseHandler parseHandler = new BoolHandler();
            parseHandler.setHandler(
                    new BaseNetHandler(
                            new INetProxy(mContext, this),
                            "http://203.0.113.10:8080/pad/modifyPassword"
                    ));
            // surePass equals newPass by this point and is sent as the new password. A null
            // userInfo sends an empty user id.
            HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/modifyPassword", Params.modifyPwdParams(userInfo != null ? userInfo.getUserId() : "", pass, surePass), parseHandler);
        }
    }
    /**
     * Kept as a field rather than a local because success needs the exact value that was sent.
     */
    private String surePass;
    @Override
    public boolean success(String type, Object objects) {
        // Matches the url given to BaseNetHandler, so only this request's reply updates the stored
        // password.
        if("http://203.0.113.10:8080/pad/modifyPassword".equals(type)){
            userInfo.setPass(surePass);
            // Persists the updated UserInfo to the userinfo file in the app's files directory, so
            // the new password survives a restart.
            SerializeUtils.writeObject(new File(getFilesDir(), "userinfo"), userInfo);
            ToastUtils.show(mContext, "密码修改成功");
            finish();
        }
        return super.success(type, objects);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xbtn_title_right:
                modifyPwd();
                break;
            default:
                break;
        }
    }
}
