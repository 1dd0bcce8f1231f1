/*
 * Sets up process-wide objects when the application starts and exposes them through static fields:
 * the app context, Universal Image Loader with its display options, the GalleryFinal theme and an
 * OSS client. All of these fields stay null until onCreate has run, so nothing may read them
 * earlier. getUserInfo reads the saved user object back from the app's private files directory.
 */
package com.selveno.pad_czdzj.config;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.bdlibrary.utils.ImageLoaderConfig;
import com.bdlibrary.utils.SerializeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.UserInfo;

import java.io.File;

import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * 全局应用程序类
 */
public class ApplicationContext extends Application {

    /**
     * Holds the application context rather than an activity, so keeping it static does not pin any
     * screen.
     */
    public static Context mContext;
    /** 图片显示配置 */
    public static DisplayImageOptions options;
    /** 图片选择主题 */
    public static ThemeConfig themeConfig;
    /** 对象存储客户端 */
    public static OSS oss;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // The loader is initialized before its options are fetched, and so before any image
        // display.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        options = ImageLoaderConfig.getOptions();

        themeConfig = ThemeConfig.DEFAULT;

        // The endpoint and key pair are read from string resources when the client is built.
        oss = new OSSClient(getApplicationContext(), getString(R.string.oss_endpoint),
                new OSSPlainTextAKSKCredentialProvider(getString(R.string.oss_access_key_id), getString(R.string.oss_access_key_secret)));
    }

    /**
     * 读取保存的用户信息，没有则返回null
     */
    public static UserInfo getUserInfo(Context context) {
        File file = new File(context.getFilesDir(), "userinfo");
        if (!file.exists()) {
            return null;
        }
        Object object = SerializeUtils.readObject(file);
        // Anything that is not a UserInfo, null included, returns null, the same as a missing
        // file.
        return object instanceof UserInfo ? (UserInfo) object : null;
    }
}
