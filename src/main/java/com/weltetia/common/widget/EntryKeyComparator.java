/*
 * Orders NavItem entries by the natural ordering of their getSortKey() values, casting the raw
 * Comparator arguments to NavItem.
 */
package com.weltetia.common.widget;

import java.util.Comparator;

class EntryKeyComparator implements Comparator {
    final NavigationBar2.Section section;

    EntryKeyComparator(NavigationBar2.Section section) {
        this.section = section;
    }

    @Override // java.util.Comparator
    public int compare(Object entry1, Object entry2) {
        return compareEntries((NavigationBar2.NavItem) entry1, (NavigationBar2.NavItem) entry2);
    }

    public int compareEntries(NavigationBar2.NavItem entry1, NavigationBar2.NavItem entry2) {
        // Throws NullPointerException if either item or the first item's key is null. The section
        // field plays no part in the comparison.
        return entry1.getSortKey().compareTo(entry2.getSortKey());
    }
}
