package com.welnefen.wdappteach.library.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands out the one bus of the app. It is backed by EventBus.getDefault(), so @Subscribe methods
 * also receive events that other code posts there directly.
 */
public class BusFactory {
    private static IBus bus;

    public static synchronized IBus getBus() {
        if (bus == null) {
            bus = new IBus() {
                @Override
                public void register(Object object) {
                    if (!EventBus.getDefault().isRegistered(object)) {
                        EventBus.getDefault().register(object);
                    }
                }

                @Override
                public void unregister(Object object) {
                    if (EventBus.getDefault().isRegistered(object)) {
                        EventBus.getDefault().unregister(object);
                    }
                }

                @Override
                public void post(Object event) {
                    EventBus.getDefault().post(event);
                }

                @Override
                public void postSticky(Object event) {
                    EventBus.getDefault().postSticky(event);
                }
            };
        }
        return bus;
    }
}
