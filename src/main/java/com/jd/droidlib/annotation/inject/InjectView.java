package com.jd.droidlib.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A view field that the injector finds in the activity's or fragment's layout.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
    /** The view id; when 0, the id named like the field. */
    int id() default 0;

    /** Makes the injected object the view's click listener. */
    boolean click() default false;
}
