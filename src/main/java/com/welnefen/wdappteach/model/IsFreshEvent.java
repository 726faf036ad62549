/*
 * Event that carries one refresh flag and implements IBus.IEvent, which requires a getTag value.
 */
package com.welnefen.wdappteach.model;

import com.welnefen.wdappteach.library.event.IBus;

public class IsFreshEvent implements IBus.IEvent {

    private boolean isRefresh;

    public IsFreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public String toString() {
        return "IsFreshEvent{" +
                "isRefresh=" + isRefresh +
                '}';
    }

    /**
     * Returns tag 10, the same value AskIdTopEvent returns, so the tag alone does not tell them
     * apart.
     */
    @Override
    public int getTag() {
        return 10;
    }
}
