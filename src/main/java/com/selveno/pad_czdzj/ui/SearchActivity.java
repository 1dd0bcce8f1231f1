/*
 * Screen where the user enters a guardian's phone number and looks up the matching family. The
 * title bar's right button calls familyinformation, which validates the number and posts it to the
 * family-information endpoint, with NormalHandler parsing the reply into a Family. success then
 * opens the data-completion screen with that family and closes this one. The request URL doubles
 * as the type string that success matches on.
 */
package com.selveno.pad_czdzj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.Family;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.StringUtils;
import com.bdlibrary.utils.ToastUtils;

/**
 * 数据完善：按监护人手机号查找家庭
 */
public class SearchActivity extends BaseActivity {

    private EditText edtPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        ibtnTitleLeftShow(true);
        txTitleShow(true, "数据完善");
        xbtnTitleRightShow(true, "搜索");
    }

    /**
     * Checks run in order: empty input first, then phone format. Only a number that passes both is
     * sent, and each failure shows its own toast.
     */
    private void familyinformation() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "手机号码不能为空！");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号码！");
        } else {
            Log.d("------url-------", "http://203.0.113.10:8080/pad/familyinformation");
            // The parse handler is chained to a BaseNetHandler built with the endpoint URL.
            // success recognises this request only by comparing type with that same URL string, so
            // the URLs here and in success must stay identical.
            BaseHandler parseHandler = new NormalHandler(Family.class);
            parseHandler.setHandler(new BaseNetHandler(new INetProxy(mContext, this), "http://203.0.113.10:8080/pad/familyinformation"));
            HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/familyinformation", Params.familyinformationParams(phone), parseHandler);
        }
    }

    @Override
    public boolean success(String type, Object objects) {
        if ("http://203.0.113.10:8080/pad/familyinformation".equals(type)) {
            Bundle bundle = new Bundle();
            // The parsed Family is read from index 1 of the result array and passed to perfectShow
            // under the key "family".
            bundle.putSerializable("family", (Family) ((Object[]) objects)[1]);
            UIHelper.perfectShow(mContext, bundle);
            finish();
        }
        // The base class still receives every result, including the one handled above.
        return super.success(type, objects);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xbtn_title_right:
                familyinformation();
                break;
            default:
                break;
        }
    }
}
