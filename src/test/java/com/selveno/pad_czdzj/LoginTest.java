/*
 * Drives LoginActivity in Robolectric against the Stub server. login fills the phone, password and
 * remember fields, clicks the login button and waits for the screen the activity starts next. The
 * tests check that this screen is MainActivity, that each empty field gets its own toast, and what
 * a fresh login screen restores. The remember test relies on call order: each login screen it
 * builds sees what the earlier login left behind.
 */
package com.selveno.pad_czdzj;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selveno.pad_czdzj.ui.LoginActivity;
import com.selveno.pad_czdzj.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Logs in on a fresh login screen; returns the intent it starts (home). */
    static Intent login(String phone, String pass, boolean remember) {
        // Touches the stub server before the screen is built; the returned port is not used here.
        Stub.server.port();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_pass)).setText(pass);
        ((CheckBox) a.findViewById(R.id.check_remember)).setChecked(remember);
        a.findViewById(R.id.btn_login).performClick();
        // A one-element array lets the lambda store what it found, since a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each started intent out once, so the lambda keeps the
        // intent in next[0] instead of asking a second time.
        Stub.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(LoginActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginOpensHome() {
        assertEquals(MainActivity.class.getName(), login("13800000001", "123456", false).getComponent().getClassName());
    }

    @Test
    public void emptyFieldsToast() {
        // Only the password is filled, so the first click should fail on the phone field.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_pass)).setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife ignores a second click until the looper has run
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.edt_pass)).setText("");
        a.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        // Two toasts in all shows that each click produced exactly one message.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void rememberRestoresFieldsAndLogsInAgain() {
        // without "remember" only the phone comes back, and nothing is sent
        login("13800000001", "123456", false);
        LoginActivity plain = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", text(plain, R.id.edt_phone));
        assertEquals("", text(plain, R.id.edt_pass));
        // A screen restored without the password starts no activity by itself.
        assertNull(shadowOf(plain).getNextStartedActivity());

        // With remember set, the next screen gets back both fields and logs in on its own, ending
        // on MainActivity.
        login("13800000001", "123456", true);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", text(again, R.id.edt_phone));
        assertEquals("123456", text(again, R.id.edt_pass));
        Intent[] next = new Intent[1];
        Stub.until(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
