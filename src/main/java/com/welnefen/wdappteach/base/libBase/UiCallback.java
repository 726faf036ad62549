/*
 * The hooks a screen supplies: its layout id, whether it uses the event bus, and its data and
 * listener setup steps.
 */
package com.welnefen.wdappteach.base.libBase;

import android.os.Bundle;

public interface UiCallback {
    boolean useEventBus();

    int getLayoutId();

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    public void initData(Bundle savedInstanceState);

    /**
     * 设置监听事件
     */
    public void setListener();
}
