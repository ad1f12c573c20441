/*
 * Static helpers that work without extra setup. One reaches the application-wide dependency
 * component through the application context. The other builds an object whose class is read by
 * reflection from generic type arguments.
 */
package com.common.lib.util;

import android.content.Context;

import com.common.lib.base.IApp;
import com.common.lib.di.component.AppComponent;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    /**
     * The application of context must implement IApp.
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        // Throws ClassCastException when the application does not implement IApp.
        return ((IApp) context.getApplicationContext()).getAppComponent();
    }

    /**
     * Creates the third type argument (the adapter of BaseRefreshListFragment) of the nearest
     * generic superclass of o's class that has one, with its no-arg constructor.
     */
    public static Object getT(Object o) {
        // Walks up from the runtime class, so a subclass that does not repeat the type arguments
        // still finds them in an ancestor's generic superclass declaration.
        Class<?> clz = o.getClass();
        while (clz != null && clz != Object.class) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 2) {
                    Type arg = args[2];
                    // A parameterized argument such as Foo<Bar> is reduced to its raw class Foo,
                    // since only a Class can be constructed.
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        try {
                            Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor();
                            // setAccessible lets a private no-arg constructor be used. Any
                            // failure, including a missing constructor, is wrapped in
                            // IllegalStateException.
                            constructor.setAccessible(true);
                            return constructor.newInstance();
                        } catch (Exception e) {
                            throw new IllegalStateException("cannot create " + arg, e);
                        }
                    }
                }
            }
            clz = clz.getSuperclass();
        }
        throw new IllegalStateException(o.getClass() + " names no type to create");
    }
}
