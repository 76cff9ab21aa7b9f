/*
 * Holds one process-wide pending flag, shared by all code that reads or sets it.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

public class DiscoverFlags {
    public static boolean isPending = false;
}
