/*
 * Checks that PerfectActivity, MainActivity and PayActivity keep their data across being
 * recreated. The first test records voice and video, recreates the form, then submits and finds
 * the family id, the video length and both uploads in the server row. The second saves home's
 * state, builds a second home from it, opens payment from there and recreates that screen too.
 * Both then compare the result with what the original screens held.
 */
package com.selveno.pad_czdzj;

import android.os.Bundle;

import com.selveno.pad_czdzj.ui.MainActivity;
import com.selveno.pad_czdzj.ui.PayActivity;
import com.selveno.pad_czdzj.ui.PerfectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static com.selveno.pad_czdzj.PerfectTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** @BundleValue fields survive an activity being recreated. */
@RunWith(RobolectricTestRunner.class)
public class StateTest {

    @Test
    public void perfectKeepsFamilyVoiceAndVideo() throws Exception {
        ActivityController<PerfectActivity> c = PerfectTest.open();
        PerfectTest.record(c.get());
        PerfectTest.video(c.get());
        // Recreated after both media are attached. Anything not kept in the saved state would be
        // missing from the row below.
        c.recreate();
        PerfectActivity p = c.get();
        PerfectTest.type(p, R.id.edt_ideal, "重建后的心愿");
        PerfectTest.right(p);
        PerfectTest.confirm();
        Map<String, String> row = PerfectTest.improved("ideacontent", "重建后的心愿");
        assertEquals("f1", row.get("familyId"));
        assertEquals("12", row.get("video_duration"));
        // The 3 s recording from record() must give a voice_duration other than "0".
        assertNotEquals("0", row.get("voice_duration"));
        assertNotNull(Stub.server.object("/huashengmi/" + row.get("voice")));
        assertNotNull(Stub.server.object("/huashengmi/" + row.get("video")));
    }

    @Test
    public void homeAndPaymentKeepTheAccount() {
        PerfectTest.signIn();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Stub.until(() -> text(home.get(), R.id.tx_name).contains("阳光宝贝馆"));
        String name = text(home.get(), R.id.tx_name).trim(), account = text(home.get(), R.id.tx_account).trim();
        // a second home is made from the first one's saved state; the first stays alive for the
        // answers still on their way to it
        Bundle saved = new Bundle();
        // saveInstanceState fills the bundle the way the system would before the activity is
        // destroyed.
        home.saveInstanceState(saved);
        // setup(saved) passes the bundle into the new home's creation.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        again.findViewById(R.id.btn_topup).performClick();
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class,
                shadowOf(again).getNextStartedActivity()).setup();
        // The name and account must survive this recreate and still match what the first home
        // loaded from the server.
        pay.recreate();
        assertEquals(name, text(pay.get(), R.id.tx_name));
        assertEquals(account, text(pay.get(), R.id.tx_account));
        assertTrue(account.startsWith("账户余额：￥"));
    }
}
