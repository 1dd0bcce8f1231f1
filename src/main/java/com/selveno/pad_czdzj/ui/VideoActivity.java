/*
 * Lists .mp4 and .3gp files found by a recursive scan of the public DCIM and Movies folders and
 * the app's CZDZJ/MP4 folder. It returns the picked file's path as the "path" result extra. Paths
 * are gathered into one list in onCreate before the adapter is built, so the list stays fixed for
 * the life of the screen. When the pick lies outside CZDZJ/MP4, it is first copied into that
 * folder and the copy's path is returned.
 */
package com.selveno.pad_czdzj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.bdlibrary.utils.StorageUtils;
import com.bdlibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频：列出设备上的视频文件，点选后以 "path" 返回（CZDZJ/MP4 之外的文件返回其副本）
 */
public class VideoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Backs the list adapter, so an item position indexes straight into this list.
     */
    private List<String> paths = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ibtnTitleLeftShow(true);
        txTitleShow(true, "本地视频");
        addVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        addVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        addVideos(new File(StorageUtils.getStorageFile(), "CZDZJ/MP4"));
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(this);
    }

    private void addVideos(File dir) {
        // listFiles returns null for a missing or unreadable folder, which quietly ends this
        // branch of the scan.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing makes the extension test case-insensitive, so VIDEO.MP4 matches as well
            // as video.mp4.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                // Subfolders are scanned depth-first, so their files appear in the list at the
                // point where the folder is met.
                addVideos(file);
            } else if (name.endsWith(".mp4") || name.endsWith(".3gp")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // PerfectActivity deletes the file it is handed once uploaded, so a video from elsewhere
        // is handed back as a copy in CZDZJ/MP4, where the recorder puts its files.
        File file = new File(paths.get(position));
        File dir = new File(StorageUtils.getStorageFile(), "CZDZJ/MP4");
        // The trailing separator stops a sibling such as CZDZJ/MP4x from counting as inside the
        // folder.
        if (!file.getPath().startsWith(dir.getPath() + File.separator)) {
            // The copy keeps the source file's name inside CZDZJ/MP4.
            File copy = new File(dir, file.getName());
            try {
                dir.mkdirs();
                copy(file, copy);
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed copy the screen stays open and no result is set.
                ToastUtils.show(mContext, "视频读取失败！");
                return;
            }
            file = copy;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            // Copies in 8 KB chunks. read returns -1 at end of file, and each write uses only the
            // n bytes actually read.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
