/*
 * Event object for the IBus bus that carries one flag, isUpdateTags, set at construction and
 * changeable by its setter. getTag reports the event's tag.
 */
package com.welnefen.wdappteach.model;

import com.welnefen.wdappteach.library.event.IBus;

/**
 * @Description    修改标签修改后的事件
 */
public class UpdateLabelEvent implements IBus.IEvent {

    private boolean isUpdateTags;

    public UpdateLabelEvent(boolean isUpdate){
        this.isUpdateTags = isUpdate;
    }

    public boolean isUpdateTags() {
        return isUpdateTags;
    }

    public void setUpdateTags(boolean isUpdateTags) {
        this.isUpdateTags = isUpdateTags;
    }

    @Override
    public String toString() {
        return "UpdateLabelEvent{" +
                "isUpdateTags=" + isUpdateTags +
                '}';
    }

    @Override
    public int getTag() {
        // Returns the constant 10 for every instance, whatever the flag holds.
        return 10;
    }
}
