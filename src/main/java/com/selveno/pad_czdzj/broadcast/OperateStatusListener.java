package com.selveno.pad_czdzj.broadcast;

/**
 * 广播监听
 */
public interface OperateStatusListener {
    /**
     * @param type      操作类型
     * @param operateId 操作的id
     * @param state     成功，失败
     * @param value     数值
     */
    void onStatusChange(OperateType type, String operateId, boolean state, int value);
}
