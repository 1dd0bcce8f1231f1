/*
 * Checks how the network handlers read the JSON reply envelope, and how INetProxy wraps a
 * listener. A dynamic proxy stands in for INetListener: every callback is recorded in calls as
 * "method tag [args]", its argument array is kept in last, and it returns handled, so a test can
 * decide whether the listener claims the event. answer feeds one JSON reply through a handler and
 * returns the single call it caused. The proxy tests build a LoginActivity so that INetProxy can
 * show its dialogs on a real screen.
 */
package com.selveno.pad_czdzj;

import android.app.AlertDialog;
import android.app.Dialog;

import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetListener;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.ArrayHandler;
import com.selveno.pad_czdzj.net.handler.BoolHandler;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.result.LoginResult;
import com.selveno.pad_czdzj.result.UploadResult;
import com.selveno.pad_czdzj.ui.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /** Every callback the listener got: "name type [objects]". */
    private final List<String> calls = new ArrayList<>();
    private Object[] last;
    private boolean handled;
    /**
     * The proxy reads a[0] as the tag and a[1] as an Object array, so it expects every listener
     * callback to take those two arguments. Its Boolean result tells INetProxy whether the
     * listener dealt with the event.
     */
    private final INetListener recorder = (INetListener) Proxy.newProxyInstance(INetListener.class.getClassLoader(),
            new Class<?>[]{INetListener.class}, (p, m, a) -> {
                last = (Object[]) a[1];
                calls.add(m.getName() + " " + a[0] + " " + Arrays.toString(last));
                return handled;
            });

    /**
     * Clears calls and gives the handler a fresh BaseNetHandler, so each reply is judged alone.
     * The size check fails the test if a reply caused no callback or more than one.
     */
    private String answer(BaseHandler h, String json) throws Exception {
        calls.clear();
        h.setHandler(new BaseNetHandler(recorder, "t"));
        h.onSuccess(200, null, new JSONObject(json));
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void handlersReadTheEnvelope() throws Exception {
        NormalHandler normal = new NormalHandler(LoginResult.class);
        // Code 0 with data is a success: last[1] is the LoginResult built from the data object, so
        // paduserId reads '7'.
        assertTrue(answer(normal, "{code:0,msg:'ok',data:{paduserId:'7',type:1}}").startsWith("success t [0, "));
        assertEquals("7", ((LoginResult) last[1]).getPaduserId());
        // Code 0 without data still fails, with code 0 and an empty message. A missing code is
        // reported as -1 whatever else the reply holds.
        assertEquals("dataFailure t [0, ]", answer(normal, "{code:0,msg:'ok'}"));
        assertEquals("dataFailure t [3, 原密码错误]", answer(normal, "{code:3,msg:'原密码错误'}"));
        assertEquals("dataFailure t [-1, ]", answer(normal, "{msg:'x',data:{}}"));

        ArrayHandler array = new ArrayHandler(UploadResult.class);
        // ArrayHandler reads its fields from the top level, beside code, not from a data object.
        assertTrue(answer(array, "{code:0,msg:'ok',filePath:'/upload/f1.png'}").startsWith("success t [0, "));
        assertEquals("/upload/f1.png", ((UploadResult) last[1]).getFilePath());
        assertEquals("dataFailure t [4, 没有收到文件]", answer(array, "{code:4,msg:'没有收到文件'}"));
        // filePath alone is not enough: without a code the reply fails with -1.
        assertEquals("dataFailure t [-1, ]", answer(array, "{filePath:'/upload/f1.png'}"));

        BoolHandler bool = new BoolHandler();
        assertEquals("success t [0]", answer(bool, "{code:0}"));
        assertEquals("dataFailure t [3, x]", answer(bool, "{code:3,msg:'x'}"));
        // For BoolHandler only code counts. An empty object fails with -1, and so does a non-JSON
        // reply handed over as a String.
        assertEquals("dataFailure t [-1, ]", answer(bool, "{}"));
        calls.clear();
        bool.onSuccess(200, null, "<html>");
        assertEquals(List.of("dataFailure t [-1, ]"), calls);
    }

    @Test
    public void proxyAlertsUnlessTheListenerHandlesIt() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BaseHandler h = new BoolHandler();
        // Wrapping the recorder in INetProxy adds dialogs, but the listener is still called, as
        // the first recorded call shows.
        h.setHandler(new BaseNetHandler(new INetProxy(a, recorder), "t"));
        h.onFailure(500, null, "down", new IOException());
        assertTrue(calls.get(0).startsWith("failure t [500, "));
        // A network failure shows the loading_dialog_fail string, while a failure code shows the
        // server's msg.
        assertEquals(a.getString(R.string.loading_dialog_fail), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        h.onSuccess(200, null, new JSONObject("{code:5,msg:'余额不足'}"));
        assertEquals("余额不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Once handled is true, both events are still recorded (4 calls in all), but no new alert
        // replaces the earlier one.
        handled = true;
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        h.onFailure(500, null, "down", new IOException());
        h.onSuccess(200, null, new JSONObject("{code:5,msg:'余额不足'}"));
        assertEquals(4, calls.size());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelledLoadingDropsLaterCallbacks() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BaseHandler h = new BoolHandler();
        h.setHandler(new BaseNetHandler(new INetProxy(a, recorder), "t"));
        // onStart shows the loading dialog and is recorded with a null argument list.
        h.onStart();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // After the cancel has run on the looper, the handler drops every later callback:
        // successes, failures and onFinish never reach the listener, and no new dialog is shown.
        loading.cancel();
        shadowOf(getMainLooper()).idle();
        h.onSuccess(200, null, new JSONObject("{code:0}"));
        h.onSuccess(200, null, new JSONObject("{code:5,msg:'x'}"));
        h.onFailure(500, null, "down", new IOException());
        h.onFinish();
        assertEquals(List.of("start t null"), calls);
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
