/*
 * Loads pick-up site data for one NewShipmentInfo through a chain of steps and reports the end of
 * the chain to a CoordinateCallback. loadCoordinatesFull and loadCoordinatesNearby each build a
 * fresh CoordinateTask, set its type and start it. start registers three steps in order: a
 * coordinate request that is sent only for the nearby type, a pick-site detail request, and a
 * final step that reports code 0 and success. Every request goes through the loader's HttpGroup
 * and reads the loader's shipmentInfo. The helper methods match coordinates to pick sites, order
 * them with DistanceComparator and choose the nearest distance band.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.MyHandlerList;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickSiteCoordinateLoader {

    public final static String TAG = PickSiteCoordinateLoader.class.getSimpleName();

    /**
     * Sent as isPresale with the pick-site detail request; it must be set before a load starts,
     * because requestPickSiteDetail reads it when its step runs.
     */
    private boolean isPresale = false;

    public void setPresale(boolean presale) {
        isPresale = presale;
    }

    /**
     * onFinish2 receives the loader's shipment info together with a result code and a success
     * flag.
     */
    public interface CoordinateCallback {
        void onFinish2(NewShipmentInfo newShipmentInfo, int resultCode, boolean isSucceed);
    }

    public class CoordinateTask extends MyHandlerList {
        /**
         * -1 means no type has been set; start() then does nothing, so no step runs and the
         * callback never fires.
         */
        public int taskType = -1;
        private CoordinateCallback listener;
        /** The loader that runs this task; its listeners store results on loader.shipmentInfo. */
        final PickSiteCoordinateLoader loader = PickSiteCoordinateLoader.this;

        public CoordinateTask() {
            super(true);
        }

        public void setCallback(CoordinateCallback callback) {
            listener = callback;
        }

        private void requestPickSiteDetail() {
            HttpSetting httpSetting = new OrderHttpSetting();
            httpSetting.setCacheMode(0);
            httpSetting.setLocalFileCache(true);
            // The id is turned into a string and sent as pickSiteId, with isPresale added only
            // when the loader is set to presale.
            String pickSiteId = "" + shipmentInfo.pickSiteId;
            if (!TextUtils.isEmpty(pickSiteId)) {
                httpSetting.putJsonParam("pickSiteId", pickSiteId);
                if (isPresale) {
                    httpSetting.putJsonParam("isPresale", true);
                }
                httpSetting.setPost(true);
                httpSetting.setFunctionId("pickSiteDetail");
                httpSetting.setListener(new PickSiteDetailListener(this));
                // With no HttpGroup the request is simply not sent.
                if (mHttpGroup != null) mHttpGroup.add(httpSetting);
            }
        }

        /**
         * Sends the user's province and city ids plus the list of known pick-site ids to
         * getCoordinate; if the address is null, the request still goes out with none of these
         * parameters.
         */
        public void requestCoordinates() {
            HttpSetting httpSetting = new OrderHttpSetting();
            httpSetting.setPost(true);
            httpSetting.setCacheMode(0);
            httpSetting.setLocalFileCache(true);
            UserAddress userAddress = shipmentInfo.getUserInfo().getUserAddress();
            if (userAddress != null) {//地址不为空
                httpSetting.putJsonParam("IdProvince", "" + userAddress.getIdProvince());
                httpSetting.putJsonParam("IdCity", "" + userAddress.getIdCity());
                httpSetting.putJsonParam("pickSites", buildPickSiteIdArray());
            }
            httpSetting.setFunctionId("getCoordinate");
            httpSetting.setListener(new PickSitesListener(this));
            if (mHttpGroup != null) mHttpGroup.add(httpSetting);
        }

        /**
         * Builds an array of objects shaped like {"id": ...}, one for each non-null pick site in
         * the self-pick list. A site whose JSONObject fails to build is skipped, and the array is
         * empty when there are no sites.
         */
        private JSONArray buildPickSiteIdArray() {
            JSONArray pickSitesArray = new JSONArray();
            if (shipmentInfo != null) {
                ArrayList<PickSite> pickSites = shipmentInfo.getSelfPickShipment().getAllPickSiteList();
                if (pickSites != null && pickSites.size() > 0) {
                    PickSite pickSite = null;
                    for (int i = 0; i < pickSites.size(); i++) {
                        pickSite = pickSites.get(i);
                        if (pickSite != null) {
                            try {
                                JSONObject js = new JSONObject();
                                js.put("id", pickSite.id);
                                pickSitesArray.put(js);
                            } catch (Exception e) {
                                if (Log.D) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            return pickSitesArray;
        }

        /**
         * Keeps only the coordinates whose id matches a pick site, copies that site's distance
         * onto the coordinate, and sorts the result with DistanceComparator. For example,
         * coordinates with ids 7 and 9 against a single pick site with id 9 give a one-element
         * list holding coordinate 9 with site 9's distance. Any exception is caught and the list
         * built so far is returned, so the result is never null.
         */
        private List<PickSitesCoordinate> collectSortedCoordinates() {
            PickSite pickSite = null;
            PickSitesCoordinate pickSitesCoordinate = null;
            List<PickSitesCoordinate> pickSitesCoordinates = new ArrayList<PickSitesCoordinate>();
            try {
                if (shipmentInfo != null) {
                    List<PickSitesCoordinate> allPickSitesCoordinates = shipmentInfo.getPickSitesCoordinateList();
                    ArrayList<PickSite> allPickSiteList = shipmentInfo.getSelfPickShipment().getAllPickSiteList();
                    //先判断两者是否都不为空
                    if (allPickSitesCoordinates != null &&
                            allPickSitesCoordinates.size() > 0 &&
                            allPickSiteList != null &&
                            allPickSiteList.size() > 0) {
                        pickSitesCoordinates.clear();
                        for (int i = 0; i < allPickSitesCoordinates.size(); i++) {
                            pickSitesCoordinate = allPickSitesCoordinates.get(i);
                            if (pickSitesCoordinate != null) {
                                for (int j = 0; j < allPickSiteList.size(); j++) {
                                    pickSite = allPickSiteList.get(j);
                                    if (pickSite != null && pickSitesCoordinate.id == pickSite.id) {
                                        pickSitesCoordinate.distanceNum = pickSite.getDistanceNum();
                                        pickSitesCoordinates.add(pickSitesCoordinate);
                                        // The break makes the first site with a matching id supply
                                        // the distance.
                                        break;
                                    }
                                }
                            }
                        }
                        if (pickSitesCoordinates.size() > 0) {
                            Collections.sort(pickSitesCoordinates, new DistanceComparator(this));
                        }
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            return pickSitesCoordinates;
        }

        /**
         * Rebuilds the sorted list on every call and keeps the entries strictly below distance, in
         * their sorted order. For example, distances 1200, 3000 and 4800 with distance 3000 keep
         * only 1200, because 3000 is not less than 3000.
         */
        private List<PickSitesCoordinate> filterCoordinatesByDistance(int distance) {
            List<PickSitesCoordinate> pickSitesCoordinates = new ArrayList<PickSitesCoordinate>();
            List<PickSitesCoordinate> sortedList = collectSortedCoordinates();
            if (sortedList != null && sortedList.size() > 0) {
                PickSitesCoordinate pickSitesCoordinateTmp = null;
                for (int i = 0; i < sortedList.size(); i++) {
                    pickSitesCoordinateTmp = sortedList.get(i);
                    if (pickSitesCoordinateTmp != null) {
                        if (pickSitesCoordinateTmp.getDistanceNum() < distance)//小于distance米
                            pickSitesCoordinates.add(pickSitesCoordinateTmp);
                    }
                }
            }
            return pickSitesCoordinates;
        }

        /**
         * Widens the radius in stages: first below 3000, then below 5000, and if both are empty it
         * returns every matched coordinate. For example, sites at 4200 and 6100 give nothing below
         * 3000, so the 5000 pass returns only 4200. Each pass rebuilds and re-sorts the matched
         * list.
         */
        final List<PickSitesCoordinate> findNearestCoordinates() {
            List<PickSitesCoordinate> sortedList = filterCoordinatesByDistance(3000);
            if (sortedList.size() <= 0) {
                sortedList = filterCoordinatesByDistance(5000);
                if (sortedList.size() <= 0)
                    sortedList = collectSortedCoordinates();
            }
            return sortedList;
        }

        /**
         * Nothing is reported when no callback is set; the loader's own shipmentInfo reference is
         * passed back.
         */
        final void notifyFinish(int code, boolean isSucceed) {
            if (listener != null) {
                if (Log.D) {
                    Log.d(TAG, " onFinish() -->>  ResultCode" + code + ", isSucceed:" + isSucceed);
                }
                listener.onFinish2(shipmentInfo, code, isSucceed);
            }
        }

        private class CoordinateRequestStep implements MyHandler {
            @Override
            public void run() {
                // For any type other than TASK_NEARBY, doNext() moves on without a request, so
                // TASK_FULL sends no getCoordinate request.
                if (taskType != TASK_NEARBY) {
                    doNext();
                } else {
                    requestCoordinates();
                }
            }
        }

        private class PickSiteDetailStep implements MyHandler {
            @Override
            public void run() {
                requestPickSiteDetail();
            }
        }

        private class FinishStep implements MyHandler {
            @Override
            public void run() {
                if (Log.D) {
                    Log.d(TAG, " FinalTask -->>  run");
                }
                notifyFinish(0, true);
            }
        }

        /**
         * The steps are registered in order: coordinates, then pick-site detail, then the finish
         * report.
         */
        private void init() {
            add(new CoordinateRequestStep());
            add(new PickSiteDetailStep());
            add(new FinishStep());
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        @Override
        public void start() {
            // Skips a task whose type was never set.
            if (taskType != -1) {
                if (Log.D) {
                    Log.d(TAG, " PageManageMyHandlerList start... -->> " + taskType);
                }
                init();
                super.start();
            }
        }
    }

    /**
     * TASK_NEARBY puts the coordinate request into the chain; TASK_FULL skips it.
     */
    public static final int TASK_NEARBY = 1;
    public static final int TASK_FULL = 2;

    /**
     * May be null; the request methods then skip sending.
     */
    private HttpGroup mHttpGroup;

    /**
     * Package-visible and read by every step of every task; the constructor guarantees it is
     * non-null.
     */
    NewShipmentInfo shipmentInfo;

    /**
     * A null shipmentInfo is rejected with the checked IllegalAccessException, so callers must
     * handle it; a null HttpGroup is accepted.
     */
    public PickSiteCoordinateLoader(HttpGroup mHttpGroup, NewShipmentInfo shipmentInfo) throws IllegalAccessException {
        if (shipmentInfo != null) {
            this.mHttpGroup = mHttpGroup;
            this.shipmentInfo = shipmentInfo;
        } else {
            throw new IllegalAccessException("NewShipmentInfo can not be empty !!!");
        }
    }

    /**
     * Each call creates its own task, so several loads can work on the same shipmentInfo.
     */
    public void loadCoordinatesFull(CoordinateCallback l) {
        CoordinateTask coordinateTask = new CoordinateTask();
        coordinateTask.setTaskType(TASK_FULL);
        coordinateTask.setCallback(l);
        coordinateTask.start();
    }

    public void loadCoordinatesNearby(CoordinateCallback l) {
        CoordinateTask coordinateTask = new CoordinateTask();
        coordinateTask.setTaskType(TASK_NEARBY);
        coordinateTask.setCallback(l);
        coordinateTask.start();
    }

}
