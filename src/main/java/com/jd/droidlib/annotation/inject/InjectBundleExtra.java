package com.jd.droidlib.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field that the injector fills from the activity's intent extras or the fragment's arguments.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectBundleExtra {
    String key();

    /** A missing extra leaves the field as it is instead of failing the injection. */
    boolean optional() default false;
}
