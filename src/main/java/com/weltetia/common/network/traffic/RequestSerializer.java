/*
 * Rx map step that turns a FlowSnapshot into the string built by the reporter's toJson. Any
 * exception is printed and replaced by an empty string, so the chain carries on instead of
 * erroring.
 */
package com.weltetia.common.network.traffic;

import rx.functions.Func1;

class RequestSerializer implements Func1<FlowSnapshot, String> {
    final FlowReporter manager;

    RequestSerializer(FlowReporter flowReporter) {
        this.manager = flowReporter;
    }

    @Override
    public String call(FlowSnapshot flowSnapshot) {
        return this.serialize(flowSnapshot);
    }

    public String serialize(FlowSnapshot flowSnapshot) {
        try {
            String data = this.manager.toJson(flowSnapshot);
            return data;
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
