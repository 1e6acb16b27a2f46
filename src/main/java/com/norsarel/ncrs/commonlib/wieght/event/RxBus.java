/*
 * Broadcasts posted objects to handlers chosen by event class. Each subscription is grouped under
 * the object that registered it, so one call drops them all. The serialized subject delivers posts
 * from several threads one at a time. A PublishSubject replays nothing, so only events posted
 * after register arrive.
 */
package com.norsarel.ncrs.commonlib.wieght.event;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus on RxJava 1. Handlers run on the thread that posts.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Delivers every later event of eventType to action until subscriber is unregistered.
     */
    public synchronized <T> void register(Object subscriber, Class<T> eventType, Action1<T> action) {
        // ofType filters with isInstance, so a handler also receives subclasses of eventType.
        Subscription s = bus.ofType(eventType).subscribe(action);
        // Subscribers are keyed by equals and hashCode, and one object may register many handlers
        // under a single entry.
        CompositeSubscription all = subscriptions.get(subscriber);
        if (all == null) {
            all = new CompositeSubscription();
            subscriptions.put(subscriber, all);
        }
        all.add(s);
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Drops every handler registered for subscriber.
     */
    public synchronized void unregister(Object subscriber) {
        // Unregistering an object that never registered, or unregistering it twice, does nothing.
        CompositeSubscription all = subscriptions.remove(subscriber);
        if (all != null) {
            all.unsubscribe();
        }
    }
}
