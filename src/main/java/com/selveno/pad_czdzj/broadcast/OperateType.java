package com.selveno.pad_czdzj.broadcast;

/**
 * 广播操作类型，作为广播的"type"附加数据发送
 */
public enum OperateType {
    MAIN,// 刷新主页信息
    CLOSE,// 关闭页面
    UPDATA,// 上传记录有变化
    MEDIA// 录制视频完成，operateId为视频路径
}
