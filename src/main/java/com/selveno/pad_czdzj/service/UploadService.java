/*
 * Background service that takes one serialized UploadData per start request and hands it to the
 * UploaderManager singleton. intentUpload packs the record under the "data" extra and starts the
 * service. onCreate initialises the manager once per service instance, before onStartCommand
 * passes each record on.
 */
package com.selveno.pad_czdzj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.upload.UploaderManager;

/**
 * 后台上传服务：每条记录交给UploaderManager上传
 */
public class UploadService extends Service {

    /**
     * 启动服务上传一条记录
     */
    public static void intentUpload(Context context, UploadData data) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("data", data);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 上传结果写入本地数据库，需先初始化
        UploaderManager.getInstance().init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The extra key must match the one intentUpload writes; a missing or null record is
            // silently ignored.
            UploadData data = (UploadData) intent.getSerializableExtra("data");
            if (data != null) {
                UploaderManager.getInstance().upload(this, data);
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, so
        // records not yet handed over are not redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
