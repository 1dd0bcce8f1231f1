/*
 * Drives FingerprintUtils directly, with a main-looper Handler that records each message's what
 * and obj in order. Registration with a finger on the sensor must yield exactly 1, 2, 3, 4, and
 * the obj of message 3 is taken as the template. Validation started with no finger must still read
 * a finger placed after more than 10 s and return the same template. Registration with no finger
 * ends with message 8 and the timeout string resource. The handler's lists fill only when the main
 * looper runs.
 */
package com.selveno.pad_czdzj;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selveno.pad_czdzj.utils.FingerprintUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android_serialport_api.SerialPortManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    @Test
    public void registerTimesOutAndValidateWaits() throws Exception {
        // The stub server is started before the port is opened and the finger is set.
        Stub.server.port();
        List<Integer> whats = new ArrayList<>();
        List<Object> objs = new ArrayList<>();
        FingerprintUtils.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                whats.add(m.what);
                objs.add(m.obj);
            }
        });
        SerialPortManager.getInstance().openSerialPort();
        EnterTest.fingerOnSensor();

        FingerprintUtils.register(0);
        // The wait ends on 4 or 5, but only the exact sequence 1, 2, 3, 4 passes.
        Stub.until(() -> whats.contains(4) || whats.contains(5));
        assertEquals(List.of(1, 2, 3, 4), whats);
        byte[] template = (byte[]) objs.get(2);

        // validation has no timeout: a finger placed after register's 10 s wait is still read
        String finger = System.clearProperty("fingerprint.image");
        whats.clear();
        objs.clear();
        FingerprintUtils.validate();
        // The condition is never true, so the loop idles for the full 10.5 s, longer than
        // register's wait.
        idle(10500, () -> false);
        assertEquals(List.of(6), whats);
        System.setProperty("fingerprint.image", finger);
        Stub.until(() -> whats.contains(3));
        assertEquals(List.of(6, 3), whats);
        // Index 1 is the obj of message 3, the one that follows the 6 from validate.
        assertArrayEquals(template, (byte[]) objs.get(1));

        // register, no finger: after the 10 s wait only the timeout message follows the prompt
        System.clearProperty("fingerprint.image");
        whats.clear();
        FingerprintUtils.register(1);
        // The 15 s limit ends early once message 8 has arrived.
        idle(15000, () -> whats.contains(8));
        assertEquals(List.of(1, 8), whats);
        assertEquals(R.string.fingerprint_timeout, objs.get(objs.size() - 1));
    }

    /** Runs the main looper until done or the time is up. */
    private static void idle(long ms, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass, and a pass sleeps 50 ms, so the loop can run
        // up to about one pass past ms.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
