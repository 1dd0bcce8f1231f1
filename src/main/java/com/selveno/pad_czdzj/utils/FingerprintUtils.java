/*
 * Drives a serial fingerprint module and reports progress to a UI Handler as the numbered messages
 * listed below. init must run first to set the Context and Handler. register and validate each
 * start a worker thread that polls the module for an image. send only delivers messages while its
 * thread is still the current worker, so starting a new task or calling stop silences the old one.
 * The remaining static methods run on the UI side: a loading dialog, drawing and saving a
 * fingerprint image, and a result toast.
 */
package com.selveno.pad_czdzj.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.bdlibrary.utils.DialogUtils;
import com.bdlibrary.utils.StorageUtils;
import com.bdlibrary.utils.ToastUtils;
import com.selveno.pad_czdzj.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android_serialport_api.SerialPortManager;

/**
 * 指纹模块工具类
 * 消息(what)：1 提示信息(字符串或字符串资源id)，2 指纹图像(byte[])，3 指纹模板(byte[])，
 * 4 注册成功(页号 Integer)，5 注册失败，6 等待验证(Boolean.FALSE)，8 错误提示(字符串资源id)
 */
public class FingerprintUtils {

    /** 指纹图像宽高 */
    public static final int WIDTH = SerialPortManager.WIDTH;
    public static final int HEIGHT = SerialPortManager.HEIGHT;
    /** 等待手指超时时间(毫秒) */
    private static final long TIMEOUT = 10000;
    /** 读取图像间隔(毫秒) */
    private static final long INTERVAL = 200;

    /**
     * Set by init; the dialog and toast helpers read it.
     */
    private static Context mContext;
    /**
     * Receives every message; while it is null, send drops them.
     */
    private static Handler mHandler;
    private static ProgressDialog dialog;
    /** 当前工作线程，新的注册/验证或 stop() 会结束上一个 */
    private static volatile Thread worker;

    public static void init(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * 注册指纹
     * @param finger 0 左拇指，1 右拇指，2 左手指，3 右手指
     */
    public static void register(int finger) {
        start(new Runnable() {
            @Override
            public void run() {
                SerialPortManager manager = SerialPortManager.getInstance();
                send(1, R.string.fingerprint_press);
                // Waits with the 10-second timeout. null means either the timeout, already
                // reported as what 8, or that a newer task or stop replaced this worker.
                byte[] image = waitImage(true);
                if (image == null) {
                    return;
                }
                send(2, image);
                // The template is sent as what 3 before it is stored, so the UI receives it even
                // when storing fails.
                byte[] template = manager.makeTemplate(image);
                send(3, template);
                // A non-negative page id means the template was stored. Any negative value is
                // reported as what 5 with no object.
                int pageId = manager.storeTemplate(template);
                if (pageId >= 0) {
                    send(4, pageId);
                } else {
                    send(5, null);
                }
            }
        });
    }

    /** 验证指纹：一直等待手指（不超时，直到 stop()），读取后返回模板(what 3) */
    public static void validate() {
        start(new Runnable() {
            @Override
            public void run() {
                send(6, Boolean.FALSE);
                // No timeout here: the wait ends only when a new task or stop replaces this worker
                // or interrupts its sleep.
                byte[] image = waitImage(false);
                if (image == null) {
                    return;
                }
                send(3, SerialPortManager.getInstance().makeTemplate(image));
            }
        });
    }

    /** 结束正在进行的等待 */
    public static void stop() {
        // The field is cleared before interrupting, so the old thread fails the worker check both
        // in waitImage's loop and in send.
        Thread t = worker;
        worker = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private static void start(Runnable task) {
        // Ends any previous task before the new thread becomes the worker.
        stop();
        Thread t = new Thread(task);
        // worker is set before start, so the new thread already sees itself as current on its
        // first check.
        worker = t;
        t.start();
    }

    /** 等待手指，timeout 时超时发送 what 8；被结束时返回 null 且不再发送消息 */
    private static byte[] waitImage(boolean timeout) {
        // The deadline is fixed on entry. With TIMEOUT 10000 and INTERVAL 200, about 50 polls run
        // before what 8, and fewer if the reads themselves take time.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (worker == Thread.currentThread()) {
            byte[] image = SerialPortManager.getInstance().readImage();
            if (image != null) {
                return image;
            }
            if (timeout && System.currentTimeMillis() >= end) {
                send(8, R.string.fingerprint_timeout);
                return null;
            }
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                // The interrupt comes from stop or start; returning null sends nothing further.
                return null;
            }
        }
        return null;
    }

    private static void send(int what, Object obj) {
        Handler handler = mHandler;
        // The identity check drops messages from a thread that has since been replaced.
        if (handler != null && worker == Thread.currentThread()) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    public static void showProgressDialog(String msg) {
        // Only one dialog is tracked; any previous one is dismissed before the new one is shown.
        cancelProgressDialog();
        dialog = DialogUtils.showLoading(mContext, msg, false);
    }

    public static void cancelProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * 显示指纹图像并保存为 JPEG
     * @return 图片路径，保存失败返回 ""
     */
    public static String showFingerImage(byte[] raw, ImageView view) {
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int i = 0; i < pixels.length; i++) {
            // Each raw byte is one 8-bit grey level, read unsigned, and pixels past the end of raw
            // are black. For example, byte 0x80 gives grey 128 and pixel 0xFF808080.
            int grey = i < raw.length ? raw[i] & 0xff : 0;
            pixels[i] = 0xff000000 | (grey << 16) | (grey << 8) | grey;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(bitmap);
        // The file name is the current time in milliseconds, under CZDZJ/Images in the storage
        // directory.
        String path = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            // Saved as JPEG at quality 90. On an IOException the method returns "", but the image
            // has already been shown.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return path;
    }

    public static void showValidateResult(boolean ok) {
        ToastUtils.show(mContext, ok ? R.string.fingerprint_validate_success : R.string.fingerprint_validate_fail);
    }
}
