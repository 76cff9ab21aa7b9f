/*
 * Rx filter that drops null FlowRecord values, such as the null RequestInfoMapper yields once its
 * target list holds 15 records.
 */
package com.weltetia.common.network.traffic;

import rx.functions.Func1;

class NonNullFilter implements Func1<FlowRecord, Boolean> {
    final FlowReporter manager;

    NonNullFilter(FlowReporter flowReporter) {
        this.manager = flowReporter;
    }

    @Override
    public Boolean call(FlowRecord flowRecord) {
        return this.isNonNull(flowRecord);
    }

    public Boolean isNonNull(FlowRecord info) {
        return info != null;
    }
}
