/*
 * Event holding one public isStop flag, set in the constructor.
 */
package com.welnefen.wdappteach.otto;

public class VidCacheEvent {
    public boolean isStop;

    public VidCacheEvent(boolean isStop) {
        this.isStop = isStop;
    }
}
