/*
 * Robolectric tests of the child entry screen, driven through a full entry and through its input
 * checks. One test picks four photos and reads four fingerprints, confirms, runs the UploadService
 * the screen started, and then checks the stub server's child and guardian rows. The other test
 * turns the network off, submits after each missing field, and finds the entry saved only in the
 * local CZDZJ database. The static helpers must run in the order click, pick/finger, submit,
 * runUpload, drain. FingerprintTest also calls fingerOnSensor, so the helpers are static.
 */
package com.selveno.pad_czdzj;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.LConfigUtils;
import com.bdlibrary.utils.SerializeUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.utils.DbUtils;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.service.UploadService;
import com.selveno.pad_czdzj.ui.EnterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import cn.finalteam.galleryfinal.GalleryActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterTest {
    /**
     * The pick and finger loops walk these arrays in order, so PHOTOS holds the four album-picked
     * photo views and FINGERS holds the four views that start a fingerprint read.
     */
    static final int[] PHOTOS = {R.id.iv_photo01, R.id.iv_photo02, R.id.iv_photo03, R.id.iv_photo04};
    static final int[] FINGERS = {R.id.iv_photo05, R.id.iv_photo06, R.id.iv_photo07, R.id.iv_photo08};
    /**
     * IMAGES are the columns of a stub "children" row that must each name an object the server
     * holds. CODES are the fingerprint-code columns, which must be non-empty and all different.
     */
    static final String[] IMAGES = {"body", "frontface", "leftface", "rightface", "leftthumb", "rightthumb", "leftfinger", "rightfinger"};
    static final String[] CODES = {"babyLeftthumbCode", "babyRightthumbCode", "babyLeftfingerCode", "babyRightfingerCode"};

    /** Logged in as the seeded account 13900000002 (saved as LoginActivity saves it); upload tags start apart from other tests'. */
    @Before
    public void logIn() {
        loggedIn();
    }

    /** No finger left on the sensor for other tests. */
    @After
    public void liftFinger() {
        System.clearProperty("fingerprint.image");
    }

    static void loggedIn() {
        // The port value is discarded; the call is made before any file is written or screen is
        // built.
        Stub.server.port();
        Context app = RuntimeEnvironment.getApplication();
        UserInfo u = new UserInfo();
        u.setUserId("10002");
        u.setPhone("13900000002");
        u.setType(1);
        // The record logs in account 10002 of type 1 without going through the login screen.
        SerializeUtils.writeObject(new File(app.getFilesDir(), "userinfo"), u);
        LConfigUtils.setLong(app, "upload.tag", System.nanoTime());
    }

    static String unique(String prefix) {
        // Only the last eight digits of the clock are kept: a nanoTime of 123456789012 gives
        // "小新56789012".
        return prefix + System.nanoTime() % 100000000;
    }

    /** A click on a ButterKnife-bound view, after the looper has run the re-enable its previous click posted. */
    static void click(Activity a, int id) {
        shadowOf(getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The photo's action sheet, its first button (album), and the system picker answering with a picture file. */
    static void pick(Activity a, int id) throws Exception {
        click(a, id);
        // The sheet is the first child of the dialog's content frame, and its first child is the
        // album button.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        File png = File.createTempFile("pick", ".png");
        // The picked file holds real picture bytes taken from the stub server, so the screen can
        // load it as an image.
        Files.write(png.toPath(), Stub.server.object("/upload/avatar1.png"));
        // The intent the screen started is run as a GalleryActivity. That gallery's own started
        // activity, the system picker, is then answered with RESULT_OK and the file's URI.
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** A new finger (a random grey image) on the sensor. */
    static void fingerOnSensor() throws Exception {
        // The bytes are random on each call, so every finger differs; the test of four distinct
        // codes relies on this.
        byte[] raw = new byte[4096];
        new Random().nextBytes(raw);
        File f = File.createTempFile("finger", ".raw");
        Files.write(f.toPath(), raw);
        // The property names the file the sensor reads. Clearing it, as FingerprintTest does,
        // leaves no finger on the sensor.
        System.setProperty("fingerprint.image", f.getPath());
    }

    /** Reads a new finger for a fingerprint view and waits for the module's "registered" toast. */
    static void finger(Activity a, int id) throws Exception {
        fingerOnSensor();
        // The toast count is taken before the click, so only a toast shown after it ends the wait.
        int toasts = ShadowToast.shownToastCount();
        click(a, id);
        Stub.until(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("指纹录入成功"));
    }

    /** Title-bar "完成", then OK in the confirm dialog. */
    static void submit(Activity a) {
        // The confirm button is in the action bar's custom view, not in the activity layout.
        a.getActionBar().getCustomView().findViewById(R.id.xbtn_title_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled after OK so work posted by the confirm runs before the caller reads
        // the latest toast.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the upload service the screen started (Robolectric starts none by itself). */
    static void runUpload() {
        // getNextStartedService returns null when the screen started no service; the offline test
        // asserts exactly that.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is created and given one start command, with flags 0 and startId 1.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
    }

    /** Waits until no request is in flight and its answer has been handled, so the upload has ended. */
    static void drain() {
        // The HTTP client's pool is cast to ThreadPoolExecutor so its active-thread count can be
        // read.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpUtils.getClient().getThreadPool();
        Stub.until(() -> pool.getActiveCount() == 0);
        // Idling after the pool is empty runs the response handlers the request threads posted to
        // the main looper.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the first stub "children" row whose column equals value, or null when none matches.
     */
    static Map<String, String> child(String key, String value) {
        for (Map<String, String> c : Stub.server.rows("children")) {
            if (value.equals(c.get(key))) {
                return c;
            }
        }
        return null;
    }

    static List<UploadData> saved(String column, String value) throws Exception {
        // The query opens the "CZDZJ" database and returns every UploadData whose column equals
        // value.
        return DbUtils.create(RuntimeEnvironment.getApplication(), "CZDZJ").findAll(Selector.from(UploadData.class).where(column, "=", value));
    }

    @Test
    public void enterChildUploadsIt() throws Exception {
        EnterActivity a = Robolectric.buildActivity(EnterActivity.class).setup().get();
        // The phone and name are unique per run, so the later lookups by name and phone find this
        // run's rows and no older ones. For example, digits 42 format to 13700000042.
        String phone = String.format("137%08d", System.nanoTime() % 100000000), name = unique("小新");
        ((EditText) a.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_baby_name)).setText(name);
        // The asserts at the end expect these two choices to arrive as sex "1" and guardian
        // identify "2".
        a.findViewById(R.id.rb_mum).performClick();
        a.findViewById(R.id.rb_woman).performClick();
        for (int id : PHOTOS) {
            pick(a, id);
        }
        for (int id : FINGERS) {
            finger(a, id);
        }
        submit(a);
        assertEquals("上传数据已添加到列表！", ShadowToast.getTextOfLatestToast());
        runUpload();
        // The first wait ends when the child row appears; drain then lets the remaining requests
        // finish before the row is read again.
        Stub.until(() -> child("babyname", name) != null);
        drain();
        Map<String, String> c = child("babyname", name);
        assertEquals("1", c.get("sex"));
        for (String col : IMAGES) {
            assertNotNull(col, Stub.server.object(c.get(col)));
        }
        Set<String> codes = new HashSet<>();
        for (String col : CODES) {
            assertFalse(col, c.get(col).isEmpty());
            codes.add(c.get(col));
        }
        // Four different random fingers must give four different codes.
        assertEquals(4, codes.size());
        // The guardian is found by phone; get() throws if no row has that phone.
        assertEquals("2", Stub.server.rows("guardians").stream().filter(g -> phone.equals(g.get("phone"))).findFirst().get().get("identify"));
    }

    @Test
    public void entryChecksThenOfflineSave() throws Exception {
        // A null active network makes the screen treat the device as offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        EnterActivity a = Robolectric.buildActivity(EnterActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.edt_phone), babyName = a.findViewById(R.id.edt_baby_name);
        String name = unique("离线");
        // Each submit lacks one thing, so the toasts show the check order: empty phone, a phone of
        // the wrong length, empty baby name, fewer than four photos, then fewer than four
        // fingerprints.
        submit(a);
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        phone.setText("1370000");
        submit(a);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        phone.setText("13700000005");
        submit(a);
        assertEquals("宝宝名称不能为空！", ShadowToast.getTextOfLatestToast());
        babyName.setText(name);
        for (int i = 0; i < 3; i++) {
            pick(a, PHOTOS[i]);
        }
        submit(a);
        assertEquals("请补全照片信息！", ShadowToast.getTextOfLatestToast());
        pick(a, PHOTOS[3]);
        for (int i = 0; i < 3; i++) {
            finger(a, FINGERS[i]);
        }
        submit(a);
        assertEquals("请补全指纹信息！", ShadowToast.getTextOfLatestToast());
        finger(a, FINGERS[3]);
        submit(a);
        assertEquals("上传数据已添加到列表！", ShadowToast.getTextOfLatestToast());
        // When offline, no upload service is started; the entry only goes to the local list.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        List<UploadData> rows = saved("babyName", name);
        assertEquals(1, rows.size());
        // A state of false marks the saved row as not yet uploaded.
        assertFalse(rows.get(0).isState());
        assertEquals("13700000005", rows.get(0).getPhone());
    }
}
