package com.welnefen.wdappteach.bean;

import java.util.Observable;
import java.util.Observer;

/**
 * Extends Observable and implements Observer; its own update does nothing.
 */
public class VideoDownObserver extends Observable implements Observer {
    public String vid;
    public String title;
    public String thumbnail;
    public int curPer = 0;

    /**
     * Stores the percent and marks the object changed; observers hear of it on a later notifyObservers call.
     */
    public void setCurPer(int percent) {
        if (curPer != percent) {
            curPer = percent;
            setChanged();
        }
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
