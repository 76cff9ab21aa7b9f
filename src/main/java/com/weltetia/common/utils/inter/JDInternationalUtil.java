/*
 * Holds one process-wide international-site flag, written through setInInterSite; volatile makes
 * each write visible to other threads.
 */
package com.weltetia.common.utils.inter;

/**
 * 当前是否在全球站（国际版）
 */
public class JDInternationalUtil {

    private static volatile boolean inInterSite;

    public static void setInInterSite(boolean inInterSite) {
        JDInternationalUtil.inInterSite = inInterSite;
    }
}
