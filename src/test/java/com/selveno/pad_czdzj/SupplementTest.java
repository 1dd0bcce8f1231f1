/*
 * Drives DataActivity in Robolectric against the stub server; each test logs in through
 * EnterTest.loggedIn and builds the activity anew. supplementB1 searches a phone, picks the baby
 * b1 from the result list, replaces two images, submits, runs the upload and compares the child's
 * server row before and after. supplementChecks walks the validation toasts in turn, then cuts the
 * network and makes the local table refuse inserts to reach the save-failure path. Search answers
 * arrive on other threads, so visible results are awaited with Stub.until, which idles the main
 * looper between checks.
 */
package com.selveno.pad_czdzj;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.selveno.pad_czdzj.bean.Baby;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.ui.DataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupplementTest {
    /**
     * Rebuilt by open before every test, so no search, pick or chosen baby carries over between
     * tests.
     */
    private DataActivity a;

    @Before
    public void open() {
        EnterTest.loggedIn();
        a = Robolectric.buildActivity(DataActivity.class).setup().get();
    }

    /** No finger left on the sensor for other tests. */
    @After
    public void liftFinger() {
        // SerialPortManager reads the finger image from this property, so clearing it leaves no
        // finger for the next test, even when this one failed midway.
        System.clearProperty("fingerprint.image");
    }

    private void search(String phone) {
        ((EditText) a.findViewById(R.id.edt_phone)).setText(phone);
        EnterTest.click(a, R.id.btn_search);
    }

    /**
     * The tests wait for GONE after searching 13700000003 and for VISIBLE after 13911112222, the
     * phone whose search leaves tx_none shown.
     */
    private void searchUntil(String phone, int visibility) {
        search(phone);
        Stub.until(() -> a.findViewById(R.id.tx_none).getVisibility() == visibility);
    }

    @Test
    public void supplementB1() throws Exception {
        // The snapshot is taken before anything is picked or submitted, so every image column can
        // be compared with the row afterwards.
        Map<String, String> before = EnterTest.child("babyid", "b1");
        searchUntil("13700000003", View.GONE);
        AdapterView<?> list = a.findViewById(R.id.list_bady);
        List<?> babies = ((ListBaseAdapter) list.getAdapter()).getData();
        // The adapter's order is not assumed: the loop walks to the first Baby whose id is b1 and
        // throws IndexOutOfBoundsException if the search did not return b1.
        int b1 = 0;
        while (!"b1".equals(((Baby) babies.get(b1)).getBabyid())) {
            b1++;
        }
        // a photo replaced before a baby is picked is dropped with the pick
        EnterTest.pick(a, R.id.iv_photo01);
        // Position and id are both b1, so this selects that baby, after the pick on iv_photo01 has
        // already been made.
        list.performItemClick(null, b1, b1);
        EnterTest.pick(a, R.id.iv_photo02);
        EnterTest.finger(a, R.id.iv_photo05);
        EnterTest.submit(a);
        assertEquals("上传数据已添加到列表！", ShadowToast.getTextOfLatestToast());
        EnterTest.runUpload();
        // The wait ends once the server's babyLeftthumbCode differs from the snapshot;
        // EnterTest.drain runs before the row is read a final time.
        Stub.until(() -> !before.get("babyLeftthumbCode").equals(EnterTest.child("babyid", "b1").get("babyLeftthumbCode")));
        EnterTest.drain();
        Map<String, String> after = EnterTest.child("babyid", "b1");
        // The test expects only frontface and leftthumb to change, from the pick on iv_photo02 and
        // the finger on iv_photo05; the iv_photo01 pick made before the baby was chosen must leave
        // every other column equal.
        for (String col : EnterTest.IMAGES) {
            if (col.equals("frontface") || col.equals("leftthumb")) {
                assertNotEquals(col, before.get(col), after.get(col));
                // A changed value must also name an object the stub server actually holds, not
                // merely differ from the old one.
                assertNotNull(col, Stub.server.object(after.get(col)));
            } else {
                assertEquals(col, before.get(col), after.get(col));
            }
        }
        // The finger changed the left thumb only, so the right thumb's code must be the same as
        // before.
        assertEquals(before.get("babyRightthumbCode"), after.get("babyRightthumbCode"));
    }

    @Test
    public void supplementChecks() throws Exception {
        // With no baby chosen, tapping an image gives the choose-a-baby toast even before any
        // search.
        EnterTest.click(a, R.id.iv_photo05);
        assertEquals("请选择需要补录信息的宝宝！", ShadowToast.getTextOfLatestToast());
        search("");
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        // Seven digits pass the empty check but are refused as a malformed number.
        search("1370000");
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        searchUntil("13700000003", View.GONE);
        // After a search that finds no child, the title bar's right button asks for a baby again.
        searchUntil("13911112222", View.VISIBLE);
        a.getActionBar().getCustomView().findViewById(R.id.xbtn_title_right).performClick();
        assertEquals("请选择需要补录信息的宝宝！", ShadowToast.getTextOfLatestToast());
        searchUntil("13700000003", View.GONE);
        ((EditText) a.findViewById(R.id.edt_phone)).setText("");
        EnterTest.submit(a);
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());

        // offline, and the local database refuses the record: the form stays as it is
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13700000003");
        Context app = RuntimeEnvironment.getApplication();
        // A null active network leaves the app with no connection, so submit has to save the
        // record locally.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EnterTest.saved("tag", "");
        SQLiteDatabase db = app.openOrCreateDatabase("CZDZJ", Context.MODE_PRIVATE, null);
        // The trigger aborts every insert into tb_upload, so the local save fails the way a full
        // disk would.
        db.execSQL("CREATE TRIGGER full BEFORE INSERT ON tb_upload BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        EnterTest.submit(a);
        assertEquals("数据保存失败！", ShadowToast.getTextOfLatestToast());
        // After the failed save the phone field keeps its text, showing the form was not cleared.
        assertEquals("13700000003", ((EditText) a.findViewById(R.id.edt_phone)).getText().toString());
    }
}
