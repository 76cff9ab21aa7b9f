/*
 * Measures the bytes the app uses over mobile data by stamping the app's cumulative traffic
 * counter and adding up the span between stamps. refreshFlowState compares the current network
 * type with the static lastNetworkType, builds a FlowState for that transition, stores it in
 * stateHolder and runs it. The state then updates "last_traffic_flow_data", the stamp, where 0
 * means none, and "mobile_traffic_flow_data", the running total. The loadLong and saveLongs
 * helpers over the shared preferences are also used by the reporting and record classes for their
 * totals.
 */
package com.weltetia.common.network.traffic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.text.TextUtils;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.NetUtils;

public class TrafficFlowManager {
    public static final String TAG = TrafficFlowManager.class.getSimpleName();


    /**
     * Holds the last state built; applyState replaces it and runs it at once.
     */
    public static FlowStateHolder stateHolder = new FlowStateHolder();
    // 0: offline, 1: wifi, 2: mobile
    private static int lastNetworkType = 0;

    /**
     * Chooses the state from the previous and current type and updates lastNetworkType, except
     * when the current type reads -1, which leaves it unchanged. Any connected type other than 1
     * takes the mobile path. For example, 2 then 1 gives MobileToWifiState, 2 then 2 gives
     * OfflineToMobileState(true), which adds the span and restamps, and 0 then 2 without launch
     * gives OfflineToMobileState(false), which only stamps.
     */
    private static FlowState createState(boolean launch) {
        FlowState state = null;
        if (NetUtils.isNetworkAvailable()) {
            int curNetworkType = getNetworkType();
            if (curNetworkType == -1) {
                state = new UnknownFlowState();
            } else if (lastNetworkType == 2 && curNetworkType == 1) {
                lastNetworkType = curNetworkType;
                state = new MobileToWifiState();
            } else {
                boolean stillMobile = lastNetworkType == 2 && curNetworkType == 2;
                lastNetworkType = curNetworkType;
                if (lastNetworkType == 1) {
                    state = new OfflineToWifiState(launch);
                } else {
                    state = new OfflineToMobileState(launch || stillMobile);
                }
            }
        } else {
            // Going offline resets the previous type to 0. From wifi nothing is measured, and from
            // mobile the open span is closed.
            if (lastNetworkType == 1) {
                state = new WifiToOfflineState();
            } else if (lastNetworkType == 2) {
                state = new MobileToOfflineState();
            }
            lastNetworkType = 0;
            if (state == null) {
                state = new UnknownFlowState();
            }
        }
        return state;
    }

    /**
     * Returns -1 when no connectivity manager is available, and otherwise the summary code from
     * NetUtils.
     */
    public static int getNetworkType() {
        ConnectivityManager manager = NetUtils.NetworkUtilFactory.getConnectivityManager();
        if (manager == null) {
            return -1;
        }
        return NetUtils.getSummaryType(manager);
    }


    private static void applyState(boolean launch) throws IllegalArgumentException, IllegalStateException {
        FlowState state = createState(launch);
        stateHolder.setState(state);
        stateHolder.notifyState();
    }

