package com.jd.droidlib.annotation.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field that JSONSerializer fills from a JSON object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Key {
    /** The JSON key; the field name when empty. */
    String name() default "";

    /** A missing or null key leaves the field as it is instead of failing the parse. */
    boolean optional() default false;
}
