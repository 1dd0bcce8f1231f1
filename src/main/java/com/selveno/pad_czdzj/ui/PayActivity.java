/*
 * Shows the account's name, balance and avatar, lets the user pick a top-up amount from six radio
 * buttons or type one, asks the server for a charge, and hands the returned charge to an in-app
 * payment activity. Control runs onClick → charge() → HTTP post → success() → pay() →
 * onActivityResult(). On a successful payment that last step finishes the screen and broadcasts to
 * MAIN. selectedMoney is the state shared by the click handler and charge(), and onCreate must set
 * it before either can run.
 */
package com.selveno.pad_czdzj.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.ArrayHandler;
import com.selveno.pad_czdzj.result.DataResult;
import com.selveno.pad_czdzj.view.CircleImageView;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PayActivity extends BaseActivity {

    @Bind(R.id.tx_name)
    TextView txName;
    @Bind(R.id.tx_account)
    TextView txAccount;
    @Bind(R.id.rb_money01)
    RadioButton rb01;
    @Bind(R.id.rb_money02)
    RadioButton rb02;
    @Bind(R.id.rb_03)
    RadioButton rb03;
    @Bind(R.id.rb_04)
    RadioButton rb04;
    @Bind(R.id.rb_05)
    RadioButton rb05;
    @Bind(R.id.rb_06)
    RadioButton rb06;
    @Bind(R.id.head)
    CircleImageView ivHead;
    @Bind(R.id.edt_money)
    EditText edtMoney;
    /**
     * The currently checked amount button. onCreate sets it to rb01, onClick moves it, and
     * charge() reads its tag as the amount when the text box is empty.
     */
    private RadioButton selectedMoney
            ;
    @BundleValue(type = BundleType.STRING)
    String head;
    @BundleValue(type = BundleType.STRING)
    String name;
    @BundleValue(type = BundleType.FLOAT)
    float account;

    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Declared as a bundle value but overwritten in onCreate from ApplicationContext. charge()
     * sends an empty user id when it is null.
     */
    @BundleValue(type = BundleType.SERIALIZABLE)
    UserInfo userInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        userInfo= ApplicationContext.getUserInfo(mContext);
        ibtnTitleLeftShow(true);
        txTitleShow(true, "在线充值");
        xbtnTitleRightShow(true, "充值");
        // name and account hold whatever initCreateValue read; with no extras they stay null and
        // 0.0, so the labels show "null" and 0.0.
        txName.setText("账户名称：" + name);
        txAccount.setText("账户余额：￥" + account + "元");
        // head is appended to the server base address with no separator added, so the image path
        // depends entirely on its leading characters.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + head, ivHead, ApplicationContext.options);
        selectedMoney = rb01;
    }

    @Override
    public void initCreateValue() {
        super.initCreateValue();
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("head")) {
            head = getIntent().getExtras().getString("head");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("name")) {
            name = getIntent().getExtras().getString("name");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("account")) {
            account = getIntent().getExtras().getFloat("account");
        }
    }
    /**
     * The amount comes from the text box when it has text, otherwise from the checked button's
     * tag. If both are empty the method returns silently and sends no request.
     */
    private void charge() {
        String money;
        if (TextUtils.isEmpty(edtMoney.getText().toString())) {
            if (TextUtils.isEmpty((CharSequence)selectedMoney.getTag()))
                return;
            else {
                money = (String) selectedMoney.getTag();
            }
        } else {
            // Only the exact text "0" is rejected with a toast; any other text is sent as the
            // amount unchanged.
            if (edtMoney.getText().toString().equals("0")) {
                ToastUtils.show(mContext, "请输入有效的金额！");
                return;
            }
            money = edtMoney.getText().toString();
        }
        Log.d("------url-------", "http://203.0.113.10:8080/pad/charge");
        Log.d("------Params-------", Params.chargeParams(userInfo!=null? userInfo.getUserId():"", 0, money).toString());
        BaseHandler parseHandler = new ArrayHandler(DataResult.class);
        // BaseNetHandler is given the same charge URL that success() matches against to pick out
        // this response.
        parseHandler.setHandler(new BaseNetHandler(new INetProxy(mContext, this),"http://203.0.113.10:8080/pad/charge"));
        HttpUtils.post(mContext,"http://203.0.113.10:8080/pad/charge", Params.chargeParams(userInfo!=null?userInfo.getUserId():"", 0, money), parseHandler);
    }
    private void pay(String response)
    {
        Intent intent = new Intent();
        String packageName = getPackageName();
        // The target activity is resolved from this app's own package name plus
        // ".wxapi.WXPayEntryActivity". REQUEST_CODE_PAYMENT lets onActivityResult recognise the
        // result.
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", response);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    public boolean success(String url, Object o) {
        // The parsed response arrives as an Object array whose second element is the DataResult.
        // The base success still runs afterwards for every URL.
        Object[] os = (Object[]) o;
        if ("http://203.0.113.10:8080/pad/charge".equals(url)) {
            DataResult result = (DataResult) os[1];
            String data=result.getCharge().toString();
            pay(data);
        }
        return super.success(url, o);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK results are read. pay_result selects one of four outcomes, and
                // any other value falls through with no message.
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                switch (result) {
                    case "success":
                        // On success the screen finishes, shows a toast and broadcasts to
                        // OperateType.MAIN.
                        finish();
                        ToastUtils.show(mContext, "充值成功！");
                        sendReceiverMsg(OperateType.MAIN, "", false, 0);
                        break;
                    case "fail":
                        ToastUtils.show(mContext, "充值失败！");
                        break;
                    case "cancel":
                        ToastUtils.show(mContext, "用户取消了支付！");
                        break;
                    case "invalid":
                        ToastUtils.show(mContext, "payment plugin not installed");
                        break;
                }

            }

        }
    }
    @Override
    @OnClick({R.id.lbtn_zfb,R.id.rb_money01,R.id.rb_money02, R.id.rb_03, R.id.rb_04, R.id.rb_05, R.id.rb_06})
    public void onClick(View v) {
        // The base handler sees every click first. The switch then calls charge() for the
        // title-right button id and moves the amount selection for the radio ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xbtn_title_right:
                charge();
                break;
            case R.id.rb_money01:
                // Unchecks the previous button by hand before checking the new one, so only the
                // new button stays checked and selectedMoney points at it.
                selectedMoney.setChecked(false);
                rb01.setChecked(true);
                selectedMoney = rb01;
                break;
            case R.id.rb_money02:
                selectedMoney.setChecked(false);
                rb02.setChecked(true);
                selectedMoney = rb02;
                break;
            case R.id.rb_03:
                selectedMoney.setChecked(false);
                rb03.setChecked(true);
                selectedMoney = rb03;
                break;
            case R.id.rb_04:
                selectedMoney.setChecked(false);
                rb04.setChecked(true);
                selectedMoney = rb04;
                break;
            case R.id.rb_05:
                selectedMoney.setChecked(false);
                rb05.setChecked(true);
                selectedMoney = rb05;
                break;
            case R.id.rb_06:
                selectedMoney.setChecked(false);
                rb06.setChecked(true);
                selectedMoney = rb06;
                break;
        }
    }
}
