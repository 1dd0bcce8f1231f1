/*
 * Registers one system activity with Robolectric's package manager that answers image and video
 * capture and get-content or view for any type, so the app's camera and picker intents resolve
 * while checkActivities makes any start of an undeclared activity fail.
 */
package com.selveno.pad_czdzj.config;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs this in place of the manifest's application: starting an activity that the
 * manifest does not declare fails. The system's own screens (picker, camera, viewer) are there.
 */
public class TestApplicationContext extends ApplicationContext {

    @Override
    public void onCreate() {
        super.onCreate();
        shadowOf(this).checkActivities(true);
        ShadowPackageManager pm = shadowOf(getPackageManager());
        // Nothing runs behind this component; Robolectric only records the intent that resolves to
        // it.
        ComponentName system = new ComponentName("android", "android.SystemScreen");
        pm.addActivityIfNotPresent(system);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(system, capture);
        IntentFilter content = new IntentFilter(Intent.ACTION_GET_CONTENT);
        content.addAction(Intent.ACTION_VIEW);
        content.addCategory(Intent.CATEGORY_DEFAULT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            content.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        pm.addIntentFilterForActivity(system, content);
    }
}
