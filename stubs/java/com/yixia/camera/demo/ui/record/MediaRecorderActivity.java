/*
 * Stand-in for the VCamera demo's video recording screen. It asks the system camera to record
 * (ACTION_VIDEO_CAPTURE into <storage>/CZDZJ/MP4/VID_<timestamp>.mp4). On a recorded file it sends
 * the status broadcast (type OperateType.MEDIA, id = the file's path) and finishes; otherwise it
 * just finishes.
 */
package com.yixia.camera.demo.ui.record;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.bdlibrary.utils.StorageUtils;
import com.selveno.pad_czdzj.broadcast.OperateType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaRecorderActivity extends Activity {

    private static final int REQUEST_VIDEO_CAPTURE = 1;

    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 已经在等待系统录像的结果
            videoPath = savedInstanceState.getString("videoPath");
            return;
        }
        File dir = new File(StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/MP4");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        videoPath = new File(dir, "VID_" + timeStamp + ".mp4").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri output = Uri.fromFile(new File(videoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Given with its grants, the file:// address is kept as it is rather than moved into the media store.
        intent.setClipData(ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoPath", videoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK
                && videoPath != null && new File(videoPath).exists()) {
            Intent intent = new Intent("com.selveno.qujia.operator.status");
            intent.putExtra("type", OperateType.MEDIA);
            intent.putExtra("id", videoPath);
            intent.putExtra("state", false);
            intent.putExtra("value", 0);
            sendBroadcast(intent);
        }
        finish();
    }
}
