package com.welnefen.wdappteach.net;

/**
 * 显示Dialog的Subscriber需要实现
 */

public interface ProgressDialogListener {

    /**
     * 加载框消失的时候取消subscriber
     */
    void onCancelProgress();
}
