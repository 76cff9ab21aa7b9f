/*
 * Class-retained marker for type declarations that carries a required string id element.
 */
package com.weltetia.platform.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface PlatformInit {
    String id() ;
}
