/*
 * Stand-in for PictureSelector 2.x's event bus (com.luck.picture.lib.rxbus2), which no registry here
 * serves: hands each posted event to the @Subscribe methods of the registered objects.
 */
package com.luck.picture.lib.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A process-wide event bus. post() never delivers synchronously: the event is queued on the main
 * thread and reaches, once each, every method annotated with {@link Subscribe} whose single
 * parameter type accepts the event, on the objects registered when post() was called and still
 * registered at delivery time. An overridden subscriber method is called once, through normal
 * virtual dispatch, whether the override or the overridden method carries the annotation.
 */
public class RxBus {

    private static volatile RxBus sDefault;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscriber> mSubscribers = new CopyOnWriteArrayList<>();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    /**
     * Registers the object's @Subscribe methods, those declared by its class and by its
     * superclasses. Registering an object twice has no further effect.
     */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || find(subscriber) != null) {
            return;
        }
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        if (!methods.isEmpty()) {
            mSubscribers.add(new Subscriber(subscriber, methods));
        }
    }

    public synchronized void unregister(Object subscriber) {
        Subscriber s = find(subscriber);
        if (s != null) {
            mSubscribers.remove(s);
        }
    }

    /** Queues the event for delivery on the main thread; returns before any subscriber runs. */
    public void post(final Object event) {
        if (event == null) {
            return;
        }
        final List<Subscriber> receivers = new ArrayList<>(mSubscribers);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(event, receivers);
            }
        });
    }

    private void deliver(Object event, List<Subscriber> receivers) {
        for (Subscriber s : receivers) {
            for (Method method : s.methods) {
                // A subscriber unregistered by an earlier receiver of this event gets nothing more.
                if (!mSubscribers.contains(s)) {
                    break;
                }
                if (method.getParameterTypes()[0].isInstance(event)) {
                    invoke(s.target, method, event);
                }
            }
        }
    }

    private static void invoke(Object target, Method method, Object event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private Subscriber find(Object target) {
        for (Subscriber s : mSubscribers) {
            if (s.target == target) {
                return s;
            }
        }
        return null;
    }

    /**
     * Walks from the class up to its root, keeping one method per name and parameter type: the
     * first one met that is annotated or overrides an annotated one further up.
     */
    private static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Subscribe.class) || m.getParameterTypes().length != 1
                        || Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()) {
                    continue;
                }
                String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                // A private method is not overridden, so it keeps its own entry.
                if (Modifier.isPrivate(m.getModifiers())) {
                    key = c.getName() + "#" + key;
                }
                if (seen.add(key)) {
                    m.setAccessible(true);
                    result.add(m);
                }
            }
        }
        return result;
    }

    private static final class Subscriber {
        final Object target;
        final List<Method> methods;

        Subscriber(Object target, List<Method> methods) {
            this.target = target;
            this.methods = methods;
        }
    }
}
