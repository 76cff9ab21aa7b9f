/*
 * Orders Integer values descending by swapping the operands of compareTo, so 5 sorts before 2.
 */
package com.weltetia.common.utils;

import java.util.Comparator;

final class ReverseIntegerComparator implements Comparator {
    ReverseIntegerComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Integer) second).compareTo((Integer) first);
    }
}
