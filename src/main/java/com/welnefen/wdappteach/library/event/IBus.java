package com.welnefen.wdappteach.library.event;

/**
 * App-wide event bus: subscribers register themselves and receive the events posted.
 */
public interface IBus {

    void register(Object object);

    void unregister(Object object);

    void post(Object event);

    /**
     * The last sticky event of each type is kept and delivered to subscribers that register later.
     */
    void postSticky(Object event);

    interface IEvent {
        int getTag();
    }
}
