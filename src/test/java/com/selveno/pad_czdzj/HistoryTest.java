/*
 * Builds TopUpActivity with extra "type" 0 for upload history or 1 for money records, then reads
 * each tab fragment's ListView and ListBaseAdapter. The results are compared with stub-server
 * tables and with the local CZDZJ database. Test data comes from failed records saved locally with
 * record(), or from forms posted straight to the stub's /pad/input. The static helpers login,
 * record, text, bar and row are used by the other test classes as well.
 */
package com.selveno.pad_czdzj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bdlibrary.utils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.utils.DbUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.selveno.pad_czdzj.bean.Upload;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.config.base.ListBaseFragment;
import com.selveno.pad_czdzj.ui.ConsumptionFragment;
import com.selveno.pad_czdzj.ui.EnterActivity;
import com.selveno.pad_czdzj.ui.FailureFragment;
import com.selveno.pad_czdzj.ui.LoginActivity;
import com.selveno.pad_czdzj.ui.PayFragment;
import com.selveno.pad_czdzj.ui.SuccessFragment;
import com.selveno.pad_czdzj.ui.TopUpActivity;
import com.selveno.pad_czdzj.ui.UploadDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upload history (failed and succeeded tabs, filter, offline payment, record details) and money records; list paging. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void historyCountsFiltersAndConfirmsOfflinePayment() throws Exception {
        // Only the login's side effects are needed; the intent it returns is dropped.
        login("13900000002", "654321");
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "CZDZJ");
        // Two local records that were never marked uploaded; the failed tab counts both. Identify
        // 1 shows as "(爸爸)" and 2 as "(妈妈)" on the details screen.
        db.save(record("失败甲", "13711110081", 1));
        db.save(record("失败乙", "13711110081", 2));
        post("/pad/input", "userId=10002&phone=13711110082&babyName=paid8");
        post("/pad/input", "userId=10002&phone=13711110082&babyName=unpaid8");
        TopUpActivity a = topUp(0);
        // The expected count comes from the server and not from a constant, because prints()
        // counts every print of account 10002, including those from other tests.
        Stub.until(() -> text(bar(a, R.id.rb_02)).equals("上传成功 " + prints()));
        assertEquals("上传失败 2", text(bar(a, R.id.rb_01)));
        assertEquals(2, adapter(a, FailureFragment.class).getDataSize());
        ListView ok = list(a, SuccessFragment.class);
        assertNotNull(row(ok, "unpaid8"));

        // offline payment of an unpaid record
        View paid = row(ok, "paid8").findViewById(R.id.btn_sure);
        assertEquals(View.VISIBLE, paid.getVisibility());
        paid.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The payment is done once the server holds a print of paid8 with type "1"; the row then
        // loses its button.
        Stub.until(() -> Stub.server.rows("prints").stream().anyMatch(r -> "paid8".equals(r.get("babyname")) && "1".equals(r.get("type"))));
        Stub.until(() -> row(ok, "paid8").findViewById(R.id.btn_sure).getVisibility() == View.GONE);
        assertEquals("用户线下已支付", text(row(ok, "paid8").findViewById(R.id.tx_money)));

        // the filter: offline paid records only
        bar(a, R.id.xbtn_title_right).performClick();
        ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // This clicks the popup's third item (position 2, id 2), the filter for offline-paid
        // records.
        pop.performItemClick(null, 2, 2);
        Stub.until(() -> row(ok, "unpaid8") == null && row(ok, "paid8") != null);
        assertEquals("用户线下已支付记录", text(bar(a, R.id.xbtn_title_right)));
        for (Object u : adapter(a, SuccessFragment.class).getData()) {
            assertEquals("1", ((Upload) u).getType());
        }
    }

    @Test
    public void failedRecordDetailsEditReuploadDelete() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "CZDZJ");
        db.save(record("重传宝宝", "13711110083", 1));
        db.save(record("删除宝宝", "13711110084", 2));
        TopUpActivity a = topUp(0);
        ListView failed = list(a, FailureFragment.class);
        row(failed, "重传宝宝").findViewById(R.id.xbtn_details).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        UploadDetailsActivity d = Robolectric.buildActivity(UploadDetailsActivity.class, details).setup().get();
        assertEquals("(爸爸)", text(d.findViewById(R.id.tx_identity)));

        // edit: the enter screen with the record
        d.findViewById(R.id.btn_topup).performClick();
        Intent edit = shadowOf(d).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("重传宝宝", ((UploadData) edit.getSerializableExtra("data")).getBabyName());

        // re-upload: eight files and /pad/input; the local row becomes uploaded
        UploadDetailsActivity d2 = Robolectric.buildActivity(UploadDetailsActivity.class, details).setup().get();
        d2.findViewById(R.id.btn_enter).performClick();
        Stub.until(d2::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Stub.server.rows("children").stream().anyMatch(c -> "重传宝宝".equals(c.get("babyname"))));
        List<UploadData> up = db.findAll(Selector.from(UploadData.class).where("tag", "=", "重传宝宝"));
        assertTrue(up.size() == 1 && up.get(0).isState());
        Stub.until(() -> text(bar(a, R.id.rb_01)).equals("上传失败 1"));

        // delete after confirming
        row(failed, "删除宝宝").findViewById(R.id.xbtn_details).performClick();
        UploadDetailsActivity d3 = Robolectric.buildActivity(UploadDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("(妈妈)", text(d3.findViewById(R.id.tx_identity)));
        d3.findViewById(R.id.btn_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(d3.isFinishing());
        assertEquals(0, db.count(Selector.from(UploadData.class).where("tag", "=", "删除宝宝")));
        Stub.until(() -> text(bar(a, R.id.rb_01)).equals("上传失败 0"));
    }

    @Test
    public void moneyRecordsTopUpsAndSpending() throws Exception {
        login("13800000001", "123456");
        TopUpActivity a = topUp(1);
        assertEquals("充值详情", text(bar(a, R.id.rb_01)));
        assertEquals("消费详情", text(bar(a, R.id.rb_02)));
        ListView pay = list(a, PayFragment.class), spend = list(a, ConsumptionFragment.class);
        Stub.until(() -> adapter(a, PayFragment.class).getDataSize() > 0 && adapter(a, ConsumptionFragment.class).getDataSize() > 0);
        // The first page holds at most 10 rows, so with 3 records the expected size is 3 and with
        // 25 it is 10.
        assertEquals(Math.min(10, records("recharge").size()), adapter(a, PayFragment.class).getDataSize());
        assertEquals(Math.min(10, records("consume").size()), adapter(a, ConsumptionFragment.class).getDataSize());
        // newest first: the seeded 60 yuan by Alipay, and the newest spending
        assertEquals("60元", text(row(pay, "支付宝支付").findViewById(R.id.tx_money)));
        // Because of >=, the later row in server order wins when two rows share a createtime.
        Map<String, String> newest = null;
        for (Map<String, String> r : records("consume")) {
            if (newest == null || Long.parseLong(r.get("createtime")) >= Long.parseLong(newest.get("createtime"))) newest = r;
        }
        assertEquals(newest.get("name"), text(spend.getChildAt(0).findViewById(R.id.tx_name)));
    }

    @Test
    public void succeededTabPagesAndRetriesAFailedPage() throws Exception {
        login("13900000002", "654321");
        while (prints() < 21) post("/pad/input", "userId=10002&phone=13711110085&babyName=page8");
        int total = prints();
        TopUpActivity a = topUp(0);
        ListBaseFragment f = fragment(a, SuccessFragment.class);
        ListView list = list(a, SuccessFragment.class);
        ListBaseAdapter ad = adapter(a, SuccessFragment.class);
        Stub.until(() -> ad.getDataSize() == 20);
        assertEquals(ListBaseAdapter.STATE_LOAD_MORE, ad.getState());

        // the next page fails: the rows stay, the footer offers a retry
        AsyncHttpClient client = HttpUtils.getClient();
        // With no retries and a zero timeout, a failed page shows as failed at once.
        client.setMaxRetriesAndTimeout(0, 0);
        // The socket takes a free loopback port and closes when the try ends, so the proxy then
        // points at a port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            client.setProxy("127.0.0.1", closed.getLocalPort());
        }
        try {
            scrollToEnd(f, list);
            Stub.until(() -> ad.getState() == ListBaseAdapter.STATE_NETWORK_ERROR);
        } finally {
            client.setProxy("127.0.0.1", Stub.server.port());
            client.setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
        }
        assertEquals(20, ad.getDataSize());

        // the retry loads page 2: all loaded
        scrollToEnd(f, list);
        Stub.until(() -> ad.getState() == ListBaseAdapter.STATE_NO_MORE);
        // Page 2 brings the list to every print, and getDataSize and getCount must both equal that
        // total.
        assertEquals(total, ad.getDataSize());
        assertEquals(total, ad.getCount());
    }

    // ---------------------------------------------------------------- shared by the test classes

    /** Logs in through the login screen; returns the home screen's intent. */
    static Intent login(String phone, String pass) {
        // The stub is started before the login screen sends its request.
        Stub.server.port();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_pass)).setText(pass);
        a.findViewById(R.id.btn_login).performClick();
        // The one-slot array lets the lambda keep the intent it polled, since
        // getNextStartedActivity returns each intent only once.
        Intent[] next = new Intent[1];
        Stub.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A record of account 10002 as the enter screen keeps it, with eight small picture files. */
    static UploadData record(String name, String phone, int identify) throws IOException {
        Stub.server.port();
        UploadData d = new UploadData();
        d.setUserId("10002");
        d.setPhone(phone);
        d.setBabyName(name);
        d.setIdentify(identify);
        // The tag is the baby's name, so the tests can query the row by "tag" to find it.
        d.setTag(name);
        d.setTime(System.currentTimeMillis());
        // Each of the eight files holds four bytes whose last byte is its index, so every file
        // differs; p[0] to p[7] go to body, front, left and right face, thumbs, then fingers.
        String[] p = new String[8];
        for (int i = 0; i < 8; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + i + ".jpg");
            Files.write(file.toPath(), new byte[]{1, 2, 3, (byte) i});
            p[i] = file.getPath();
        }
        d.setBabyBody(p[0]);
        d.setBabyFrontface(p[1]);
        d.setBabyLeftface(p[2]);
        d.setBabyRightface(p[3]);
        d.setBabyLeftthumb(p[4]);
        d.setBabyRightthumb(p[5]);
        d.setBabyLeftfinger(p[6]);
        d.setBabyRightfinger(p[7]);
        return d;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static View bar(Activity a, int id) {
        return a.getActionBar().getCustomView().findViewById(id);
    }

    /** The shown row whose name is the given one, or null. */
    static View row(ListView list, String name) {
        // The idle lays out pending adapter changes first; only rows currently shown are searched,
        // not the whole adapter.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name1 = list.getChildAt(i).findViewById(R.id.tx_name);
            if (name1 != null && text(name1).equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static TopUpActivity topUp(int type) {
        return Robolectric.buildActivity(TopUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class).putExtra("type", type)).setup().get();
    }

    private static ListBaseFragment fragment(FragmentActivity a, Class<?> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (ListBaseFragment) f;
        }
        // The error is thrown when no attached fragment is of the class.
        throw new AssertionError(cls + " not shown");
    }

    private static ListView list(FragmentActivity a, Class<?> cls) {
        return (ListView) fragment(a, cls).getView().findViewById(R.id.list);
    }

    private static ListBaseAdapter adapter(FragmentActivity a, Class<?> cls) {
        return (ListBaseAdapter) list(a, cls).getAdapter();
    }

    /** The person scrolls to the list's end and lets go. */
    private static void scrollToEnd(ListBaseFragment f, ListView list) {
        // The list is moved to its last row and laid out; then the fragment's own scroll listener
        // is called with IDLE, the event that loads the next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(getMainLooper()).idle();
        f.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Prints of account 10002 at the server. */
    private static int prints() {
        return (int) Stub.server.rows("prints").stream().filter(r -> "10002".equals(r.get("userId"))).count();
    }

    private static List<Map<String, String>> records(String kind) {
        List<Map<String, String>> rows = Stub.server.rows("records");
        // Keeps only account 10001's rows of the given kind; removeIf works on the list rows()
        // returned.
        rows.removeIf(r -> !"10001".equals(r.get("userId")) || !kind.equals(r.get("kind")));
        return rows;
    }

    /** Test setup: a form posted straight to the stub backend. */
    private static void post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Stub.server.port() + path).openConnection();
        // setDoOutput makes the request a POST of the form body. The body of the response is read
        // fully after the 200 check.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }
}
