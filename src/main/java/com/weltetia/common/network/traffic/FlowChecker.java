/*
 * Rx filter predicate that decides whether a flow snapshot moves on, passing it only when mobile
 * flow is strictly larger than both network and image flow, and calling the reporter's
 * clearAfterUpload whenever it is not.
 */
package com.weltetia.common.network.traffic;

import rx.functions.Func1;

class FlowChecker implements Func1<FlowSnapshot, Boolean> {
    final FlowReporter manager;

    FlowChecker(FlowReporter flowReporter) {
        this.manager = flowReporter;
    }

    @Override
    public Boolean call(FlowSnapshot flowSnapshot) {
        return this.checkFlow(flowSnapshot);
    }

    // Passes only when some flow was recorded and mobile flow is the largest one
    public Boolean checkFlow(FlowSnapshot flowSnapshot) {
        boolean noFlow = flowSnapshot.imageFlow <= 0 && flowSnapshot.networkFlow <= 0 && flowSnapshot.mobileFlow <= 0;
        boolean mobileNotLargest = flowSnapshot.mobileFlow <= flowSnapshot.networkFlow || flowSnapshot.mobileFlow <= flowSnapshot.imageFlow;
        // Ties count as not largest: mobile 5, network 5 and image 0 clears and returns false. An
        // all-zero snapshot also lands here, since 0 <= 0.
        if (mobileNotLargest) {
            this.manager.clearAfterUpload();
        }
        if (noFlow || mobileNotLargest) return false;
        return true;
    }
}
