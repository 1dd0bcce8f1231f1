/*
 * Covers topping up from the home screen and the amount checks on PayActivity. Both tests log in
 * through HistoryTest.login and tap the title bar's right button. Each then waits until a screen
 * is started for result with request code 1, and reads the amount from the last row the stub
 * server keeps under "charges".
 */
package com.selveno.pad_czdzj;

import android.widget.EditText;

import com.pingplusplus.android.PaymentActivity;
import com.selveno.pad_czdzj.ui.MainActivity;
import com.selveno.pad_czdzj.ui.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.selveno.pad_czdzj.HistoryTest.bar;
import static com.selveno.pad_czdzj.HistoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Top up from home; the amount rules. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void topUpFromHomeEndsUnpaid() {
        // Home is built from the intent HistoryTest.login returns. The wait lets the account name
        // arrive before the top-up button is tapped.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, HistoryTest.login("13800000001", "123456")).setup().get();
        Stub.until(() -> text(home.findViewById(R.id.tx_name)).contains("阳光宝贝馆"));
        home.findViewById(R.id.btn_topup).performClick();
        // PayActivity is built from the intent home started, so it gets the same account the
        // header then shows.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("账户名称：阳光宝贝馆", text(pay.findViewById(R.id.tx_name)));

        ((EditText) pay.findViewById(R.id.edt_money)).setText("66");
        bar(pay, R.id.xbtn_title_right).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The wait only ends on a start with request code 1, the payment request.
        Stub.until(() -> (started[0] = shadowOf(pay).getNextStartedActivityForResult()) != null && started[0].requestCode == 1);
        assertEquals("66", lastCharge().get("amount"));
        // The payment intent names the app's own wxapi.WXPayEntryActivity class under the package
        // name.
        assertEquals(pay.getPackageName() + ".wxapi.WXPayEntryActivity", started[0].intent.getComponent().getClassName());

        // the payment screen (stand-in) answers unpaid
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started[0].intent).setup().get();
        // Hands the payment screen's result code and data back to PayActivity by hand, which then
        // reports the top-up as failed.
        shadowOf(pay).receiveResult(started[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("充值失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroIsRejectedAndAnEmptyFieldTakesThePickedAmount() {
        HistoryTest.login("13800000001", "123456");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        EditText money = pay.findViewById(R.id.edt_money);
        money.setText("0");
        bar(pay, R.id.xbtn_title_right).performClick();
        // An amount of 0 is refused with a toast before any charge is sent.
        assertEquals("请输入有效的金额！", ShadowToast.getTextOfLatestToast());

        money.setText("");
        // With the field empty, the picked option decides the amount: rb_04 gives 500.
        pay.findViewById(R.id.rb_04).performClick();
        bar(pay, R.id.xbtn_title_right).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Stub.until(() -> (started[0] = shadowOf(pay).getNextStartedActivityForResult()) != null && started[0].requestCode == 1);
        assertEquals("500", lastCharge().get("amount"));
    }

    /**
     * Returns the newest charge and checks it belongs to user 10001. An empty list fails here,
     * because charges.size() - 1 is -1.
     */
    private static Map<String, String> lastCharge() {
        List<Map<String, String>> charges = Stub.server.rows("charges");
        Map<String, String> last = charges.get(charges.size() - 1);
        assertEquals("10001", last.get("userId"));
        return last;
    }
}
