/*
 * Stores the reported MAC address in StatisticsReportUtil and sets its already flag. It then wakes
 * all threads waiting on this callback's monitor.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.MacAddressListener;

final class MacAddressCallback implements MacAddressListener {
    MacAddressCallback() {
    }

    public final void setMacAddress(String s) {
        synchronized (this) {
            StatisticsReportUtil.macAddress = s;
            StatisticsReportUtil.already = true;
            // notifyAll needs this object's lock, which is why the writes sit in the synchronized
            // block.
            notifyAll();
        }
    }
}
