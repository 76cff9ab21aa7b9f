/*
 * Holds the delivery options and delivery-time choices returned for an order, filled by
 * parseJsonData from an org.json object. parseJsonData reads code, imageDomain and NotifyMessage,
 * then looks under "shipmentTypesInfo" for five optional sections: home delivery with its 411, 311
 * and 211 time options, self pickup with its sites and dates, "otherShipment", "sopOtherShipment"
 * and the one-hour info. Each section is stored through its setter only when its JSON object is
 * present. parseSkuList and parseBigGoodsJson fill fields shared by several shipment types, and
 * sortList orders the pickup sites. An exception inside the section block is printed, and the
 * sections after it are skipped.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配送方式与配送上门时间JsonEntity
 */

public class DeliveryInfo implements Serializable {

    /**
     * Not written by parseJsonData; only setFunctionId sets it. The getter turns both null and ""
     * into "".
     */
    private String functionId;
    /**
     * Holds whatever optString returns, so it is "" rather than null when the key is missing.
     */
    private String code;
    /**
     * The capitalised name matches the JSON key read in parseJsonData. The getter never returns
     * null.
     */
    private String NotifyMessage;

    /**
     * Set only after the whole "jdShipment" object has parsed, so a failure part-way through
     * leaves the previous value in place.
     */
    private JdShipment jdShipment;
    /**
     * May stay null until parsed, but getSelfPickShipment creates an empty instance on first read.
     */
    private SelfPickShipment selfPickShipment ;
    private OtherShipment otherShipment;

    /**
     * Not touched by parseJsonData; only the setter below fills it.
     */
    private List<PickDates> pickSiteTopickDateList;

    /**
     * Filled only through the setters, and separate from the coordinates stored on the pickup
     * section. Both getters return "" for null or empty values.
     */
    private  String latitude,longitude;//我的位置的经纬度
    /**
     * Unlike the other string getters, its getter returns the raw value, so it is null before any
     * parse and "" after a parse whose data lacks the key.
     */
    private String imageDomain;

    /**
     * Built by its own parser method from the "lspShipmentOneHourSkuInfo" object, if one exists.
     */
    private LspShipmentOneHourSkuInfo lspShipmentOneHourSkuInfo;

    public SopOtherShipment getSopOtherShipment() {
        return sopOtherShipment;
    }

    public void setSopOtherShipment(SopOtherShipment sopOtherShipment) {
        this.sopOtherShipment = sopOtherShipment;
    }

    /**
     * Declared after its accessors. It stays null until a parse finds a "sopOtherShipment" object.
     */
    private SopOtherShipment sopOtherShipment;

