// Replaces com.bdlibrary's VersionManager: offers a newer version in a dialog, downloads the APK with a progress
// dialog (HttpURLConnection on a worker thread, so the JVM proxy properties apply) and hands it to the installer.
package com.bdlibrary.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bdlibrary.model.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionManager {

    public interface VersionUpdateListener {
        void updateCancel(boolean isForceUp);

        void updateFinish(boolean isForceUp);
    }

    private final Context context;
    private final VersionInfo info;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VersionUpdateListener listener;
    private ProgressDialog progressDialog;

    public VersionManager(Context context, VersionInfo info) {
        this.context = context;
        this.info = info;
    }

    public void setOnVersionUpdateListener(VersionUpdateListener listener) {
        this.listener = listener;
    }

    /** "更新" downloads; "以后再说" is offered only when the update is not forced. */
    public void updateVersion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.getNewVersion())
                .setMessage("当前版本：" + info.getCurVersion() + "\n" + (info.getDescription() != null ? info.getDescription() : ""))
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!info.isForce()) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.updateCancel(info.isForce());
                    }
                }
            });
        }
        builder.show();
    }

    private void download() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本…");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        final File dir = new File(info.getDirPath());
        final File apk = new File(dir, "update_" + info.getNewVersion() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                OutputStream out = null;
                try {
                    dir.mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    final int total = conn.getContentLength();
                    in = conn.getInputStream();
                    out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shown = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setProgress(percent);
                                }
                            });
                        }
                    }
                    out.close();
                    out = null;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            install(apk);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.show(context, "下载失败，请稍后重试");
                            if (listener != null) {
                                listener.updateCancel(info.isForce());
                            }
                        }
                    });
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (listener != null) {
            listener.updateFinish(info.isForce());
        }
    }
}
