/*
 * Covers verification by fingerprint in one test: a finger image is made, its template is computed
 * with the module class, and a child holding that code is uploaded through UploadService.
 * VerifyActivity then starts with the finger on the sensor and must open the child's page and
 * finish. The test checks the fields on VerifyInfoActivity, that its title button returns to
 * VerifyActivity, and that no log line contains the code.
 */
package com.selveno.pad_czdzj;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.service.UploadService;
import com.selveno.pad_czdzj.ui.VerifyActivity;
import com.selveno.pad_czdzj.ui.VerifyInfoActivity;
import com.selveno.pad_czdzj.utils.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import android_serialport_api.SerialPortManager;

import static com.selveno.pad_czdzj.HistoryTest.bar;
import static com.selveno.pad_czdzj.HistoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finger on the module finds its child at the server; the child's page; search again. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Test
    public void fingerShowsItsChildAndSearchesAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the finger: a raw grey image of the module's size
        byte[] finger = new byte[SerialPortManager.WIDTH * SerialPortManager.HEIGHT];
        // A fixed seed gives the same image on every run; what matters is that the file and the
        // template come from the same array.
        new Random(7093).nextBytes(finger);
        // readImage repeats the file's bytes up to WIDTH x HEIGHT; this file holds exactly that
        // many, so the image read back equals finger and yields the same template.
        File file = new File(app.getCacheDir(), "finger.raw");
        Files.write(file.toPath(), finger);
        String code = Base64.encode(SerialPortManager.getInstance().makeTemplate(finger));

        // a child holding that finger's code, uploaded by the app's upload service
        UploadData child = HistoryTest.record("指纹宝宝", "13711110091", 1);
        child.setBabyLeftthumbCode(code);
        UploadService.intentUpload(app, child);
        // Robolectric only records the service that intentUpload starts, so it is built from that
        // intent and its command is run here.
        Robolectric.buildService(UploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Stub.until(() -> Stub.server.rows("children").stream().anyMatch(c -> code.equals(c.get("babyLeftthumbCode"))));

        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        System.setProperty("fingerprint.image", file.getPath());
        try {
            VerifyActivity v = Robolectric.buildActivity(VerifyActivity.class).setup().get();
            Stub.until(() -> (next[0] = shadowOf(v).getNextStartedActivity()) != null);
            assertTrue(v.isFinishing());
        } finally {
            // Cleared in finally so a failed wait still leaves no finger for later tests.
            System.clearProperty("fingerprint.image");
        }
        VerifyInfoActivity info = Robolectric.buildActivity(VerifyInfoActivity.class, next[0]).setup().get();
        assertEquals("姓名：指纹宝宝", text(info.findViewById(R.id.tx_name)));
        // The child was recorded with identify 1, which the page shows as 爸爸 (dad).
        assertEquals("身份：爸爸", text(info.findViewById(R.id.tx_identify01)));
        assertEquals("电话：13711110091", text(info.findViewById(R.id.tx_phone01)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tx_none02).getVisibility());

        bar(info, R.id.xbtn_title_right).performClick();
        assertTrue(info.isFinishing());
        assertEquals(VerifyActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // the finger's template went to the server but into no log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(code));
        }
    }
}
