/*
 * Orders MethodTimeRecord objects by ascending start time for the startup report; for example,
 * starts of 1000 and 1200 compare as -200, so the earlier one comes first.
 */
package com.weltetia.app.mall.crash;

import java.util.Comparator;

class StartupMethodComparator implements Comparator {
    final StartupUploadTask uploadTask;

    StartupMethodComparator(StartupUploadTask uploadTask) {
        this.uploadTask=uploadTask;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareStartTime((MethodTimeRecord) lhs, (MethodTimeRecord) rhs);
    }

    //比较开始时间
    public int compareStartTime(MethodTimeRecord lhs, MethodTimeRecord rhs) {
        return (int) (lhs.mStartTime - rhs.mStartTime);
    }
}