    /**
     * Only IllegalArgumentException and IllegalStateException are caught. Every throw in the
     * states comes before their save, so a failed measurement leaves the stored values unchanged,
     * though lastNetworkType has already moved.
     */
    public static void refreshFlowState(boolean launch) {
        try {
            applyState(launch);
        } catch (IllegalArgumentException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } catch (IllegalStateException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With launch false, the stamp moves to the current counter and the span stays open; with
     * true, the stamp is set to 0 and the span is closed. For example, a stamp of 5000, a counter
     * of 8000 and a total of 1200 save a total of 4200 and a stamp of 8000 or 0. With no stamp (0
     * or below), false only stores the counter as the first stamp and true does nothing.
     */
    private static void recordFlowSpan(boolean launch) {
        long current = getAppTrafficBytes();
        if (Log.D) {
            Log.d(TAG, "current application flow : " + current);
        }
        // Negative counters cannot be measured; this includes TrafficStats' -1 for unsupported
        // counters.
        if (current < 0) {
            throw new IllegalArgumentException("get flow data invalid!");
        } else {
            final String last_traffic_flow_key = "last_traffic_flow_data";
            long lastFlowData = TrafficFlowManager.loadLong(last_traffic_flow_key);
            if (lastFlowData <= 0) {
                if (!launch) {
                    TrafficFlowManager.saveLongs(new String[]{last_traffic_flow_key}, new long[]{current});
                }
            } else {
                long mobileFlowData = TrafficFlowManager.loadLong("mobile_traffic_flow_data");
                long spanFlowData = current - lastFlowData;
                // A counter below the stamp gives a negative span, which is rejected before
                // anything is saved.
                if (spanFlowData < 0) {
                    throw new IllegalArgumentException("error flow span data!");
                }
                long totalFlowData = mobileFlowData + spanFlowData;
                long lastFlow = 0;
                if (!launch) {
                    lastFlow = current;
                }
                TrafficFlowManager.saveLongs(new String[]{
                        "mobile_traffic_flow_data", last_traffic_flow_key
                }, new long[]{
                        totalFlowData, lastFlow
                });
            }
        }

    }

    /**
     * Sum of the bytes received and sent for the app's uid from TrafficStats. It is -1 when there
     * is no application context and 0 if TrafficStats throws.
     */
    private static long getAppTrafficBytes() {
        long totalBytes = 0;
        Context context = JdSdk.getInstance().getApplicationContext();
        if (context == null) {
            return -1;
        }
        // If the package lookup fails, the uid stays -1 and TrafficStats is still queried with it.
        int uid = -1;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo("com.weltetia.app.mall", 1);
            uid = ai.uid;
            if (Log.D) {
                Log.d("self_flowData", "uid= " + uid);
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        try {
            long rxBytes = TrafficStats.getUidRxBytes(uid);
            long txBytes = TrafficStats.getUidTxBytes(uid);
            totalBytes = rxBytes + txBytes;
            if (Log.D) {
                Log.d("self_flowData", "uid=" + uid + "  ;  totalBytes=" + totalBytes + "     ;  rxBytes=" + rxBytes + "     ;  txBytes=" + txBytes);
            }
        } catch (Throwable ex) {
            if (Log.D) {
                ex.printStackTrace();
            }
        }
        return totalBytes;
    }

    /**
     * Does nothing when either array is null or empty, or when the lengths differ; throws
     * IllegalStateException when the preference store is missing. Empty keys are skipped, and
     * commit writes synchronously.
     */
    public static void saveLongs(String[] keys, long[] values) throws IllegalStateException {
        if (values == null || keys == null || keys.length != values.length || keys.length <= 0) {
            return;
        }
        SharedPreferences pref = CommonUtil.getJdSharedPreferences();
        if (null == pref) {
            throw new IllegalStateException("Can't get sharedPreference.");
        }
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < keys.length; i++) {
            if (TextUtils.isEmpty(keys[i])) {
                continue;
            }
            editor.putLong(keys[i], values[i]);
            if (Log.D) {
                Log.d(TAG, "save to sp with key : " + keys[i] + ", value : " + values[i]);
            }
        }
        editor.commit();
    }

    /**
     * An empty key, or a key never saved, reads as 0.
     */
    public static long loadLong(String key) throws IllegalStateException {
        long result = 0;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences pref = CommonUtil.getJdSharedPreferences();
            if (null == pref) {
                throw new IllegalStateException("Can't get sharedPreference.");
            }
            result = pref.getLong(key, 0);
        }
        return result;
    }

    /**
     * Leaves "last_traffic_flow_data" in place, so an open mobile span survives an upload.
     */
    public static void clearFlowData() {
        if(Log.D) {
            Log.d(TAG, "clear flow data after upload.");
        }
        CommonUtil.getJdSharedPreferences().edit().remove("mobile_traffic_flow_data").remove("total_network_flow_data").remove("total_image_flow_data").commit();
    }

    public interface FlowState {
        public void onNetworkChange();
    }

    /**
     * Leaving mobile for wifi closes the span: the bytes since the stamp are added and the stamp
     * is cleared.
     */
    public static class MobileToWifiState implements FlowState {
        public MobileToWifiState() {
        }

        @Override
        public void onNetworkChange() {
            if (Log.D) {
                Log.d(TAG, "mobile to wifi, caculate span and reset traffic stamp.");
            }
            TrafficFlowManager.recordFlowSpan(true);
        }
    }

    public static class OfflineToWifiState implements FlowState {
        private boolean launch;

        public OfflineToWifiState(boolean launch) {
            this.launch = launch;
        }

        @Override
        public void onNetworkChange() {
            // On launch, any stamp left from mobile use is measured and cleared; otherwise the
            // stamp is cleared without measuring.
            if (launch) {
                TrafficFlowManager.recordFlowSpan(true);
                if (Log.D) {
                    Log.d(TAG, "offline to wifi on app launch, caculate span and reset traffic stamp.");
                }
            } else {
                TrafficFlowManager.saveLongs(new String[]{"last_traffic_flow_data"}, new long[]{0});
                if (Log.D) {
                    Log.d(TAG, "offline to wifi, reset the traffic stamp.");
                }
            }
        }
    }

    /**
     * Closes the span like recordFlowSpan(true) but throws when no stamp exists instead of doing
     * nothing.
     */
    public static class MobileToOfflineState implements FlowState {
        public MobileToOfflineState() {
        }

        @Override
        public void onNetworkChange() {
            if (Log.D) {
                Log.d(TAG, "mobile to offline, caculate span and reset traffic stamp.");
            }


            long current = getAppTrafficBytes();
            if (Log.D) {
                Log.d(TAG, "current application flow : " + current);
            }
            if (current < 0) {
                throw new IllegalArgumentException("get flow data invalid!");
            } else {
                long mobileFlowData = TrafficFlowManager.loadLong("mobile_traffic_flow_data");
                final String last_traffic_flow_key = "last_traffic_flow_data";
                long lastFlowData = TrafficFlowManager.loadLong(last_traffic_flow_key);
                if (lastFlowData <= 0) {
                    throw new IllegalArgumentException("last flow data is invalid!");
                } else {
                    long spanFlowData = current - lastFlowData;
                    if (spanFlowData < 0) {
                        throw new IllegalArgumentException("error flow span data!");
                    }
                    long totalFlowData = mobileFlowData + spanFlowData;
                    TrafficFlowManager.saveLongs(new String[]{
                            "mobile_traffic_flow_data", last_traffic_flow_key
                    }, new long[]{
                            totalFlowData, 0
                    });
                }
            }
        }
    }

    public static class OfflineToMobileState implements FlowState {
        private boolean launch;

        public OfflineToMobileState(boolean launch) {
            this.launch = launch;
        }

        @Override
        public void onNetworkChange() {
            // launch is also true when mobile continued from mobile; in that case the span so far
            // is added and the stamp moves to the current counter. Otherwise a mobile period is
            // starting, and only the stamp is saved.
            if (launch) {
                TrafficFlowManager.recordFlowSpan(false);
                if (Log.D) {
                    Log.d(TAG, "application first launch and mobile connected.");
                }
            } else {
                long current = getAppTrafficBytes();
                if (Log.D) {
                    Log.d(TAG, "current application flow : " + current);
                }
                if (current < 0) {
                    throw new IllegalArgumentException("get flow data invalid!");
                } else {
                    TrafficFlowManager.saveLongs(new String[]{"last_traffic_flow_data"}, new long[]{current});
                    if (Log.D) {
                        Log.d(TAG, "offline to mobile, save traffic stamp.");
                    }
                }
            }
        }
    }

    public static class WifiToOfflineState implements FlowState {
        @Override
        public void onNetworkChange() {
            if (Log.D) {
                Log.d(TAG, "wifi to offline, do nothing.");
            }
        }
    }

    public static class UnknownFlowState implements FlowState {
        @Override
        public void onNetworkChange() {
            if (Log.D) {
                Log.d(TAG, "unknown state!");
            }
        }
    }


    /**
     * notifyState with no state set does nothing.
     */
    public static class FlowStateHolder {
        private FlowState state;

        public void setState(FlowState state) {
            this.state = state;
        }

        public void notifyState() {
            if (state != null) {
                state.onNetworkChange();
            }
        }
    }

}
