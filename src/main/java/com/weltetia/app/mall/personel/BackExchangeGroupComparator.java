/*
 * Orders BackExchange entries by their integer group, smallest first, through a raw Comparator
 * that casts both of its arguments to BackExchange.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.BackExchange;

import java.util.Comparator;

class BackExchangeGroupComparator implements Comparator {
    final MyBackAndExchangeActivity activity;

    BackExchangeGroupComparator(MyBackAndExchangeActivity myBackAndExchangeActivity) {
        this.activity = myBackAndExchangeActivity;
    }

    @Override
    public int compare(Object first, Object second) {
        // Throws ClassCastException if either argument is not a BackExchange.
        return compareByGroup((BackExchange) first, (BackExchange) second);
    }

    /**
     * If either group is null, the pair counts as equal; otherwise groups 3 and 5 give -1, 5 and 3
     * give 1, and 4 and 4 give 0.
     */
    public int compareByGroup(BackExchange be1, BackExchange be2) {
        if (be1.group == null || be2.group == null) {
            return 0;
        }
        if (be1.group.intValue() > be2.group.intValue()) {
            return 1;
        }
        int diff = be1.group.intValue() - be2.group.intValue();
        if (diff == 0 || be1.group.intValue() >= be2.group.intValue()) {
            return 0;
        }
        return -1;
    }
}
