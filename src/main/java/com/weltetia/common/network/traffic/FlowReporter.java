/*
 * Builds the traffic report. collectSnapshot reads the stored byte totals through
 * TrafficFlowManager and fills one request list per type through uploadFlow, and toJson turns a
 * snapshot into a JSON string. reportFloatData runs the collection on the io scheduler, then
 * passes the snapshot through FlowChecker and RequestSerializer to FlowReporter2. registerListener
 * hooks ReportListener into StatsReporter so that stats reach RequestRecordFacade. One switch,
 * "reportFloatData", gates both the listener and the report, and clearAfterUpload wipes the stored
 * records and totals once they have been sent.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FlowReporter {
    public static final String TAG = FlowReporter.class.getSimpleName();
    private static FlowReporter instance;

    private FlowReporter() {
    }

    /**
     * Lazily created singleton; synchronized so that concurrent first calls build only one
     * instance.
     */
    public static synchronized FlowReporter getInstance() {
        if (instance == null) {
            instance = new FlowReporter();
        }
        return instance;
    }

    public void registerListener() {
        StatsReporter.getInstance().setListener(new ReportListener(this));
    }


    /**
     * Type 0 fills snapshot.networkRequests and any other type fills snapshot.imageRequests, as
     * ReportSubscriber decides, so the matching list must already exist. The chain sets no
     * scheduler of its own.
     */
    public void uploadFlow(FlowSnapshot snapshot, int type) {
        Observable
                .fromCallable(new FlowListLoader(this, type))
                .flatMap(new ListToObservable(this))
                .map(new RequestInfoMapper(this, type, snapshot))
                .filter(new NonNullFilter(this))
                .subscribe(new ReportSubscriber(this, type, snapshot));

    }

    public FlowSnapshot collectSnapshot() {
        FlowSnapshot snapshot = new FlowSnapshot();

        // A stored -1 for the mobile total is reported as 0; a missing key already reads as 0.
        long flowData = TrafficFlowManager.loadLong("mobile_traffic_flow_data");
        snapshot.mobileFlow = flowData == -1 ? 0 : flowData;

        snapshot.networkFlow = TrafficFlowManager.loadLong("total_network_flow_data");
        // Each list is created before its uploadFlow call because ReportSubscriber adds into it.
        snapshot.networkRequests = new ArrayList<>();
        uploadFlow(snapshot, 0);

        snapshot.imageFlow = TrafficFlowManager.loadLong("total_image_flow_data");
        snapshot.imageRequests = new ArrayList<>();
        uploadFlow(snapshot, 1);

        return snapshot;
    }


    public void reportFloatData() {

        // The same switch that ReportListener.isEnabled reads.
        if (!ConfigUtil.getKeySwitchState("reportFloatData")) {
            return;
        }

        // The catch only covers building and subscribing on this thread; the snapshot work runs on
        // the io scheduler after subscribe returns.
        try {
            Observable
                    .fromCallable(new SnapshotCallable(this))
                    .filter(new FlowChecker(this))
                    .map(new RequestSerializer(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.immediate())
                    .subscribe(new FlowReporter2(this));
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
                Log.e(TAG, "error occured, cancel report data!");
            }
        }

    }


    /**
     * Removes the stored totals but not "last_traffic_flow_data", so an open mobile span keeps
     * being measured from its current stamp.
     */
    public void clearAfterUpload() {
        RequestRecordFacade.clearAll();
        TrafficFlowManager.clearFlowData();
    }

    /**
     * A null snapshot gives an empty string. Otherwise both request lists must be non-null, as
     * collectSnapshot sets them, and every record becomes an object with url, streamSize,
     * requestTime and requestCount.
     */
    public String toJson(FlowSnapshot snapshot) throws JSONException {
        String json;
        if (snapshot == null) {
            json = "";
        } else {
            JSONObject root = new JSONObject();
            root.put("totalImageFlowData", snapshot.imageFlow);
            root.put("totalMobileFlowData", snapshot.mobileFlow);
            root.put("totalNetworkFlowData", snapshot.networkFlow);

            JSONArray network = new JSONArray();
            for (int i = 0; i < snapshot.networkRequests.size(); i++) {
                JSONObject item = new JSONObject();
                FlowRecord record = snapshot.networkRequests.get(
                        i);
                item.put("url", record.url);
                item.put("streamSize", record.streamSize);
                item.put("requestTime", record.requestTime);
                item.put("requestCount", record.requestCount);
                network.put(item);
            }
            JSONArray image = new JSONArray();
            for (int i = 0; i < snapshot.imageRequests.size(); i++) {
                JSONObject item = new JSONObject();
                FlowRecord record = snapshot.imageRequests.get(
                        i);
                item.put("url", record.url);
                item.put("streamSize", record.streamSize);
                item.put("requestTime", record.requestTime);
                item.put("requestCount", record.requestCount);
                image.put(item);
            }
            root.put("networkRequestList", network);
            root.put("imageRequestList", image);
            json = root.toString();
        }
        return json;
    }
}
