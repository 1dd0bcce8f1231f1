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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频：列出设备上的视频文件，点选后以 "path" 返回
 */
public class VideoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addVideos(file);
            } else if (name.endsWith(".mp4") || name.endsWith(".3gp")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)));
        finish();
    }
}
