/*
 * Orders map entries whose keys are Long values from largest to smallest, by comparing the second
 * key to the first; keys 5 and 9 sort as 9, 5.
 */
package com.weltetia.app.mall.appcenter;

import java.util.Comparator;
import java.util.Map;

final class DescendingKeyComparator implements Comparator {
    final AppCenterActivity.AppCenterResponseListener inner;

    DescendingKeyComparator(AppCenterActivity.AppCenterResponseListener inner) {
        this.inner = inner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry e1 = (Map.Entry) o1;
        Map.Entry e2 = (Map.Entry) o2;
        // A key that is not a Long throws ClassCastException, and a null key throws
        // NullPointerException.
        return ((Long) e2.getKey()).compareTo(((Long) e1.getKey()));
    }
}
