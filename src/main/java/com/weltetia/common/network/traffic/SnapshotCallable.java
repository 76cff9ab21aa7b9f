/*
 * Callable that reportFloatData subscribes to on the io scheduler; calling it runs
 * FlowReporter.collectSnapshot and emits the snapshot.
 */
package com.weltetia.common.network.traffic;

import java.util.concurrent.Callable;

class SnapshotCallable implements Callable {
    final FlowReporter reporter;

    SnapshotCallable(FlowReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public Object call() throws Exception {
        return collect();
    }

    public FlowSnapshot collect() throws Exception {
        return reporter.collectSnapshot();
    }
}
