/*
 * Stand-in for the Ping++ payment screen (billing). It charges nothing and always answers
 * unpaid: RESULT_OK with "pay_result" = "fail", whatever charge it is given
 * (extra "com.pingplusplus.android.PaymentActivity.CHARGE").
 * The manifest's activity-alias .wxapi.WXPayEntryActivity targets this class.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        setResult(RESULT_OK, data);
        finish();
    }
}
