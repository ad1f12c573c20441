/*
 * Stand-in for org.simple.eventbus (AndroidEventBus): EventBus. register(Object) records the
 * object's @Subscriber methods (its class and superclasses); post(event, tag) delivers the event on
 * the main thread, through the main looper, to every method of every registered object whose tag
 * equals the tag and whose parameter type accepts the event (a boxed value reaches a primitive
 * parameter; null reaches any object parameter). Objects unregistered before the delivery runs get
 * nothing.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> mSubscribers = new IdentityHashMap<>();

    private final List<Object> mOrder = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || mSubscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        mSubscribers.put(subscriber, methods);
        mOrder.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        if (mSubscribers.remove(subscriber) != null) {
            for (int i = 0; i < mOrder.size(); i++) {
                if (mOrder.get(i) == subscriber) {
                    mOrder.remove(i);
                    break;
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return mSubscribers.containsKey(subscriber);
    }

    public void post(final Object event, final String tag) {
        final List<Object> targets = new ArrayList<>();
        final List<Method> methods = new ArrayList<>();
        synchronized (this) {
            for (Object subscriber : mOrder) {
                for (Method method : mSubscribers.get(subscriber)) {
                    // Only this tagged post exists in this stub, while the library also offers
                    // post(Object), which sends with the library's own default tag.
                    if (tag.equals(method.getAnnotation(Subscriber.class).tag())
                        && accepts(method.getParameterTypes()[0], event)) {
                        targets.add(subscriber);
                        methods.add(method);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        // Every match is delivered later through the main looper, even when posting from the main
        // thread, while the library's @Subscriber also carries a thread mode (main, posting thread
        // or async), which this stub neither declares nor reads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < targets.size(); i++) {
                    if (isRegistered(targets.get(i))) {
                        invoke(methods.get(i), targets.get(i), event);
                    }
                }
            }
        });
    }

    private static void invoke(Method method, Object target, Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) {
            return !type.isPrimitive();
        }
        return box(type).isInstance(event);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
