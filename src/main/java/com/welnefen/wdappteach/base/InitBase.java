/*
 * Lifecycle contract: component binding, data setup, listener wiring and an event-bus opt-in flag.
 */
package com.welnefen.wdappteach.base;

public interface InitBase {
    //    是否使用EventBus解耦
    boolean useEventBus();

    void initComp();

    void initData();

    void initListener();

}
