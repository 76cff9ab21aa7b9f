/*
 * Orders pick sites by getDistanceNum in ascending order, nearest first, using that value's own
 * compareTo; the task it was made for is only stored.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.PickSitesCoordinate;

import java.util.Comparator;

class DistanceComparator implements Comparator {
    final PickSiteCoordinateLoader.CoordinateTask host;
    DistanceComparator(PickSiteCoordinateLoader.CoordinateTask task) {
      this.host = task;
    }

    @Override
    public int compare(Object first, Object second) {
      // Both arguments must be PickSitesCoordinate, or the cast throws.
      return this.compareCoordinates((PickSitesCoordinate)first, (PickSitesCoordinate)second);
    }

    public int compareCoordinates(PickSitesCoordinate first, PickSitesCoordinate second) {
      return first.getDistanceNum().compareTo(second.getDistanceNum());
    }
  }
