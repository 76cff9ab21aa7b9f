/*
 * Keeps each registered subscriber with the @Subscribe methods found on its class chain, in a map
 * guarded by the instance lock. Under that lock, post collects every pair whose parameter type is
 * the event's class or a supertype of it, then sorts the pairs by priority. MAIN runs inline on
 * the main thread or is queued to its Handler, BACKGROUND goes to one shared worker, ASYNC to a
 * cached pool, and any other mode runs on the posting thread. Each delivery checks registration
 * again just before the reflective call.
 */
package com.weltetia.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small reflective bus. register collects the subscriber's @Subscribe methods that take
 * one parameter; post hands the event to every registered method whose parameter type accepts
 * the event's class, highest priority first, on the thread its ThreadMode names.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    /**
     * volatile, so the double-checked creation in getDefault shows other threads a fully built
     * instance.
     */
    private static volatile EventBus defaultInstance;

    // subscriber -> its handler methods, in registration order.
    private final Map<Object, List<SubscriberMethod>> subscriptions = new LinkedHashMap<Object, List<SubscriberMethod>>();
    /**
     * Main-thread deliveries from other threads are queued here and run after post has returned.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // BACKGROUND handlers share one thread so they run one after another; ASYNC ones get a thread each.
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * A subscriber already registered is left as it is.
     */
    public void register(Object subscriber) {
        // The reflective scan runs outside the lock, so a slow scan does not hold up posts on
        // other threads.
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (this) {
            if (!subscriptions.containsKey(subscriber)) {
                subscriptions.put(subscriber, methods);
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriptions.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        // Removing an unknown subscriber only logs a warning.
        if (subscriptions.remove(subscriber) == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
        }
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        // Copy the matches under the lock, deliver outside it so handlers may register or post.
        List<Object[]> targets = new ArrayList<Object[]>();
        synchronized (this) {
            for (Map.Entry<Object, List<SubscriberMethod>> entry : subscriptions.entrySet()) {
                for (SubscriberMethod method : entry.getValue()) {
                    // Supertypes match too: a method taking Object gets every event, and one
                    // taking CharSequence gets a String. A primitive parameter such as int never
                    // matches, because the event arrives boxed.
                    if (method.eventType.isAssignableFrom(event.getClass())) {
                        targets.add(new Object[]{entry.getKey(), method});
                    }
                }
            }
        }
        // Stable sort: equal priorities keep registration order.
        Collections.sort(targets, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                // Higher priority sorts first: with priorities 5 and 1 this gives 1 - 5 = -4,
                // which puts the 5 ahead.
                return ((SubscriberMethod) b[1]).priority - ((SubscriberMethod) a[1]).priority;
            }
        });
        // Checked once per post, on the posting thread.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Object[] target : targets) {
            final Object subscriber = target[0];
            final SubscriberMethod method = (SubscriberMethod) target[1];
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    invoke(subscriber, method, event);
                }
            };
            switch (method.threadMode) {
                case MAIN:
                    if (onMain) {
                        delivery.run();
                    } else {
                        // Queued and executor deliveries may run after later inline ones, so the
                        // sorted order holds within a thread mode but not across modes.
                        mainHandler.post(delivery);
                    }
                    break;
                case BACKGROUND:
                    backgroundExecutor.execute(delivery);
                    break;
                case ASYNC:
                    asyncExecutor.execute(delivery);
                    break;
                default:
                    // Any other mode runs synchronously, before post moves to the next target.
                    delivery.run();
                    break;
            }
        }
    }

    private void invoke(Object subscriber, SubscriberMethod method, Object event) {
        // A subscriber unregistered after the post was queued gets nothing.
        if (!isRegistered(subscriber)) {
            return;
        }
        try {
            // An exception thrown by the handler arrives wrapped in InvocationTargetException. Its
            // cause is logged, and delivery to the remaining targets goes on.
            method.method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + method.method, e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + method.method, e);
        }
    }

    /**
     * Walks the class and its superclasses; a method overridden lower down is taken once.
     */
    private static List<SubscriberMethod> findSubscriberMethods(Class<?> clazz) {
        List<SubscriberMethod> found = new ArrayList<SubscriberMethod>();
        Set<String> signatures = new HashSet<String>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            // The walk stops at the first platform superclass, so for a subclass of an android
            // class only the app's own classes are scanned.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Static methods and methods with zero or several parameters are skipped without
                // notice, even when annotated.
                if (subscribe == null || method.getParameterTypes().length != 1
                        || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                // The key is the method name plus the parameter type. Subclasses are visited
                // first, so an override is kept and the superclass method with the same key is
                // dropped.
                if (signatures.add(method.getName() + ">" + eventType.getName())) {
                    // Lets private and package-private handlers be invoked.
                    method.setAccessible(true);
                    found.add(new SubscriberMethod(method, eventType, subscribe.threadMode(), subscribe.priority()));
                }
            }
        }
        return found;
    }

    static final class SubscriberMethod {
        final Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;
        final int priority;

        SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority) {
            this.method = method;
            this.eventType = eventType;
            this.threadMode = threadMode;
            this.priority = priority;
        }
    }
}
