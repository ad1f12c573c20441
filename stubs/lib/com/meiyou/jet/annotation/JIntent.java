/*
 * Stand-in for com.meiyou.jet: @JIntent(key) marks an activity field that Jet.bind fills from the
 * String extra with that key.
 */
package com.meiyou.jet.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JIntent {

    String value();
}
