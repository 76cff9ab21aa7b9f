/*
 * Keeps the upload interval (perSecondMap) and batch size (perCountMap) for each of wifi, 4g, 3g
 * and 2g, plus a fallback interval and size for any other network type. The constructor derives
 * the fallbacks from the per-network defaults and fills the maps through resetStrategyModel. parse
 * then either restores the defaults or loads server values from a JSON string through parseInfo.
 * Subclasses decide the update flag through beginningNeedUpdate at construction and
 * defaultNeedUpdate on fallback. Map reads and rewrites go through methods synchronized on the
 * instance.
 */
package com.weltetia.jdma.model;

import android.text.TextUtils;

import com.weltetia.jdma.common.utils.CommonUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReportStrategyModel {

    private HashMap<String,Long> perSecondMap;
    private HashMap<String,Long> perCountMap;

    public static final int DEFAULT_INTERVAL = 30;

    public static final String REPORT_TYPE = "bp.report";
    public static final String SEARCH_TYPE = "bp.search";

    /**
     * Holds the JSON text last accepted by parseInfo; resetStrategyModel empties it.
     */
    public String reportStrategyStr = "";
    public long mDefaultInterval = 0l;
    public long mDefaultReportSize = 0l;

    public static final String NETWORK_TYPE_WIFI = "wifi";
    public static final String NETWORK_TYPE_2G = "2g";
    public static final String NETWORK_TYPE_3G = "3g";
    public static final String NETWORK_TYPE_4G = "4g";

    private boolean needUpload;

    private Long defaultWifiInter;
    private Long defaultWifiReportSize;
    private Long default4GInter;
    private Long default4GReportSize;
    private Long default3GInter;
    private Long default3GReportSize;
    private Long default2GInter;
    private Long default2GReportSize;

    /**
     * The fallbacks used for unknown network types: the largest default interval and the smallest
     * default size.
     */
    private Long defaultCommonInter;
    private Long defaultCommonSize;

    public ReportStrategyModel(Long defaultWifiInter, Long defaultWifiReportSize,
                               Long default4GInter, Long default4GReportSize,
                               Long default3GInter, Long default3GReportSize,
                               Long default2GInter, Long default2GReportSize) {

        this.defaultWifiInter = defaultWifiInter;
        this.defaultWifiReportSize = defaultWifiReportSize;
        this.default4GInter = default4GInter;
        this.default4GReportSize = default4GReportSize;
        this.default3GInter = default3GInter;
        this.default3GReportSize = default3GReportSize;
        this.default2GInter = default2GInter;
        this.default2GReportSize = default2GReportSize;

        // For example, intervals of 10/20/30/60 for wifi/4g/3g/2g give 60, and sizes of
        // 50/30/20/10 give 10. A null default here throws NullPointerException on unboxing.
        defaultCommonInter = this.defaultWifiInter;
        if( defaultCommonInter < this.default4GInter ){
            defaultCommonInter = this.default4GInter;
        }
        if( defaultCommonInter < this.default3GInter ){
            defaultCommonInter = this.default3GInter;
        }
        if( defaultCommonInter < this.default2GInter ){
            defaultCommonInter = this.default2GInter;
        }

        defaultCommonSize = this.defaultWifiReportSize;
        if( defaultCommonSize > this.default4GReportSize ){
            defaultCommonSize = this.default4GReportSize;
        }
        if( defaultCommonSize > this.default3GReportSize ){
            defaultCommonSize = this.default3GReportSize;
        }
        if( defaultCommonSize > this.default2GReportSize ){
            defaultCommonSize = this.default2GReportSize;
        }
        // This runs from the constructor, before any subclass fields are initialised; the
        // subclasses shown return constants.
        resetStrategyModel(beginningNeedUpdate());
    }

    abstract boolean defaultNeedUpdate();

    abstract boolean beginningNeedUpdate();

    /**
     * Restores every map entry and both fallbacks to the constructor defaults, empties
     * reportStrategyStr and sets the update flag to the given value.
     */
    public synchronized void resetStrategyModel(boolean needUpate){
        if(perSecondMap==null) {
            perSecondMap = new HashMap<>();
        }
        if(perCountMap==null) {
            perCountMap = new HashMap<>();
        }
        perSecondMap.clear();
        perCountMap.clear();
        perSecondMap.put(NETWORK_TYPE_WIFI,defaultWifiInter);
        perSecondMap.put(NETWORK_TYPE_4G, default4GInter);
        perSecondMap.put(NETWORK_TYPE_3G, default3GInter);
        perSecondMap.put(NETWORK_TYPE_2G, default2GInter);
        perCountMap.put(NETWORK_TYPE_WIFI, defaultWifiReportSize);
        perCountMap.put(NETWORK_TYPE_4G, default4GReportSize);
        perCountMap.put(NETWORK_TYPE_3G, default3GReportSize);
        perCountMap.put(NETWORK_TYPE_2G, default2GReportSize);

        mDefaultInterval = defaultCommonInter;
        mDefaultReportSize = defaultCommonSize;

        reportStrategyStr = "";

        setNeedUpdate(needUpate);
    }

    /**
     * Returns true only for a known type whose size is non-zero and not above pageViewSize. For
     * example, with a wifi size of 50, a count of 50 gives true and 49 gives false. A size of 0 or
     * an unknown type never counts as overloaded.
     */
    public synchronized boolean isCountOverload( String type, long pageViewSize ){
        if(  type == null ){
            return false;
        }
        if( perCountMap == null ){
            return false;
        }
        return (perCountMap.containsKey( type ) && 0 != perCountMap.get( type )) && pageViewSize >= perCountMap.get(type);
    }

    public synchronized long getPerCountByConditionType(String type){
        // Unknown types fall back to mDefaultReportSize; the interval lookup below does the same
        // with mDefaultInterval.
        return perCountMap.containsKey(type)?perCountMap.get(type):mDefaultReportSize;
    }

    public synchronized long getPerSecondByConditionType(String type){
        return perSecondMap.containsKey(type)?perSecondMap.get(type):mDefaultInterval;
    }

    public boolean parse( String aValue) {
        // A null or empty value restores the defaults and counts as success.
        if (TextUtils.isEmpty(aValue)) {
            resetStrategyModel(defaultNeedUpdate());
            return true;
        } else {
            JSONObject paramsJsonObject;
            try {
                paramsJsonObject = new JSONObject(aValue);
            } catch (JSONException e) {
                e.printStackTrace();
                resetStrategyModel(defaultNeedUpdate());
                return false;
            }
            // optInt returns 0 for a missing or non-numeric ret, so JSON without ret also takes
            // this reset branch with the update flag cleared.
            if( paramsJsonObject.optInt("ret") == 0 ){
                reportStrategyStr = aValue;
                resetStrategyModel(false);
                return true;
            }else if(paramsJsonObject.optInt("ret") == 1){
                return parseInfo(aValue, paramsJsonObject);
            }else{
                return false;
            }
        }
    }

    /**
     * Sets the update flag and overwrites every map entry. mDefaultInterval is only raised from
     * its current value. mDefaultReportSize starts again at the wifi size and is then lowered to
     * the smallest size.
     */
    private synchronized boolean parseInfo(String aValue, JSONObject paramsJsonObject) {
        if ( aValue == null ||  paramsJsonObject == null) {
            return false;
        }

        setNeedUpdate( true );
        if (null == perSecondMap) {
            perSecondMap = new HashMap<>();
        }
        // A missing field (optString gives "") is passed on as "0", together with the network
        // default, to CommonUtil.parseLongPositive.
        Long wifiInter = CommonUtil.parseLongPositive(("".equals(paramsJsonObject.optString("wifiInt")) ? "0" : paramsJsonObject.optString("wifiInt")), defaultWifiInter);
        perSecondMap.put(NETWORK_TYPE_WIFI, wifiInter);
        if( mDefaultInterval < wifiInter ){
            mDefaultInterval = wifiInter;
        }

        Long threeGInter = CommonUtil.parseLongPositive(("".equals(paramsJsonObject.optString("g3Int")) ? "0" : paramsJsonObject.optString("g3Int")), default3GInter);
        // Seeds the 4g interval with the parsed 3g result, so a missing g4Int takes the 3g value.
        String fourGInter = threeGInter + "";
        perSecondMap.put(NETWORK_TYPE_3G, threeGInter);
        if( mDefaultInterval < threeGInter ){
            mDefaultInterval = threeGInter;
        }

        // g4Int为空时沿用3g的值
        fourGInter = "".equals(paramsJsonObject.optString("g4Int")) ? fourGInter : paramsJsonObject.optString("g4Int");
        fourGInter = CommonUtil.parseLongPositive(fourGInter, default4GInter) + "";
        perSecondMap.put(NETWORK_TYPE_4G, Long.valueOf(fourGInter));
        if( mDefaultInterval < Long.valueOf(fourGInter) ){
            mDefaultInterval = Long.valueOf(fourGInter);
        }

        Long twoGInter = CommonUtil.parseLongPositive(("".equals(paramsJsonObject.optString("g2Int")) ? "0" : paramsJsonObject.optString("g2Int")), default2GInter);
        perSecondMap.put(NETWORK_TYPE_2G, twoGInter);
        if( mDefaultInterval < twoGInter ){
            mDefaultInterval = twoGInter;
        }

        if (null == perCountMap) {
            perCountMap = new HashMap<>();
        }

        Long wifiSz = CommonUtil.parseLongPositive(("".equals(paramsJsonObject.optString("wifiSz")) ? "0" : paramsJsonObject.optString("wifiSz")), defaultWifiReportSize);
        perCountMap.put(NETWORK_TYPE_WIFI, wifiSz);
        mDefaultReportSize = wifiSz;

        // g4Sz为空时沿用g3Sz的值
        String fourGSz = "".equals(paramsJsonObject.optString("g3Sz")) ? "0" : paramsJsonObject.optString("g3Sz");
        fourGSz = "".equals(paramsJsonObject.optString("g4Sz")) ? fourGSz : paramsJsonObject.optString("g4Sz");
        fourGSz = CommonUtil.parseLongPositive(fourGSz, default4GReportSize) + "";
        perCountMap.put(NETWORK_TYPE_4G, Long.valueOf(fourGSz));
        if( mDefaultReportSize > Long.valueOf(fourGSz) ){
            mDefaultReportSize = Long.valueOf(fourGSz);
        }

        String threeGSz = CommonUtil.parseLongPositive(("".equals(paramsJsonObject.optString("g3Sz")) ? "0" : paramsJsonObject.optString("g3Sz")), default3GReportSize) + "";
        perCountMap.put(NETWORK_TYPE_3G, Long.valueOf(threeGSz));
        if( mDefaultReportSize > Long.valueOf(threeGSz) ){
            mDefaultReportSize = Long.valueOf(threeGSz);
        }

        String twoGSz = CommonUtil.parseLongPositive(("".equals(paramsJsonObject.optString("g2Sz")) ? "0" : paramsJsonObject.optString("g2Sz")), default2GReportSize) + "";
        perCountMap.put(NETWORK_TYPE_2G, Long.valueOf(twoGSz));
        if( mDefaultReportSize > Long.valueOf(twoGSz) ){
            mDefaultReportSize = Long.valueOf(twoGSz);
        }
        reportStrategyStr = aValue;
        return true;
    }


    /**
     * Returns the flag set by resetStrategyModel or parseInfo.
     */
    public boolean isNeedUpdate() {
        return needUpload;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpload = needUpdate;
    }

}
