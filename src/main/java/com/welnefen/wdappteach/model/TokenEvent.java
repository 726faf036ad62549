package com.welnefen.wdappteach.model;

import com.welnefen.wdappteach.library.event.IBus;

/**
 * Sticky event posted after a login; isLogin tells whether a new token was saved.
 */
public class TokenEvent implements IBus.IEvent {

    private boolean isLogin;

    public TokenEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public String toString() {
        return "TokenEvent{" +
                "isLogin=" + isLogin +
                '}';
    }

    @Override
    public int getTag() {
        return 10;
    }
}
