/*
 * Robolectric tests of the home screen. After LoginTest.login, they check the account name,
 * balances, avatar and the badge of records not yet uploaded. They also check the update offer:
 * its download and installer intent, and how a reported version is compared with the installed one
 * through MainActivity.success. The password is changed and restored on the stub server, and
 * logging out shows the remembered password without moving on. Both stub accounts and their seeded
 * passwords are shared with the other test classes.
 */
package com.selveno.pad_czdzj;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.utils.DbUtils;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.bean.VersionInfo;
import com.selveno.pad_czdzj.ui.LoginActivity;
import com.selveno.pad_czdzj.ui.MainActivity;
import com.selveno.pad_czdzj.ui.UpdatePassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static MainActivity home(String phone, String pass, boolean remember) {
        // The intent returned by LoginTest.login starts the home screen.
        return Robolectric.buildActivity(MainActivity.class, LoginTest.login(phone, pass, remember)).setup().get();
    }

    static Map<String, String> account(String userId) {
        for (Map<String, String> a : Stub.server.rows("accounts")) {
            // An unknown userId fails the test with that id as the message.
            if (a.get("userId").equals(userId)) return a;
        }
        throw new AssertionError(userId);
    }

    static View titleBar(android.app.Activity a, int id) {
        return a.getActionBar().getCustomView().findViewById(id);
    }

    @Test
    public void homeShowsAccountAndBadgeOfLocalRecords() throws Exception {
        Intent intent = LoginTest.login("13800000001", "123456", false);
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "CZDZJ");
        // Two of the three rows are not uploaded, which gives the badge "2".
        for (boolean uploaded : new boolean[]{false, true, false}) {
            UploadData d = new UploadData();
            d.setTag("home" + System.nanoTime());
            d.setState(uploaded);
            db.save(d);
        }
        MainActivity m = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ImageView head = m.findViewById(R.id.iv_head);
        TextView name = m.findViewById(R.id.tx_name);
        // the avatar: the server's 48x48 picture in place of the 96x96 default
        Stub.until(() -> name.getText().toString().contains("阳光宝贝馆") && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 48);
        Map<String, String> a = account("10001");
        assertEquals("    账户名称：阳光宝贝馆", name.getText().toString());
        // The balance goes through Float.parseFloat, so a stored "100" shows as "100.0"; the
        // amount to withdraw is shown as stored.
        assertEquals("    账户余额：￥" + Float.parseFloat(a.get("balance")) + "元", ((TextView) m.findViewById(R.id.tx_account)).getText().toString());
        assertEquals("待提现金额：￥" + a.get("withDraw") + "元", ((TextView) m.findViewById(R.id.tx_withdrawal)).getText().toString());
        // The badge is the second child of the parent of the title bar's right button.
        TextView badge = (TextView) ((ViewGroup) m.getxbtnTitleRight().getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void offeredUpdateDownloadsApkAndOpensInstaller() throws Exception {
        MainActivity m = home("13800000001", "123456", false);
        AlertDialog[] offer = new AlertDialog[1];
        // The progress dialog is also an AlertDialog, so the wait skips it to reach the offer
        // itself.
        Stub.until(() -> (offer[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && !(offer[0] instanceof ProgressDialog));
        // A visible negative button marks the update as optional.
        assertEquals(View.VISIBLE, offer[0].getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        Stub.until(() -> (install[0] = shadowOf(m).getNextStartedActivity()) != null);
        // updateFinish has posted the delayed System.exit: the looper is not idled past this point
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] apk = Stub.server.object("/upload/" + Stub.server.rows("version").get(0).get("apk"));
        // The downloaded file must match the stub's apk byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    /**
     * Feeds a VersionInfo straight to success() and returns the dialog it opened, or null when the
     * latest dialog is unchanged.
     */
    private static AlertDialog offer(MainActivity m, String version, String min) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        VersionInfo v = new VersionInfo();
        v.setPadversion(version);
        v.setPadminversion(min);
        v.setPadpath("http://203.0.113.10:8080/upload/new.apk");
        m.success("http://203.0.113.10:8080/general/userversion", new Object[]{0, v, ""});
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        return after == before ? null : after;
    }

    @Test
    public void versionComparedWithTheInstalledOne() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These asserts place the installed version between 1.0.0 and 1.0.1. An equal or lower
        // version gets no dialog. A newer one is optional while its minimum is not above the
        // installed version, and forced, with no negative button, once it is.
        assertNull(offer(m, "1.0.0", "1.0.0"));
        assertNull(offer(m, "0.9.9", "0.9.0"));
        AlertDialog optional = offer(m, "1.0.1", "1.0.0");
        assertEquals(View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining an optional update keeps the home screen open.
        assertFalse(m.isFinishing());
        AlertDialog forced = offer(m, "1.1.0", "1.0.1");
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    private static UpdatePassActivity updatePass(MainActivity m) {
        // The left title button opens the password screen.
        titleBar(m, R.id.xbtn_title_left).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(UpdatePassActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UpdatePassActivity.class, next).setup().get();
    }

    private static void submit(UpdatePassActivity u, String old, String pass, String sure) {
        ((EditText) u.findViewById(R.id.edt_pass)).setText(old);
        ((EditText) u.findViewById(R.id.edt_new_pass)).setText(pass);
        ((EditText) u.findViewById(R.id.edt_sure_pass)).setText(sure);
        titleBar(u, R.id.xbtn_title_right).performClick();
    }

    @Test
    public void changePasswordThenLogOut() throws Exception {
        // remember is true here, so after logging out the login screen shows the password again.
        MainActivity m = home("13900000002", "654321", true);
        UpdatePassActivity u = updatePass(m);
        submit(u, "654321", "abc123", "abc123");
        Stub.until(u::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", account("10002").get("password"));
        UpdatePassActivity back = updatePass(m); // the seeded password again, for the other tests
        submit(back, "abc123", "654321", "654321");
        Stub.until(back::isFinishing);
        assertEquals("654321", account("10002").get("password"));

        m.findViewById(R.id.xbtn_logout).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("654321", LoginTest.text(login, R.id.edt_pass));
        // After a second of waiting and an idle, no next activity means the login screen does not
        // move on by itself.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecks() {
        UpdatePassActivity u = updatePass(home("13900000002", "654321", false));
        submit(u, "000000", "abc123", "abc123");
        assertEquals("原密码不正确！", ShadowToast.getTextOfLatestToast());
        submit(u, "654321", "abc123", "abc124");
        assertEquals("请确保两次密码出入一致！", ShadowToast.getTextOfLatestToast());
        // A mismatched confirmation clears only the confirm field.
        assertEquals("", ((EditText) u.findViewById(R.id.edt_sure_pass)).getText().toString());
    }
}
