/*
 * Failure reason that adds no state to the library's FailReason; it only overrides toString to
 * print the type and cause.
 */
package com.weltetia.app.util.image.assist;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 图片加载失败原因
 */
public class JDFailReason extends FailReason {

    public JDFailReason(FailType type, Throwable cause) {
        super(type, cause);
    }

    @Override
    public String toString() {
        return "JDFailReason{type=" + getType() + ", cause=" + getCause() + "}";
    }
}
