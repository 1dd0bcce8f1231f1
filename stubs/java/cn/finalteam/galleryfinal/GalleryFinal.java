// Replaces GalleryFinal's entry point: opens GalleryActivity (the system's picker or camera) and holds the
// caller's callback while it runs.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    private static FunctionConfig functionConfig;
    private static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, GalleryActivity.MODE_SINGLE);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, GalleryActivity.MODE_MUTI);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, GalleryActivity.MODE_CAMERA);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback resultCallback, int mode) {
        if (coreConfig == null) {
            if (resultCallback != null) {
                resultCallback.onHanlderFailure(requestCode, "请先初始化图片选择");
            }
            return;
        }
        functionConfig = config != null ? config : coreConfig.getFunctionConfig();
        callback = resultCallback;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(GalleryActivity.EXTRA_MODE, mode);
        intent.putExtra(GalleryActivity.EXTRA_REQUEST_CODE, requestCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    /** The callback of the running pick; it is handed out once. */
    static OnHanlderResultCallback takeCallback() {
        OnHanlderResultCallback c = callback;
        callback = null;
        return c;
    }
}
