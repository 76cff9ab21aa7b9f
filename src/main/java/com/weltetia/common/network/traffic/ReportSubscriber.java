/*
 * Final step of FlowReporter.uploadFlow. Each emitted item is cast to FlowRecord and added to the
 * snapshot's network list for type 0, or to its image list for any other type. An item of another
 * class throws ClassCastException.
 */
package com.weltetia.common.network.traffic;

import rx.functions.Action1;

class ReportSubscriber implements Action1 {
    final FlowReporter reporter;
    final int type;
    final FlowSnapshot snapshot;


    ReportSubscriber(FlowReporter reporter, int type, FlowSnapshot snapshot) {
        this.reporter = reporter;
        this.type = type;
        this.snapshot = snapshot;
    }

    @Override
    public void call(Object o) {
        addRecord((FlowRecord) o);
    }

    public void addRecord(FlowRecord record) {
        if (type == 0) {
            snapshot.networkRequests.add(record);
        } else {
            snapshot.imageRequests.add(record);
        }
    }
}
