/*
 * Orders comment items ascending by sort. Explicit comparisons avoid subtraction overflow, and
 * ties return 0, so the stable sort keeps input order.
 */
package com.weltetia.app.mall.comment;

import java.util.Comparator;

final class CommentSortComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSort((CommentItem) lhs, (CommentItem) rhs);
    }

    public int compareSort(CommentItem r1, CommentItem r2) {
        return r1.sort > r2.sort ? 1 : r1.sort < r2.sort ? -1 : 0;
    }

}
