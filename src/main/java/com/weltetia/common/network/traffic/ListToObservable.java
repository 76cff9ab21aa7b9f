/*
 * Flat-map step that turns a loaded list of stats into an Observable emitting each stat in list
 * order, so downstream steps receive them one at a time.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ListToObservable implements Func1<List<StatsReporter.Stat>, Observable<StatsReporter.Stat>> {
    final FlowReporter manager;

    ListToObservable(FlowReporter flowReporter) {
        this.manager = flowReporter;
    }

    @Override
    public Observable<StatsReporter.Stat> call(List<StatsReporter.Stat> list) {
        return this.toObservable(list);
    }

    public Observable<StatsReporter.Stat> toObservable(List<StatsReporter.Stat> list) {
        // An empty list gives an Observable that completes without emitting anything.
        return Observable.from(list);
    }
}
