/*
 * Stand-in for com.meiyou.jet: Jet.bind(activity) sets each @JIntent field of the activity (its
 * class and superclasses) to the String extra of the activity's intent with that key, or null when
 * the intent has no such extra.
 */
package com.meiyou.jet.process;

import android.app.Activity;
import android.os.Bundle;

import com.meiyou.jet.annotation.JIntent;

import java.lang.reflect.Field;

public class Jet {

    public static void bind(Activity activity) {
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JIntent key = field.getAnnotation(JIntent.class);
                if (key == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(activity, extras != null ? extras.getString(key.value()) : null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
