/*
 * Starts each app screen from a given Context by building an explicit Intent for the target
 * activity and copying an optional Bundle into its extras. Every method except videoShow opens its
 * screen through the private show helper and returns without waiting for a result. videoShow
 * starts for a result, so its caller receives the chosen video's path in onActivityResult under
 * the request code it passed.
 */
package com.selveno.pad_czdzj.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selveno.pad_czdzj.ui.DataActivity;
import com.selveno.pad_czdzj.ui.EnterActivity;
import com.selveno.pad_czdzj.ui.LoginActivity;
import com.selveno.pad_czdzj.ui.MainActivity;
import com.selveno.pad_czdzj.ui.PayActivity;
import com.selveno.pad_czdzj.ui.PerfectActivity;
import com.selveno.pad_czdzj.ui.SearchActivity;
import com.selveno.pad_czdzj.ui.TopUpActivity;
import com.selveno.pad_czdzj.ui.UpdatePassActivity;
import com.selveno.pad_czdzj.ui.UploadDetailsActivity;
import com.selveno.pad_czdzj.ui.VerifyActivity;
import com.selveno.pad_czdzj.ui.VerifyInfoActivity;
import com.selveno.pad_czdzj.ui.VideoActivity;

/**
 * 页面跳转
 */
public class UIHelper {

    /**
     * A null bundle leaves the intent without extras. A non-null bundle has all its keys copied by
     * putExtras, so the target reads them from getIntent().
     */
    private static void show(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /** 主页 */
    public static void mainShow(Context context, Bundle bundle) {
        show(context, MainActivity.class, bundle);
    }

    /** 登录 */
    public static void loginShow(Context context) {
        // Login and the other screens without a bundle parameter always start with no extras.
        show(context, LoginActivity.class, null);
    }

    /** 修改密码 */
    public static void updatePassShow(Context context) {
        show(context, UpdatePassActivity.class, null);
    }

    /** 记录 type 0上传记录 1充值消费记录 */
    public static void topupShow(Context context, Bundle bundle) {
        show(context, TopUpActivity.class, bundle);
    }

    /** 充值 */
    public static void payShow(Context context, Bundle bundle) {
        show(context, PayActivity.class, bundle);
    }

    /** 信息录入 */
    public static void enterShow(Context context, Bundle bundle) {
        show(context, EnterActivity.class, bundle);
    }

    /** 信息补录 */
    public static void dataShow(Context context) {
        show(context, DataActivity.class, null);
    }

    /** 指纹验证 */
    public static void verifyShow(Context context) {
        show(context, VerifyActivity.class, null);
    }

    /** 验证结果 */
    public static void verifyInfoShow(Context context, Bundle bundle) {
        show(context, VerifyInfoActivity.class, bundle);
    }

    /** 上传详情 */
    public static void uploadDetailsShow(Context context, Bundle bundle) {
        show(context, UploadDetailsActivity.class, bundle);
    }

    /** 数据完善：查找家庭 */
    public static void searchShow(Context context, Bundle bundle) {
        show(context, SearchActivity.class, bundle);
    }

    /** 数据完善 */
    public static void perfectShow(Context context, Bundle bundle) {
        show(context, PerfectActivity.class, bundle);
    }

    /** 本地视频，结果"path"返回给requestCode */
    public static void videoShow(Context context, Bundle bundle, int requestCode) {
        // context must be an Activity, because the cast below throws ClassCastException for any
        // other Context. The result goes to that activity's onActivityResult with requestCode.
        Intent intent = new Intent(context, VideoActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