    public String getFunctionId() {
        // TextUtils.isEmpty treats null and "" the same, so callers never get null here.
        return TextUtils.isEmpty(functionId) ? "" : functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getNotifyMessage() {
        return TextUtils.isEmpty(NotifyMessage) ? "" : NotifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        NotifyMessage = notifyMessage;
    }

    public String getLatitude() {
        return TextUtils.isEmpty(latitude) ?  "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return  TextUtils.isEmpty(longitude)?"":longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImageDomain() {
        return imageDomain;
    }

    public void setImageDomain(String imageDomain) {
        this.imageDomain = imageDomain;
    }

    public LspShipmentOneHourSkuInfo getLspShipmentOneHourSkuInfo() {
        return lspShipmentOneHourSkuInfo;
    }

    public void setLspShipmentOneHourSkuInfo(LspShipmentOneHourSkuInfo lspShipmentOneHourSkuInfo) {
        this.lspShipmentOneHourSkuInfo = lspShipmentOneHourSkuInfo;
    }

    public OtherShipment getOtherShipment() {
        return otherShipment;
    }

    public void setOtherShipment(OtherShipment otherShipment) {
        this.otherShipment = otherShipment;
    }


    public JdShipment getJdShipment() {
        return this.jdShipment;
    }

    public void setJdShipment(JdShipment jdShipment) {
        this.jdShipment = jdShipment;
    }

    public SelfPickShipment getSelfPickShipment() {
        // Lazy creation means this getter never returns null. It also means the field stops being
        // null after the first read, even when no pickup data was parsed.
        if (selfPickShipment == null){
            selfPickShipment = new SelfPickShipment();
        }
        return selfPickShipment;
    }

    public void setSelfPickShipment(SelfPickShipment selfPickShipment) {
        this.selfPickShipment = selfPickShipment;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** 解析json */
    public void parseJsonData(JSONObject data) {
        // data must be non-null, because these calls run outside the try block. Sections absent
        // from data are not cleared, so reusing an instance keeps values from an earlier parse.
        setCode(data.optString("code"));
        setImageDomain(data.optString("imageDomain"));
        setNotifyMessage(data.optString("NotifyMessage"));
        // optJSONObject returns null when the key is missing or does not hold an object, and then
        // every shipment section is skipped.
        JSONObject shipmentTypes = data.optJSONObject("shipmentTypesInfo");
        if(shipmentTypes != null) {
            try {
                /** 商家自配送的解析 */
                JSONObject jd = shipmentTypes.optJSONObject("jdShipment");
                if (jd != null) {
                    JdShipment jdObj = new JdShipment();
                    // The opt readers fall back to 0, false or "" for missing keys, so every
                    // scalar field gets a value.
                    jdObj.setId(jd.optInt("id"));
                    jdObj.setSelected(jd.optBoolean("selected"));
                    jdObj.setDescription(jd.optString("description"));
                    jdObj.setName(jd.optString("name"));
                    jdObj.setAvailable(jd.optBoolean("available"));
                    jdObj.setMessage(jd.optString("message"));
                    // Must run on the same JSON object as the fields above, because the sku list
                    // sits inside each shipment section.
                    parseSkuList(jd, jdObj);

                    JSONObject promise411 = jd.optJSONObject("promise411");//送货上门不加价411的解析
                    if (promise411 != null) {
                        Promise411 c = new Promise411();
                        c.setPromiseType(promise411.optInt("promiseType"));
                        c.setSupport(promise411.optBoolean("support"));
                        c.setSelected(promise411.optBoolean("selected"));
                        c.setGrayFlag(promise411.optBoolean("grayFlag"));
                        // org.json optInt truncates a fractional number, so a carriage value of
                        // 6.5 is stored as 6.
                        c.setCarriageMoney(promise411.optInt("carriageMoney"));
                        c.setSendMsg(promise411.optString("sendMsg"));
                        c.setPromiseMsg(promise411.optString("promiseMsg"));
                        String promiseSendPay = promise411.optString("promiseSendPay");
                        // promiseSendPay stays null when absent here. The 311 option stores "" in
                        // the same case.
                        if (!TextUtils.isEmpty(promiseSendPay)) {
                            c.setPromiseSendPay(promiseSendPay);
                        }
                        jdObj.setPromise411(c);
                    }

                    JSONObject promise311 = jd.optJSONObject("promise311");//送货上门加钱311的解析
                    if (promise311 != null) {
                        Promise311 p3 = new Promise311();
                        p3.setPromiseType(promise311.optInt("promiseType"));
                        p3.setSupport(promise311.optBoolean("support"));
                        p3.setSelected(promise311.optBoolean("selected"));
                        p3.setPromiseTimeRange(promise311.optString("promiseTimeRange"));
                        p3.setPromiseDate(promise311.optString("promiseDate"));
                        p3.setPromise311Tip(promise311.optString("promise311Tip"));
                        p3.setShow311Text(promise311.optString("show311Text"));
                        p3.setPromiseSendPay(promise311.optString("promiseSendPay"));
                        JSONObject promiseTime = promise311.optJSONObject("promiseTime");
                        if (promiseTime != null) {
                            // Copies every key of "promiseTime" into a map of strings. An empty
                            // object leaves the Promise311 map unset rather than setting an empty
                            // map.
                            Iterator iter = promiseTime.keys();
                            HashMap<String, String> price = new HashMap<>();
                            while (iter.hasNext()) {
                                String key = (String) iter.next();
                                price.put(key, (String) promiseTime.get(key));
                            }
                            if (!price.isEmpty()) {
                                p3.setPromiseTimeMap(price);
                            }
                        }



                        JSONArray daysJsonArray = promise311.optJSONArray("days");
                        // The days list is built only from a non-empty array. After filtering it
                        // can still be empty, and it is stored anyway, so the result can be an
                        // empty list rather than null.
                        if(daysJsonArray != null && daysJsonArray.length() > 0){
                           ArrayList<Promise311Day> mList = new ArrayList<>();
                           for (int i = 0;i < daysJsonArray.length();i++){
                               JSONObject obj =  daysJsonArray.optJSONObject(i);
                               if (obj != null){
                                    Promise311Day day = new Promise311Day();
                                    day.setDate(obj.optString("date"));
                                    day.setWeek(obj.optString("week"));
                                    // Joins date and week with two spaces and parentheses. Date
                                    // "D" with week "W" gives "D  (W)", and missing values give "
                                    // ()".
                                    day.setDateWeek(day.getDate() + "  ("+day.getWeek()+")");
                                    JSONArray hoursJsonArray = obj.optJSONArray("hours");
                                    if(hoursJsonArray != null && hoursJsonArray.length()>0){
                                        // Each hour object is bound to Hour by the JDJSON binder,
                                        // and the isCanSelected field is read directly in the loop
                                        // below.
                                        List<Hour> hourList = JDJSON.parseArray(hoursJsonArray.toString(),Hour.class);
                                        ArrayList<Hour> mLists = new ArrayList<>();
                                        if (hourList != null){
                                            int size = hourList.size();
                                            for (int j = 0; j < size;j ++){
                                                Hour h = hourList.get(j);
                                                if (h != null && h.isCanSelected) {
                                                    //手动过滤已获取到的"hours"仅保留"isCanSelected"为true的项
                                                    mLists.add(h);
                                                }
                                            }
                                            // The hours are attached only when at least one of
                                            // them is selectable. Otherwise the check just below
                                            // drops the day, provided Promise311Day's hours are
                                            // still empty.
                                            if (mLists.size() > 0){
                                                day.setHours(mLists);
                                            }
                                        }

                                    }
                                    //手动过滤已获取到的"days"仅保留"hours"不为空的项
                                    if (day.getHours() != null && !day.getHours().isEmpty()) {
                                        mList.add(day);
                                    }
                               }

                           }
                            p3.setDaysList(mList);
                        }

                        jdObj.setPromise311(p3);
                    }

                    /* 送货上门211的日期解析 */
                    JSONArray promise211Obj = jd.optJSONArray("codeTime");
                    // A Promise211 is created only for a non-empty "codeTime" array. A missing or
                    // empty array leaves promise211 null.
                    if (promise211Obj != null && promise211Obj.length() > 0) {
                        Promise211 p2 = new Promise211();
                        ArrayList<Proimse211Date> arrayList = new ArrayList<>();
                        for (int i = 0; i < promise211Obj.length(); i++) {
                            JSONObject obj = promise211Obj.optJSONObject(i);
                            // Every entry is kept in dateList in its original order, whether or
                            // not it can be selected. This differs from the 311 days, which are
                            // filtered.
                            Proimse211Date date = new Proimse211Date();
                            date.setCanSelected(obj.optBoolean("canSelected"));
                            date.setId(obj.optInt("id"));
                            date.setName(obj.optString("name"));
                            date.setSelected(obj.optBoolean("selected"));
                            arrayList.add(date);
                            // The flag is set together with showText and id from the last entry
                            // whose "selected" is true, and stays false when no entry is selected.
                            // For two entries [selected true, selected false], the result is
                            // selected true with the first entry's name and id.
                            if (obj.optBoolean("selected")) {
                                p2.setSelected(true);
                                p2.setShowText(obj.optString("name"));
                                p2.setId(obj.optInt("id"));
                            }
                        }
                        p2.setDateList(arrayList);

                        jdObj.setPromise211(p2);
                    }
                    // Big-item dates are read for home delivery and for the other section only.
                    // The pickup and sop sections skip this step.
                    parseBigGoodsJson(jd,jdObj);
                    // Storing the section last means a half-built JdShipment is never seen if an
                    // earlier step throws.
                    setJdShipment(jdObj);
                }

                /** 自提的解析 */
                JSONObject pickShipment = shipmentTypes.optJSONObject("pickShipment");
                if (pickShipment != null) {
                    // This local instance shadows the field and replaces it only at
                    // setSelfPickShipment below.
                    SelfPickShipment selfPickShipment = new SelfPickShipment();
                    selfPickShipment.setId(pickShipment.optInt("id"));
                    selfPickShipment.setSelected(pickShipment.optBoolean("selected"));
                    selfPickShipment.setDescription(pickShipment.optString("description"));
                    selfPickShipment.setName(pickShipment.optString("name"));
                    selfPickShipment.setAvailable(pickShipment.optBoolean("available"));
                    selfPickShipment.setCodDate(pickShipment.optString("codDate"));
                    // Read as a long so it can be compared with each site id in the loop.
                    selfPickShipment.setPickId(pickShipment.optLong("pickId"));
                    selfPickShipment.setShowBanDateTip(pickShipment.optString("showBanDateTip"));
                    selfPickShipment.setLatitude(pickShipment.optString("latitude"));
                    selfPickShipment.setLongitude(pickShipment.optString("longitude"));
                    selfPickShipment.setPickSiteHelpMessage(pickShipment.optString("pickSiteHelpMessage"));
                    // Here promise211 is a plain string, unlike the Promise211 object on home
                    // delivery.
                    selfPickShipment.setPromise211(pickShipment.optString("promise211"));

                    JSONArray pickSitesJsonArray = pickShipment.optJSONArray("pickSites");
                    JSONArray pickDatesJsonArray = pickShipment.optJSONArray("pickDates");


                    // Each non-null site goes into the full list and into exactly one of the
                    // available or disabled lists. The full list is then reordered by sortList.
                    if (pickSitesJsonArray != null&&pickSitesJsonArray.length() > 0) {
                        ArrayList<PickSite> pickSitesList = new ArrayList<PickSite>();

                        ArrayList<PickSite> allPickSitesList = new ArrayList<PickSite>();
                        ArrayList<PickSite> disablePickSitesList = new ArrayList<PickSite>();
                        for (int i = 0; i < pickSitesJsonArray.length(); i++) {
                            JSONObject obj = pickSitesJsonArray.optJSONObject(i);
                            if (obj != null){
                                // Each site is bound separately from its own JSON text, and the
                                // availability split reads the bound object.
                                PickSite pickSite = JDJSON.parseObject(obj.toString(), PickSite.class);

                                allPickSitesList.add(pickSite);

                                if(pickSite.isAvailable()){
                                    pickSitesList.add(pickSite);
                                }else{
                                    disablePickSitesList.add(pickSite);
                                }

                                // When several sites match pickId, the last match supplies the
                                // name and address. If both ids are missing, both sides read 0, so
                                // a site without an id matches.
                                if (obj.optLong("id") == pickShipment.optLong("pickId")) {
                                    selfPickShipment.setPickSite(obj.optString("name"));
                                    selfPickShipment.setPickSiteAddress(obj.optString("address"));
                                }
                            }
                        }
                        selfPickShipment.setPickSiteList(pickSitesList);
                        selfPickShipment.setAllPickSiteList(sortList(allPickSitesList));
                        selfPickShipment.setDisablePickSiteList(disablePickSitesList);

                    }
                    if (pickDatesJsonArray != null&& pickDatesJsonArray.length() > 0) {
                        // The dates are bound as a whole array and stored as returned, with no
                        // filtering.
                        List<PickDates> pickDatesList = JDJSON.parseArray(pickDatesJsonArray.toString(), PickDates.class);
                        selfPickShipment.setPickDateList(pickDatesList);

                    }
                    // Runs after the sites, so a failure while binding a site skips the sku list
                    // and leaves the whole pickup section unset.
                    parseSkuList(pickShipment,selfPickShipment);

                    setSelfPickShipment(selfPickShipment);

                }

                /** 其他的解析-邮局汇款 */
                JSONObject other = shipmentTypes.optJSONObject("otherShipment");
                if (other != null) {

                    // The whole object is bound first. The sku list and big-item fields are then
                    // set explicitly from the same JSON.
                    OtherShipment otherObj = JDJSON.parseObject(other.toString(), OtherShipment.class);

                    parseSkuList(other,otherObj);
                    parseBigGoodsJson(other,otherObj);
                    setOtherShipment(otherObj);
                }

                /** sopother的解析 */
                JSONObject sopother = shipmentTypes.optJSONObject("sopOtherShipment");
                if (sopother != null) {
                    // Bound like the other section, but only the sku list is added afterwards.
                    SopOtherShipment sopotherShipment = JDJSON.parseObject(sopother.toString(), SopOtherShipment.class);

                    parseSkuList(sopother,sopotherShipment);
                    setSopOtherShipment(sopotherShipment);
                }
                JSONObject lspShipmentObject = shipmentTypes.optJSONObject("lspShipmentOneHourSkuInfo");
                if (lspShipmentObject != null) {
                    LspShipmentOneHourSkuInfo lspShipmentOneHourSkuInfo = new LspShipmentOneHourSkuInfo();
                    // Delegates all field reading to the section's own parser.
                    lspShipmentOneHourSkuInfo.parser(lspShipmentObject);
                    setLspShipmentOneHourSkuInfo(lspShipmentOneHourSkuInfo);
                }
            }catch (Exception e){
                // The exception is only printed, not rethrown, so callers cannot tell that a
                // section was skipped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new list with used sites first, then the others, each group in ascending
     * getDistanceNum order, and null entries dropped. Sites A (used, 5), B (unused, 1) and C
     * (used, 2) come out as C, A, B. A null or empty input gives an empty list.
     */
    private ArrayList<PickSite> sortList(ArrayList<PickSite> allPickSitesList) {

        ArrayList<PickSite> sites = new ArrayList<PickSite>();
       if (allPickSitesList != null && allPickSitesList.size() != 0) {
           List<PickSite> usedSites = new ArrayList<PickSite>();
           sites.clear();
           usedSites.clear();
           for (int i = 0; i < allPickSitesList.size(); i++) {
               PickSite pickItem = allPickSitesList.get(i);
               if (pickItem != null) {
                   if (pickItem.isUsed()) {
                       usedSites.add(pickItem);
                   } else {
                       sites.add(pickItem);
                   }
               }
           }

           if (usedSites.size() > 0) {
               // Collections.sort is stable, so sites with equal distance keep the order they had
               // in the JSON.
               Collections.sort(usedSites, new Comparator<PickSite>() {
                   @Override
                   public int compare(PickSite pickSite1, PickSite pickSite2) {
                       return pickSite1.getDistanceNum().compareTo(pickSite2.getDistanceNum());
                   }
               });
           }

           if (sites.size() > 0) {
               Collections.sort(sites, new Comparator<PickSite>() {

                   public int compare(PickSite pickSite1, PickSite pickSite2) {
                       return pickSite1.getDistanceNum().compareTo(pickSite2.getDistanceNum());
                   }
               });
           }
           // The unused sites are appended after the used ones, and the list of used sites becomes
           // the result.
           usedSites.addAll(sites);
           // The cast holds because usedSites was created as an ArrayList.
           sites = (ArrayList<PickSite>) usedSites;
           return sites;
       }

        return sites;
    }


    private void parseBigGoodsJson(JSONObject jsonObject, BaseBigGoodsShipment bigShipment) {

        // Both indexes default to -1 when the key is missing, rather than the 0 that optInt would
        // otherwise give.
        bigShipment.setBigItemShipIndex(jsonObject.optInt("bigItemShipIndex", -1));
        bigShipment.setBigItemInstallIndex(jsonObject.optInt("bigItemInstallIndex", -1));
        JSONArray bigItemInstallDatesList = jsonObject.optJSONArray("bigItemInstallDatesList");
        if (bigItemInstallDatesList != null && bigItemInstallDatesList.length() > 0) {
            List<List<ShipDate>> bigItemInstallDates = new ArrayList<>();
            // Inner arrays that are missing or empty are skipped, so positions shift. An input of
            // [[a],[],[b]] yields two lists, with b's list at index 1.
            for (int i = 0; i < bigItemInstallDatesList.length(); i++) {
                JSONArray dates = bigItemInstallDatesList.optJSONArray(i);
                if (dates != null && dates.length() > 0) {
                    List<ShipDate> shipDates = JDJSON.parseArray(dates.toString(), ShipDate.class);
                    bigItemInstallDates.add(shipDates);
                }
            }
            bigShipment.setBigItemInstallDatesList(bigItemInstallDates);
        }
        // The ship dates are a flat array, unlike the install dates, which are nested.
        JSONArray bigItemShipDates = jsonObject.optJSONArray("bigItemShipDates");
        if (bigItemShipDates != null && bigItemShipDates.length() > 0) {
            List<ShipDate> bigItemShipDatesList = JDJSON.parseArray(bigItemShipDates.toString(), ShipDate.class);
            bigShipment.setBigItemShipDatesList(bigItemShipDatesList);
        }
    }

    private void parseSkuList(JSONObject jsonObject,BaseShipment bshipMent) {
        // Null arguments make this a no-op. The sku list is replaced only when the parsed list is
        // non-empty, so an empty "showSku" keeps any earlier list.
        if(jsonObject != null && bshipMent != null){
            JSONArray showSkuJsonArray = jsonObject.optJSONArray("showSku");
            if(showSkuJsonArray != null && showSkuJsonArray.length() > 0){
                List<SettlementSku> skus = JDJSON.parseArray(showSkuJsonArray.toString(),SettlementSku.class);
                if (skus != null && !skus.isEmpty()) {
                    bshipMent.setSkuList(skus);
                }
            }

        }
    }

    /*配送上门实体类*/
    public static class JdShipment extends BaseBigGoodsShipment{

        //配送不可用文案
        private String message;

        /**
         * Built from the "codeTime" array, not from a key named promise211.
         */
        private Promise211 promise211;

        /**
         * Null when the response has no "promise411" object.
         */
        private Promise411 promise411;

        /**
         * Null when the response has no "promise311" object.
         */
        private Promise311 promise311;

        public String getMessage() {
            // Never returns null; an unset message reads as "".
            return TextUtils.isEmpty(message) ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Promise211 getPromise211() {
            return promise211;
        }

        public void setPromise211(Promise211 promise211) {
            this.promise211 = promise211;
        }

        public Promise411 getPromise411() {
            return promise411;
        }

        public void setPromise411(Promise411 promise411) {
            this.promise411 = promise411;
        }

        public Promise311 getPromise311() {
            return promise311;
        }

        public void setPromise311(Promise311 promise311) {
            this.promise311 = promise311;
        }
    }


    /**
     * Holds the "promise411" option. parseJsonData fills every field, with 0 or false for missing
     * keys, except promiseSendPay, which is set only when non-empty.
     */
    public static class Promise411 implements Serializable {
        private int promiseType;
        private boolean support;
        private boolean selected;
        private boolean grayFlag; //是否可见，true表示可见
        /**
         * Holds a whole number, because it is read with optInt.
         */
        private int carriageMoney;
        private String sendMsg;
        private String promiseMsg;
        private String promiseSendPay;//四一一特殊说明


        public String getPromiseSendPay() {
            return promiseSendPay;
        }

        public void setPromiseSendPay(String promiseSendPay) {
            this.promiseSendPay = promiseSendPay;
        }

        public int getCarriageMoney() {
            return carriageMoney;
        }

        public void setCarriageMoney(int carriageMoney) {
            this.carriageMoney = carriageMoney;
        }

        public String getSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(String sendMsg) {
            this.sendMsg = sendMsg;
        }

        public String getPromiseMsg() {
            return promiseMsg;
        }

        public void setPromiseMsg(String promiseMsg) {
            this.promiseMsg = promiseMsg;
        }

        public int getPromiseType() {
            return promiseType;
        }

        public void setPromiseType(int promiseType) {
            this.promiseType = promiseType;
        }

        public boolean isSupport() {
            return support;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isGrayFlag() {
            return grayFlag;
        }

        public void setGrayFlag(boolean grayFlag) {
            this.grayFlag = grayFlag;
        }


    }

    /**
     * Holds the "codeTime" choices. selected, showText and id are derived during parsing from the
     * entries in dateList.
     */
    public static class Promise211 implements Serializable {

        /**
         * Stays false when no entry in dateList is marked selected.
         */
        private boolean selected;

        /**
         * Copied from the name of the selected entry; null when nothing is selected.
         */
        private String showText;

        private int id;

        /**
         * Holds every parsed entry in response order, including entries that cannot be selected.
         */
        private ArrayList<Proimse211Date> dateList;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ArrayList<Proimse211Date> getDateList() {
            return dateList;
        }

        public void setDateList(ArrayList<Proimse211Date> dateList) {
            this.dateList = dateList;
        }
    }


    /**
     * Returns null unless the setter below has been called, because parseJsonData never fills this
     * list.
     */
    public List<PickDates> getPickSiteTopickDateList() {
        return pickSiteTopickDateList;
    }

    /**
     * Accepts only an ArrayList, although the field and getter use List.
     */
    public void setPickSiteTopickDateList(ArrayList<PickDates> pickSiteTopickDateList) {
        this.pickSiteTopickDateList = pickSiteTopickDateList;
    }
}
