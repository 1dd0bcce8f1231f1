// Replaces com.bdlibrary's DialogUtils: the loading, alert and confirm dialogs the screens show.
package com.bdlibrary.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtils {

    public static ProgressDialog showLoading(Context context, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** An alert with one OK button; the listener runs when it is pressed (with a null view). */
    public static AlertDialog showAlert(Context context, String title, String msg, final View.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                })
                .show();
    }

    public static AlertDialog showConfirmNoTitle(Context context, String msg, View.OnClickListener listener) {
        return showConfirmNoTitle(context, msg, "确定", listener);
    }

    /** OK and cancel; the listener runs on OK only (with a null view). */
    public static AlertDialog showConfirmNoTitle(Context context, String msg, String okText, final View.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
