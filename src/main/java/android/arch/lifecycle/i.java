/*
 * Picks how an arbitrary observer object receives lifecycle callbacks and returns it as a
 * GenericLifecycleObserver. Objects that already implement FullLifecycleObserver are wrapped, and
 * GenericLifecycleObserver instances are returned unchanged. Every other class is classified once
 * by b() and cached in the two static maps. Type 2 builds wrapper(s) from the constructors stored
 * in b, and type 1 falls back to ReflectiveGenericLifecycleObserver. Classification recurses into
 * the superclass and interfaces, so each ancestor is cached on the way.
 */
package android.arch.lifecycle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves and instantiates LifecycleObserver for provided class
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class i {

    // Observer type per class: 2 uses generated adapters, 1 uses reflective callbacks
    private static Map<Class, Integer> a_10 = new HashMap<>();
    /**
     * Filled only for classes classified as 2. It holds either the single constructor of the
     * class's own adapter class, or the merged constructor lists of its qualifying superclass and
     * interfaces. Every constructor takes the observer object as its only argument.
     */
    private static Map<Class, List<Constructor<? extends c>>> b =
            new HashMap<Class, List<Constructor<? extends c>>>();

    @SuppressWarnings("WeakerAccess")
    @NonNull
    static GenericLifecycleObserver a(Object object) {
        // This test comes before the GenericLifecycleObserver test, so an object implementing both
        // interfaces gets wrapped rather than returned as is.
        if (object instanceof FullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object);
        }

        if (object instanceof GenericLifecycleObserver) {
            return (GenericLifecycleObserver) object;
        }

        final Class<?> klass = object.getClass();
        // The result is cached per class, so later observers of the same class skip all
        // reflection.
        int type = b(klass);
        if (type == 2) {
            List<Constructor<? extends c>> constructors = b.get(klass);
            // A single constructor gets a single-adapter wrapper. Several constructors, gathered
            // from ancestors, produce one adapter each inside a composite.
            if (constructors.size() == 1) {
                c generatedAdapter = a(constructors.get(0), object);
                return new SingleGeneratedAdapterObserver(generatedAdapter);
            }
            c[] adapters = new c[constructors.size()];
            for (int index = 0; index < constructors.size(); index++) {
                adapters[index] = a(constructors.get(index), object);
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        return new ReflectiveGenericLifecycleObserver(object);
    }

    /**
     * Each reflective failure from newInstance is rethrown unchecked, so a constructor that throws
     * surfaces when the observer is resolved.
     */
    private static c a(Constructor<? extends c> constructor,
            Object object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Derives the adapter class name from the canonical name. For class com.x.Outer.Inner in
     * package com.x, it strips "com.x." to get Outer.Inner, replaces dots to get
     * Outer_Inner_LifecycleAdapter, then loads com.x.Outer_Inner_LifecycleAdapter. A missing class
     * gives null, and the caller then tries other routes. A class that exists but lacks a
     * constructor taking klass throws. The constructor is made accessible so non-public ones still
     * work.
     */
    @SuppressWarnings("unchecked")
    private static @Nullable Constructor<? extends c> a(
            Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String name = klass.getCanonicalName();
            final String fullPackage = aPackage != null ? aPackage.getName() : "";
            final String adapterName = (fullPackage.isEmpty() ? name :
                    name.substring(fullPackage.length() + 1)).replace(".", "_") + "_LifecycleAdapter";

            final String finalName;
            if (!fullPackage.isEmpty()) {
                finalName = fullPackage + "." + adapterName;
            } else {
                finalName = adapterName;
            }

            Class<?> aClass = Class.forName(finalName);
            Constructor<?> constructor = aClass.getDeclaredConstructor(klass);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return (Constructor<? extends c>) constructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            // this should not happen
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private static int b(Class<?> klass) {
        if (a_10.containsKey(klass)) {
            return a_10.get(klass);
        }

        String canonicalName = klass.getCanonicalName();

        // getCanonicalName returns null for anonymous and local classes. No adapter name can be
        // built for these, so they go straight to type 1.
        if (canonicalName == null) {
            a_10.put(klass, 1);
            return 1;
        }

        Constructor<? extends c> constructor = a(klass);
        if (constructor != null) {
            b.put(klass, Collections.<Constructor<? extends c>>
                    singletonList(constructor));
            a_10.put(klass, 2);
            return 2;
        }

        a info = a.a;
        boolean hasLifecycleMethods;
        // Only the false outcome is written into info.b here. A class whose scan finds an n
        // annotation is passed to info.a with its methods instead.
        if (info.b.containsKey(klass)) {
            hasLifecycleMethods = info.b.get(klass);
        } else {
            Method[] methods = a.a(klass);
            hasLifecycleMethods = false;
            for (Method method : methods) {
                // The scan stops at the first method carrying the n annotation, since one is
                // enough to choose type 1.
                n annotation = method.getAnnotation(n.class);
                if (annotation != null) {
                    info.a(klass, methods);
                    hasLifecycleMethods = true;
                    break;
                }
            }
            if (!hasLifecycleMethods) {
                info.b.put(klass, false);
            }
        }
        if (hasLifecycleMethods) {
            a_10.put(klass, 1);
            return 1;
        }

        List<Constructor<? extends c>> adapterConstructors = null;
        Class<?> superclass = klass.getSuperclass();
        // c() admits only types assignable to d, so an ancestor such as Object is skipped. A
        // type-1 superclass forces type 1 on this class too.
        if (c(superclass)) {
            int superEventType = b(superclass);
            if (superEventType == 1) {
                a_10.put(klass, 1);
                return 1;
            }
            // A superclass of type 2 always has an entry in b. It is copied because that list may
            // be the immutable singleton and is shared with the superclass, while interface
            // constructors get appended below.
            adapterConstructors = new ArrayList<>(b.get(superclass));
        }

        for (Class<?> intrfc : klass.getInterfaces()) {
            if (!c(intrfc)) {
                continue;
            }
            final int interfaceEventType = b(intrfc);
            // An interface of type 1 forces type 1 even when the superclass or earlier interfaces
            // supplied constructors.
            if (interfaceEventType == 1) {
                a_10.put(klass, 1);
                return 1;
            }
            if (adapterConstructors == null) {
                adapterConstructors = new ArrayList<>();
            }
            adapterConstructors.addAll(b.get(intrfc));
        }
        // If no ancestor qualified under c(), the list stays null and the class falls through to
        // type 1.
        if (adapterConstructors != null) {
            b.put(klass, adapterConstructors);
            a_10.put(klass, 2);
            return 2;
        }
        a_10.put(klass, 1);
        return 1;
    }

    private static boolean c(Class<?> klass) {
        // getSuperclass returns null for Object and for interfaces, so this guard covers the top
        // of the recursion.
        if (klass == null) {
            return false;
        }

        return d.class.isAssignableFrom(klass);
    }

}
