/*
 * Exercises PerfectActivity, where a family's record gets text, pictures, voice, video, a cover
 * and chosen children, and is then confirmed and uploaded. signIn stores a UserInfo file, and open
 * goes through SearchActivity by phone number to the seeded family f1. The helpers drive each
 * input: pick answers GalleryFinal's system picker, record holds the voice button, and video
 * chooses a file on VideoActivity. A submit is right followed by confirm. improved then waits for
 * the improveInfo row holding a given value, and uploads are looked up on the stub server under
 * /huashengmi/ by the keys in that row.
 */
package com.selveno.pad_czdzj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bdlibrary.utils.SerializeUtils;
import com.bdlibrary.utils.StorageUtils;
import com.google.gson.Gson;
import com.selveno.pad_czdzj.bean.Family;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.ui.MainActivity;
import com.selveno.pad_czdzj.ui.PerfectActivity;
import com.selveno.pad_czdzj.ui.SearchActivity;
import com.selveno.pad_czdzj.ui.VideoActivity;
import com.selveno.pad_czdzj.view.HorizontalListView;
import com.yixia.camera.demo.ui.record.MediaRecorderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import cn.finalteam.galleryfinal.GalleryActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing a family's data, its retry after a failed upload, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class PerfectTest {

    @Test
    public void familyDataGoesToStorageThenServer() throws Exception {
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_perfect).performClick();
        // declared checks that SearchActivity is in the manifest before the screen is built.
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, declared(shadowOf(home).getNextStartedActivity())).setup().get();
        // Submitting with the phone field still empty is refused with a toast, and nothing is
        // started.
        right(s);
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        PerfectActivity p = search(s, "13700000003").get();
        assertEquals("13700000003", text(p, R.id.edt_user));
        assertEquals("小明家", text(p, R.id.tx_name));

        type(p, R.id.edt_new_content, "第一次家庭记录");
        HorizontalListView strip = p.findViewById(R.id.list_image);
        // Tapping the strip's last item opens the action sheet whose album entry leads to the
        // gallery.
        strip.performItemClick(null, strip.getAdapter().getCount() - 1, 0);
        tap("打开相册");
        pick(p);
        record(p);
        File original = video(p);
        // iv_delete02 becomes visible only once the form holds a video.
        assertEquals(View.VISIBLE, p.findViewById(R.id.iv_delete02).getVisibility());
        type(p, R.id.edt_photo_title01, "成长");
        p.findViewById(R.id.btn_title_img01).performClick();
        tap("打开相册");
        pick(p);
        shadowOf(getMainLooper()).idle();
        ViewGroup babies = p.findViewById(R.id.list_baby);
        ((CheckBox) babies.getChildAt(0).findViewById(R.id.check_baby)).performClick();
        right(p);
        confirm();
        // The screen finishes after the upload, and only then is the success toast checked.
        Stub.until(p::isFinishing);
        assertEquals("数据已完善！", ShadowToast.getTextOfLatestToast());
        // The source video in Movies is left in place, because the app uploads its own copy.
        assertTrue(original.exists());
        Map<String, String> row = improved("content", "第一次家庭记录");
        assertEquals("b1", row.get("babyId"));
        assertEquals("成长", row.get("title"));
        // 12 is the 12000 ms set on the copy in video(), counted in seconds.
        assertEquals("12", row.get("video_duration"));
        // Each of the four keys must name an object the stub server holds; the key is used as the
        // failure message.
        for (String key : new String[]{row.get("pictures"), row.get("voice"), row.get("video"), row.get("growPic")}) {
            assertNotNull(key, Stub.server.object("/huashengmi/" + key));
        }
    }

    @Test
    public void submitAgainAfterFailedUpload() throws Exception {
        PerfectActivity p = open().get();
        type(p, R.id.edt_new_content, "重传的记录");
        HorizontalListView strip = p.findViewById(R.id.list_image);
        strip.performItemClick(null, 0, 0);
        tap("打开相册");
        pick(p);
        // The picked copy is out of reach for the first upload, back for the second.
        File images = new File(StorageUtils.getStorageFile(), "CZDZJ/Images");
        // Renaming CZDZJ/Images away makes the first upload fail. Both renames are asserted so
        // that a move which did not happen cannot let the test pass.
        File away = new File(images.getPath() + ".off");
        assertTrue(images.renameTo(away));
        right(p);
        confirm();
        // The folder is restored only after the failure toast, so the second submit really is a
        // retry.
        Stub.until(() -> "数据上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(away.renameTo(images));
        right(p);
        confirm();
        Map<String, String> row = improved("content", "重传的记录");
        // The retry sends the picture once: pictures holds a single key, not one per attempt.
        assertEquals(1, row.get("pictures").split(",").length);
        assertNotNull(Stub.server.object("/huashengmi/" + row.get("pictures")));
    }

    @Test
    public void nineImagesLessOne() throws Exception {
        PerfectActivity p = open().get();
        type(p, R.id.edt_new_content, "八张照片");
        HorizontalListView strip = p.findViewById(R.id.list_image);
        strip.performItemClick(null, 0, 0);
        tap("打开相册");
        // Nine pictures give the strip exactly nine items. Deleting item 0 leaves eight to upload.
        pick(p, 9);
        assertEquals(9, strip.getAdapter().getCount());
        strip.getAdapter().getView(0, null, strip).findViewById(R.id.iv_delete).performClick();
        right(p);
        confirm();
        assertEquals(8, improved("content", "八张照片").get("pictures").split(",").length);
    }

    @Test
    public void recordedVideoReachesTheForm() throws Exception {
        PerfectActivity p = open().get();
        p.findViewById(R.id.btn_video).performClick();
        tap("录制视频");
        // The record entry starts MediaRecorderActivity, which in turn asks for a capture into the
        // file named by EXTRA_OUTPUT.
        MediaRecorderActivity r = Robolectric.buildActivity(MediaRecorderActivity.class, declared(shadowOf(p).getNextStartedActivity())).setup().get();
        Intent capture = shadowOf(r).getNextStartedActivityForResult().intent;
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The file is written and given a 5000 ms duration, so the returned capture is a readable
        // clip.
        Files.write(file.toPath(), "video".getBytes());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        shadowOf(r).receiveResult(capture, Activity.RESULT_OK, new Intent());
        shadowOf(getMainLooper()).idle();
        // The recorder finishes after passing the clip on, and the form shows the video's delete
        // button.
        assertTrue(r.isFinishing());
        assertEquals(View.VISIBLE, p.findViewById(R.id.iv_delete02).getVisibility());
    }

    @Test
    public void familyDataChecks() throws Exception {
        PerfectActivity p = open().get();
        // Checks run in this order: nothing entered at all, then a cover title without a picture,
        // then a cover without a chosen child.
        right(p);
        assertEquals("请补充数据后提交！", ShadowToast.getTextOfLatestToast());
        type(p, R.id.edt_photo_title01, "封面");
        right(p);
        assertEquals("请添加第一个成长手册的封面！", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.btn_title_img01).performClick();
        tap("打开相册");
        pick(p);
        right(p);
        assertEquals("请选择同步成长相册的孩子！", ShadowToast.getTextOfLatestToast());

        // Setting the completion date to today is refused, and the shown date stays as it was.
        String start = text(p, R.id.tx_tiem01);
        p.findViewById(R.id.ibtn_time01).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // DatePickerDialog months start at 0 like Calendar.MONTH, so today's fields are passed
        // straight through.
        d.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("完成时间必须大于起始时间！", ShadowToast.getTextOfLatestToast());
        assertEquals(start, text(p, R.id.tx_tiem01));

        // a family sent without its list of children
        Family alone = new Gson().fromJson("{\"familyId\":\"f1\",\"account\":\"13700000003\"}", Family.class);
        p = Robolectric.buildActivity(PerfectActivity.class, new Intent().putExtra("family", alone)).setup().get();
        type(p, R.id.edt_photo_title01, "封面");
        p.findViewById(R.id.btn_title_img01).performClick();
        tap("打开相册");
        pick(p);
        right(p);
        assertEquals("请选择同步成长相册的孩子！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stores user 10001 in the files directory as "userinfo"; screens built afterwards act for
     * that account.
     */
    static void signIn() {
        Stub.server.port();
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setPhone("13800000001");
        user.setPass("123456");
        SerializeUtils.writeObject(new File(RuntimeEnvironment.getApplication().getFilesDir(), "userinfo"), user);
    }

    /** 数据完善 opened for the seeded family f1. */
    static ActivityController<PerfectActivity> open() {
        // Signs in, then searches for the phone number of family f1.
        signIn();
        return search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "13700000003");
    }

    /**
     * Types the phone, submits, waits for the started intent and builds PerfectActivity from it.
     * The controller is returned so a caller can recreate the screen.
     */
    static ActivityController<PerfectActivity> search(SearchActivity s, String phone) {
        type(s, R.id.edt_phone, phone);
        right(s);
        Intent[] next = new Intent[1];
        Stub.until(() -> (next[0] = shadowOf(s).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(PerfectActivity.class, declared(next[0])).setup();
    }

    /** A screen started by the app must be declared in the manifest. */
    static Intent declared(Intent intent) {
        // resolveActivity is called with no flags. A null result fails the test, with the class
        // name as the message.
        assertNotNull(intent.getComponent().getClassName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    /**
     * The right button lives in the action bar's custom view, so findViewById on the activity
     * alone would not reach it.
     */
    static void right(Activity a) {
        a.getActionBar().getCustomView().findViewById(R.id.xbtn_title_right).performClick();
    }

    /**
     * Presses the positive button of the newest alert, the confirmation that follows right.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button with this title on the latest dialog (the ActionSheet). */
    static void tap(String title) {
        // If no view carries the title, find returns null and performClick throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title).performClick();
    }

    /**
     * Depth first: the view itself is checked before its children, and the first match in child
     * order wins. contentEquals compares the CharSequence as it is.
     */
    private static View find(View v, String title) {
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void pick(Activity a) throws Exception {
        pick(a, 1);
    }

    /** Answers the system picker that GalleryFinal's screen asked, with new picture files (several as a clip). */
    static void pick(Activity a, int count) throws Exception {
        // A single file goes into the intent's data. Several go into one ClipData, where the first
        // creates it and each later one is added as an item. Every file copies the server's
        // /upload/avatar1.png bytes, and nanoTime keeps the names apart.
        Intent answer = new Intent();
        for (int i = 0; i < count; i++) {
            File picture = new File(a.getCacheDir(), "pic" + System.nanoTime() + ".png");
            Files.write(picture.toPath(), Stub.server.object("/upload/avatar1.png"));
            Uri uri = Uri.fromFile(picture);
            if (count == 1) {
                answer.setData(uri);
            } else if (answer.getClipData() == null) {
                answer.setClipData(ClipData.newRawUri("", uri));
            } else {
                answer.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        // GalleryFinal's screen is built from the intent the activity started. The answer goes to
        // the picker request that screen started in turn.
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    /** Holds the record button of the voice sheet for 3 s. */
    static void record(PerfectActivity p) {
        // ACTION_DOWN and ACTION_UP land on the same point with 3 s of looper time between them.
        // idleFor advances the clock, so the recording has a length.
        p.findViewById(R.id.btn_sound).performClick();
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_sound);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** 本地视频: a 12 s video placed in Movies, picked on the list; the file is returned. */
    static File video(PerfectActivity p) throws Exception {
        // mkdirs is needed because the public Movies folder may not exist yet in a fresh test
        // environment.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        File file = new File(dir, "v" + System.nanoTime() + ".mp4");
        Files.write(file.toPath(), "video".getBytes());
        // the app gets a copy of the same name in CZDZJ/MP4
        ShadowMediaMetadataRetriever.addMetadata(new File(StorageUtils.getStorageFile(), "CZDZJ/MP4/" + file.getName()).getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        p.findViewById(R.id.btn_video).performClick();
        tap("本地视频");
        Intent request = declared(shadowOf(p).getNextStartedActivityForResult().intent);
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, request).setup().get();
        ListView list = v.findViewById(R.id.list);
        // List items are path strings. Every row equal to the file's absolute path is clicked.
        for (int i = 0; i < list.getCount(); i++) {
            if (file.getAbsolutePath().equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // VideoActivity's result is handed back to the form by hand.
        shadowOf(p).receiveResult(request, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        return file;
    }

    /** The server's improveInfo record whose field holds the value, once it is there. */
    @SuppressWarnings("unchecked")
    static Map<String, String> improved(String field, String value) {
        // Java allows no generic array creation, hence the raw Map[1] and the suppressed unchecked
        // warning. The lambda reads the rows afresh each time it is evaluated and keeps the first
        // match.
        Map<String, String>[] row = new Map[1];
        Stub.until(() -> (row[0] = Stub.server.rows("improveInfo").stream()
                .filter(r -> value.equals(r.get(field))).findFirst().orElse(null)) != null);
        return row[0];
    }
}
