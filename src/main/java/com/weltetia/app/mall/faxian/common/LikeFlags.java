/*
 * Holds one process-wide boolean, false until some code sets it.
 */
package com.weltetia.app.mall.faxian.common;

public final class LikeFlags {
    public static boolean enabled = false;
}
