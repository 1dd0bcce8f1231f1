// Replaces GalleryFinal's picking screens: asks the system for pictures (ACTION_GET_CONTENT) or a photo
// (ACTION_IMAGE_CAPTURE into a file), turns each answer into a local file path and reports it to the
// callback GalleryFinal holds. A cancel reports nothing.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_REQUEST_CODE = "requestCode";
    static final int MODE_SINGLE = 0;
    static final int MODE_MUTI = 1;
    static final int MODE_CAMERA = 2;

    private int mode;
    private int requestCode;
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
            return;
        }
        Intent intent;
        if (mode == MODE_CAMERA) {
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            cameraPath = file.getAbsolutePath();
            Uri output = Uri.fromFile(file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Given here with its grants, the platform keeps the file:// address instead of moving it into the
            // media store (which it would do for a target below 30).
            intent.setClipData(ClipData.newRawUri("", output));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == MODE_MUTI);
        }
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            fail(mode == MODE_CAMERA ? "没有可用的相机" : "没有可用的相册");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    protected void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        if (resultCode != RESULT_OK) {
            GalleryFinal.takeCallback();
            finish();
            return;
        }
        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        try {
            if (mode == MODE_CAMERA) {
                File file = new File(cameraPath);
                if (!file.exists() || file.length() == 0) {
                    fail("拍照失败");
                    return;
                }
                photos.add(photo(cameraPath));
            } else if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    photos.add(photo(localPath(clip.getItemAt(i).getUri(), i)));
                }
            } else if (data != null && data.getData() != null) {
                photos.add(photo(localPath(data.getData(), 0)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            fail("图片读取失败");
            return;
        }
        if (photos.isEmpty()) {
            fail("没有选择图片");
            return;
        }
        List<PhotoInfo> result = new ArrayList<PhotoInfo>();
        FunctionConfig config = GalleryFinal.getFunctionConfig();
        if (mode == MODE_SINGLE) {
            result.add(photos.get(0));
        } else {
            // A multiple choice answers with the pictures chosen before, then the new ones, up to the limit.
            if (config != null) {
                result.addAll(config.getSelected());
            }
            result.addAll(photos);
            int max = config != null ? config.getMutiSelectMaxSize() : 0;
            if (max > 0 && result.size() > max) {
                // Pictures past the limit are cut here, keeping the earlier ones, so pictures
                // chosen before win over new ones; GalleryFinal's own picking grid instead refuses
                // a pick beyond the limit.
                result = new ArrayList<PhotoInfo>(result.subList(0, max));
            }
        }
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.takeCallback();
        if (callback != null) {
            callback.onHanlderSuccess(requestCode, result);
        }
        finish();
    }

    private void fail(String msg) {
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.takeCallback();
        if (callback != null) {
            callback.onHanlderFailure(requestCode, msg);
        }
        finish();
    }

    private static PhotoInfo photo(String path) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        // The id is the path's hash code, whereas GalleryFinal's own picker takes it from the
        // picture's media store row.
        info.setPhotoId(path.hashCode());
        return info;
    }

    /** A file:// answer is its own path; any other answer is copied into the app's cache (the callers need a name with an extension). */
    private String localPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
