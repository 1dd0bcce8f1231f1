package com.selveno.pad_czdzj;

import android.content.Intent;
import android.widget.EditText;

import com.selveno.pad_czdzj.ui.LoginActivity;
import com.selveno.pad_czdzj.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginOpensHome() {
        Stub.server.port();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.edt_pass)).setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        Stub.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
