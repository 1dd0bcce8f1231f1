/*
 * Unpacks the type, id, state and value extras of a status broadcast and hands them to the
 * listener given at construction.
 */
package com.selveno.pad_czdzj.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 操作状态广播接收者，读取sendReceiverMsg放入的附加数据并转给监听
 */
public class OperatorStatusReceiver extends BroadcastReceiver {

    private OperateStatusListener listener;

    public OperatorStatusReceiver(OperateStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OperateType type = (OperateType) intent.getSerializableExtra("type");
        String id = intent.getStringExtra("id");
        // Missing extras default to false and 0, and id may be null.
        boolean state = intent.getBooleanExtra("state", false);
        int value = intent.getIntExtra("value", 0);
        // An intent with no OperateType under "type", or a receiver built with a null listener, is
        // dropped silently.
        if (listener != null && type != null) {
            listener.onStatusChange(type, id, state, value);
        }
    }
}
