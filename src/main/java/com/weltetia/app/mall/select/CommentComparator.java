/*
 * Orders Comment objects by ascending sort value, treating equal values as equal; Comment.toList
 * sorts with it.
 */
package com.weltetia.app.mall.select;

import java.util.Comparator;

final class CommentComparator implements Comparator {
  CommentComparator() {
  }

  @Override
  public final int compare(Object o1, Object o2) {
    Comment cO1 = (Comment) o1;
    Comment cO2 = (Comment) o2;
    return cO1.sort > cO2.sort ? 1 : cO1.sort < cO2.sort ? -1 : 0;
  }
}
