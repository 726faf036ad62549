package com.welnefen.wdappteach.model;

/**
 * EventBus event carrying the number of unread messages.
 */
public class MsgEvent {

    private int count;

    public MsgEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
