package com.weltetia.app.mall.libs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 跳转协议 des 的处理类标记：des 为它处理的 des 值，多个以逗号分开；不写时为类名 JumpTo 之后的部分。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Des {
    String des() default "";
}
