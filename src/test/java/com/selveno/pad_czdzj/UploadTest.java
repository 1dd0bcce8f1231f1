/*
 * Exercises UploadService on one new child: an UploadData holding eight temp files, each filled
 * with bytes carrying the test's unique name, is handed to the service and run. The first test
 * checks that every image reaches the stub server in the screen's order, that the local files are
 * removed and that no record is kept; the second deletes the third file and checks that the chain
 * stops there and the record is saved locally. The stub server is shared by all tests, so the
 * unique name keeps this test's rows and objects apart from those of others.
 */
package com.selveno.pad_czdzj;

import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.service.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** UploaderManager / UploaderImpl / UploaderItemManager through UploadService. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private final String name = EnterTest.unique("上传");
    private final File[] files = new File[8];

    @Before
    public void files() throws Exception {
        // Reading Stub.server forces Stub's static start, the server and the connect guard, before
        // any file exists; the port value is discarded.
        Stub.server.port();
        for (int i = 0; i < 8; i++) {
            files[i] = File.createTempFile("up" + i, ".jpg");
            Files.write(files[i].toPath(), bytes(i));
        }
    }

    /**
     * Each file gets the name plus its index, e.g. index 3 gives "<name> file 3", so files differ
     * from each other and from other tests' files.
     */
    private byte[] bytes(int i) {
        return (name + " file " + i).getBytes();
    }

    /** A new child as EnterActivity hands it to the service: the eight local files in the screen's order. */
    private void upload() {
        UploadData d = new UploadData();
        d.setType(0);
        d.setUserId("10002");
        d.setPhone("13700000006");
        d.setIdentify(1);
        d.setBabyName(name);
        // The tag is the same unique name, which is how saved("tag", name) finds this record
        // later.
        d.setTag(name);
        // Files go in the order of EnterTest.IMAGES, since the check below expects column
        // IMAGES[i] to hold the bytes of file i.
        d.setBabyBody(files[0].getPath());
        d.setBabyFrontface(files[1].getPath());
        d.setBabyLeftface(files[2].getPath());
        d.setBabyRightface(files[3].getPath());
        d.setBabyLeftthumb(files[4].getPath());
        d.setBabyRightthumb(files[5].getPath());
        d.setBabyLeftfinger(files[6].getPath());
        d.setBabyRightfinger(files[7].getPath());
        UploadService.intentUpload(RuntimeEnvironment.getApplication(), d);
        EnterTest.runUpload();
    }

    /** Whether any stored upload holds these bytes (uploads are stored as /upload/f<n>.jpg). */
    private boolean stored(byte[] b) {
        // Probes f1000 through f19999 one lookup at a time; an upload numbered outside that range
        // is not found.
        for (int n = 1000; n < 20000; n++) {
            if (Arrays.equals(b, Stub.server.object("/upload/f" + n + ".jpg"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eightFilesInOrderThenInput() throws Exception {
        upload();
        Stub.until(() -> EnterTest.child("babyname", name) != null);
        EnterTest.drain();
        Map<String, String> c = EnterTest.child("babyname", name);
        long last = 0;
        for (int i = 0; i < 8; i++) {
            String path = c.get(EnterTest.IMAGES[i]);
            assertArrayEquals(EnterTest.IMAGES[i], bytes(i), Stub.server.object(path));
            // Stripping every non-digit turns "/upload/f1234.jpg" into 1234; strictly rising
            // numbers mean the files were stored in index order.
            long n = Long.parseLong(path.replaceAll("\\D", ""));
            assertTrue(EnterTest.IMAGES[i] + " uploaded in order", n > last);
            last = n;
            assertFalse("local file removed", files[i].exists());
        }
        // After a full success no record is left in the local list for a retry.
        assertTrue(EnterTest.saved("tag", name).isEmpty());
    }

    @Test
    public void failedFileStopsTheChainAndSavesTheRecord() throws Exception {
        // Deleting file 2 (leftface) makes the third upload in the chain fail.
        files[2].delete();
        upload();
        Stub.until(() -> {
            try {
                return !EnterTest.saved("tag", name).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        EnterTest.drain();
        List<UploadData> rows = EnterTest.saved("tag", name);
        assertEquals(1, rows.size());
        // A false state marks the saved record as not yet uploaded.
        assertFalse(rows.get(0).isState());
        // Rightface still points at its local path because file 3 was never sent.
        assertEquals(files[3].getPath(), rows.get(0).getBabyRightface());
        // File 1 came before the failure and was stored; file 3 came after and was not, and no
        // child row was created.
        assertTrue(stored(bytes(1)));
        assertFalse("nothing uploaded after the failed file", stored(bytes(3)));
        assertNull(EnterTest.child("babyname", name));
    }
}
