/*
 * Turns the settlement page's delivery-options JSON into typed objects. parseJsonData reads a few
 * top-level values, then walks the shipmentTypesInfo object and builds one shipment object for
 * each delivery option it finds, plus optional corner-mark styles. Some options are bound
 * wholesale by JDJSON.parseObject and others are filled field by field. Each option then gets its
 * showSku list from parseSkuList and its button and click data from parseShipmentTypeDesc.
 * Self-pickup options go through parseSelfShipment, which splits pickup sites into lists and
 * orders one of them with sortList. The outer getters return whatever the last parse or setter
 * stored.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.settlement.ElementNameMap;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.global.JdAndOtherShipment;
import com.weltetia.common.unification.i18n.UnI18NUtils;
import com.weltetia.common.utils.JsonHelper;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 结算页新配送方式ftcheckorder 对应的json返回 JsonObject
 */
public class DeliveryInfoNew extends NotifyMessage {

    /**
     * Log tag used by the catch block in parseJsonData and by Promise411.getPromiseSendPay, which
     * can read it because a nested static class can see the outer class's private statics.
     */
    private static final String TAG = "DeliveryInfoNew";

    //需要下单后刷新
    public boolean needRefresh;
    /**
     * Set only when the response carries a shipmentTypesInfo object; otherwise it keeps its
     * previous value.
     */
    public boolean isSupportBigItemJZD;
    /**
     * Read at the top level, outside the try block, so it is set even when shipment parsing later
     * fails.
     */
    public String imageDomain;
    /**
     * Filled only when the response has an elementNameMap object; otherwise it keeps its previous
     * value, which is null on a fresh instance.
     */
    public ElementNameMap elementNameMap;

    /**
     * 标栏文字
     * 尤其针对 不同配送方式区域刷新时点击标签区域
     * 仍然显示原有标签文字
     */
    public DeliveryTimeTabTips tabsMsgMap;

    /**
     * Each shipment field below is written through its setter from parseJsonData and is left alone
     * when its key is absent. parseJsonData clears none of them first, so reusing an instance
     * keeps earlier options for keys that the new response omits.
     */
    private JdShipment jdShipment;
    //上门送货
    private GsdShipment gsdShipment;
    //东家送货
    private CarDeliverShipment carDeliverShipment;
    //JDHonor运输
    private JdShipment jdHonorShipment;
    //自提
    private SelfPickShipment pickShipment;
    //sop自提
    private SelfPickShipment sopPickShipment;
    //其他快递
    private OtherShipment otherShipment;
    //JD&其他快递
    private JdAndOtherShipment jdAndOtherShipment;
    //sop商POP &其他快递
    private SopJdAndOtherShipment sopJdAndOtherShipment;
    //sop商POP
    private SopJdShipment sopJdShipment;
    //sop快递
    private SopOtherShipment sopOtherShipment;

    /**
     * Corner-mark styles, one for each delivery option. Each is set only when parseMarkObject gets
     * a non-null JSON object, so a missing mark leaves the field as it was.
     */
    private MarkObject carDeliveryMark, smallJZDMark, bigItemJZDMark, smallGSDMark, jdHonorMark;
    /**
     * Like imageDomain, this is read at the top level outside the try block, so it is set even if
     * shipment parsing fails.
     */
    public boolean isGuideOpen = false;
    public boolean isSupportMidSmallJZD;
    public String sopPickUpdateMsg;
    /**
     * Set only when shipmentTypesInfo carries a regularBuypromiseMsg array, which
     * JsonHelper.toList converts to a list.
     */
    public List<String> regularBuypromiseMsg;

    /**
     * Entry point that fills this object from one response. Top-level values are read first and
     * are not guarded, so an exception there reaches the caller. Everything under
     * shipmentTypesInfo runs in one try block, so a failure part-way is logged, the options parsed
     * before it stay set, and those after it are not touched.
     */
    @Override
    public void parseJsonData(JDJSONObject jsonObject) {
        imageDomain = jsonObject.optString("imageDomain");

        // 消息通知层
        JDJSONObject notifyInfos = jsonObject.optJSONObject("notifyInfos");
        if (notifyInfos != null) {
            // Round-trips through a string so that JDJSON can bind the object into NotifyInfos.
            // The result goes into the inherited notifyInfos field.
            this.notifyInfos = JDJSON.parseObject(notifyInfos.toString(), NotifyInfos.class);
        }

        // Json中字段名别名替换
        JDJSONObject elementNameMap = jsonObject.optJSONObject("elementNameMap");
        if (elementNameMap != null) {
            this.elementNameMap = JDJSON.parseObject(elementNameMap.toString(), ElementNameMap.class);
        }

        JDJSONObject tabsMsgMapJson = jsonObject.optJSONObject("tabsMsgMap");
        if (tabsMsgMapJson != null) {
            this.tabsMsgMap = JDJSON.parseObject(tabsMsgMapJson.toString(), DeliveryTimeTabTips.class);
        }
        this.isGuideOpen = jsonObject.optBoolean("isGuideOpen");
        this.sopPickUpdateMsg = jsonObject.optString("sopPickUpdateMsg");
        JDJSONObject shipmentTypesInfo = jsonObject.optJSONObject("shipmentTypesInfo");
        // Without shipmentTypesInfo, none of the flags, shipments or marks below is written.
        if (shipmentTypesInfo != null) {
            try {
                this.needRefresh = shipmentTypesInfo.optBoolean("needRefresh");
                this.isSupportBigItemJZD = shipmentTypesInfo.optBoolean("isSupportBigItemJZD");
                this.isSupportMidSmallJZD = shipmentTypesInfo.optBoolean("isSupportMidSmallJZD");
                JDJSONArray regularBuypromiseMsgArray = shipmentTypesInfo.optJSONArray("regularBuypromiseMsg");
                if (regularBuypromiseMsgArray != null){
                    // A missing array leaves regularBuypromiseMsg unchanged rather than setting it
                    // to an empty list.
                    this.regularBuypromiseMsg = JsonHelper.toList(regularBuypromiseMsgArray);
                }
                //京东配送
                JDJSONObject jdShipment = shipmentTypesInfo.optJSONObject("jdShipment");
                if (jdShipment != null) {
                    // jdShipment is built by hand from six scalar keys instead of being bound by
                    // parseObject. The nested bigItemPromise and midSmallPromise objects are bound
                    // separately and only when present, so their getters return null otherwise.
                    JdShipment option = new JdShipment();
                    option.id = jdShipment.optInt("id");//1
                    option.selected =  jdShipment.optBoolean("selected");//true
                    option.description =  jdShipment.optString("description");//描述
                    option.name = jdShipment.optString("name");//昌平区上门配送
                    option.available = jdShipment.optBoolean("available");//上门服务页面是否可以点击
                    option.message = jdShipment.optString("message");//不可用时提示文字
                    // parseSkuList accepts a missing or empty showSku array and leaves the
                    // option's list untouched in that case.
                    parseSkuList(jdShipment, option);

                    if (jdShipment.optJSONObject("bigItemPromise") != null) {
                        BigItemPromise bigItemPromise = JDJSON.parseObject(jdShipment.optJSONObject("bigItemPromise").toString(), BigItemPromise.class);
                        option.setBigItemPromise(bigItemPromise);
                    }
                    if (jdShipment.optJSONObject("midSmallPromise") != null) {
                        MidSmallPromise midSmallPromise = JDJSON.parseObject(jdShipment.optJSONObject("midSmallPromise").toString(), MidSmallPromise.class);
                        option.setMidSmallPromise(midSmallPromise);
                    }
                    // parseShipmentTypeDesc never returns null, so shipmentTypeDesc is always
                    // non-null on an option built here, even when the JSON has none of the
                    // description keys.
                    option.shipmentTypeDesc = parseShipmentTypeDesc(jdShipment);
                    this.setJdShipment(option);
                }
                //上门送货
                JDJSONObject gsdShipment = shipmentTypesInfo.optJSONObject("gsdShipment");
                if (gsdShipment != null) {
                    // Bound wholesale, after which shipmentTypeDesc is rebuilt by hand,
                    // overwriting any value that binding produced.
                    GsdShipment gsdOption = JDJSON.parseObject(gsdShipment.toString(), GsdShipment.class);
                    gsdOption.shipmentTypeDesc = parseShipmentTypeDesc(gsdShipment);
                    this.setGsdShipment(gsdOption);
                }
                //东家送货
                JDJSONObject carDeliverShipment = shipmentTypesInfo.optJSONObject("carDeliverShipment");
                if (carDeliverShipment != null) {
                    CarDeliverShipment carDeliver = JDJSON.parseObject(carDeliverShipment.toString(), CarDeliverShipment.class);
                    carDeliver.shipmentTypeDesc = parseShipmentTypeDesc(carDeliverShipment);
                    this.setCarDeliverShipment(carDeliver);
                }
                //JDHonor运输
                JDJSONObject jdHonorShipment = shipmentTypesInfo.optJSONObject("jdHonorShipment");
                if (jdHonorShipment != null) {
                    // Built exactly like jdShipment, reading the same keys from jdHonorShipment,
                    // and stored in its own field.
                    JdShipment option = new JdShipment();
                    option.id = jdHonorShipment.optInt("id");//1
                    option.selected =  jdHonorShipment.optBoolean("selected");//true
                    option.description =  jdHonorShipment.optString("description");//描述
                    option.name = jdHonorShipment.optString("name");//昌平区上门配送
                    option.available = jdHonorShipment.optBoolean("available");//上门服务页面是否可以点击
                    option.message = jdHonorShipment.optString("message");//不可用时提示文字
                    parseSkuList(jdHonorShipment, option);

                    if (jdHonorShipment.optJSONObject("bigItemPromise") != null) {
                        BigItemPromise bigItemPromise = JDJSON.parseObject(jdHonorShipment.optJSONObject("bigItemPromise").toString(), BigItemPromise.class);
                        option.setBigItemPromise(bigItemPromise);
                    }
                    if (jdHonorShipment.optJSONObject("midSmallPromise") != null) {
                        MidSmallPromise midSmallPromise = JDJSON.parseObject(jdHonorShipment.optJSONObject("midSmallPromise").toString(), MidSmallPromise.class);
                        option.setMidSmallPromise(midSmallPromise);
                    }
                    option.shipmentTypeDesc = parseShipmentTypeDesc(jdHonorShipment);
                    this.setJdHonorShipment(option);
                }
                //自提
                JDJSONObject selfShipment = shipmentTypesInfo.optJSONObject("pickShipment");
                if (selfShipment != null) {
                    // A pickShipment takes priority, because the sopPickShipment block below runs
                    // only while this field is null.
                    this.setPickShipment(parseSelfShipment(selfShipment));
                }
                //sop自提
                if (this.pickShipment == null) {
                    // Because the check reads the field, a pickShipment left over from an earlier
                    // parse on the same instance also stops sopPickShipment from being read.
                    // getSelfShipment applies the same priority.
                    JDJSONObject sopPickShipment = shipmentTypesInfo.optJSONObject("sopPickShipment");
                    if (sopPickShipment != null) {
                        this.setSopPickShipment(parseSelfShipment(sopPickShipment));
                    }
                }
                //其他快递
                JDJSONObject otherShipmentShipment = shipmentTypesInfo.optJSONObject("otherShipment");
                if (otherShipmentShipment != null) {
                    OtherShipment other = JDJSON.parseObject(otherShipmentShipment.toString(), OtherShipment.class);
                    other.shipmentTypeDesc = parseShipmentTypeDesc(otherShipmentShipment);
                    this.setOtherShipment(other);
                }
                //JD&其他快递
                if (UnI18NUtils.isGlobalApp()) {
                    // jdAndOtherShipment is read only when UnI18NUtils.isGlobalApp() returns true;
                    // otherwise the key is ignored even if present.
                    JDJSONObject jdAndOtherShipment = shipmentTypesInfo.optJSONObject("jdAndOtherShipment");
                    if (jdAndOtherShipment != null) {
                        JdAndOtherShipment jdOther = JDJSON.parseObject(jdAndOtherShipment.toString(), JdAndOtherShipment.class);
                        parseSkuList(jdAndOtherShipment, jdOther);
                        jdOther.shipmentTypeDesc = parseShipmentTypeDesc(jdAndOtherShipment);
                        this.setJdAndOtherShipment(jdOther);
                    }
                }
                //sop商POP &其他快递
                JDJSONObject sopJdAndOtherShipment = shipmentTypesInfo.optJSONObject("sopJdAndOtherShipment");
                if (sopJdAndOtherShipment != null) {
                    // The three sop options are bound by JDJSON, and then each nested info object
                    // is run through parseShipmentTypeDesc. A missing nested object still yields
                    // an empty ShipmentTypeDesc, not null.
                    SopJdAndOtherShipment sopJdOther = JDJSON.parseObject(sopJdAndOtherShipment.toString(), SopJdAndOtherShipment.class);
                    parseSkuList(sopJdAndOtherShipment, sopJdOther);
                    JDJSONObject sopJdInfos = sopJdAndOtherShipment.optJSONObject("sopJdInfos");
                    JDJSONObject sopOtherInfos = sopJdAndOtherShipment.optJSONObject("sopOtherInfos");
                    JDJSONObject venderPickInfos = sopJdAndOtherShipment.optJSONObject("venderPickInfos");
                    sopJdOther.sopJdInfos = parseShipmentTypeDesc(sopJdInfos);
                    sopJdOther.sopOtherInfos = parseShipmentTypeDesc(sopOtherInfos);
                    sopJdOther.venderPickInfos = parseShipmentTypeDesc(venderPickInfos);
                    this.setSopJdAndOtherShipment(sopJdOther);
                }
                //sop商POP
                JDJSONObject sopJdShipment = shipmentTypesInfo.optJSONObject("sopJdShipment");
                if (sopJdShipment != null) {
                    // Same pattern as sopJdAndOtherShipment, but without sopOtherInfos.
                    SopJdShipment sopJd = JDJSON.parseObject(sopJdShipment.toString(), SopJdShipment.class);
                    parseSkuList(sopJdShipment, sopJd);
                    JDJSONObject sopJdInfos = sopJdShipment.optJSONObject("sopJdInfos");
                    JDJSONObject venderPickInfos = sopJdShipment.optJSONObject("venderPickInfos");
                    sopJd.sopJdInfos = parseShipmentTypeDesc(sopJdInfos);
                    sopJd.venderPickInfos = parseShipmentTypeDesc(venderPickInfos);
                    this.setSopJdShipment(sopJd);
                }
                //sop快递
                JDJSONObject sopOtherShipment = shipmentTypesInfo.optJSONObject("sopOtherShipment");
                if (sopOtherShipment != null) {
                    // Same pattern again, but without sopJdInfos.
                    SopOtherShipment sopOther = JDJSON.parseObject(sopOtherShipment.toString(), SopOtherShipment.class);
                    parseSkuList(sopOtherShipment, sopOther);
                    JDJSONObject sopOtherInfos = sopOtherShipment.optJSONObject("sopOtherInfos");
                    JDJSONObject venderPickInfos = sopOtherShipment.optJSONObject("venderPickInfos");
                    sopOther.sopOtherInfos = parseShipmentTypeDesc(sopOtherInfos);
                    sopOther.venderPickInfos = parseShipmentTypeDesc(venderPickInfos);
                    this.setSopOtherShipment(sopOther);
                }
                //角标
                MarkObject smallJZDMark = parseMarkObject(shipmentTypesInfo.optJSONObject("smallJZDMark"));
                if (smallJZDMark != null){
                    this.setSmallJZDMark(smallJZDMark);
                }
                MarkObject bigItemJZDMark = parseMarkObject(shipmentTypesInfo.optJSONObject("bigItemJZDMark"));
                if (bigItemJZDMark != null){
                    this.setBigItemJZDMark(bigItemJZDMark);
                }
                MarkObject smallGSDMark = parseMarkObject(shipmentTypesInfo.optJSONObject("smallGSDMark"));
                if (smallGSDMark != null){
                    this.setSmallGSDMark(smallGSDMark);
                }
                MarkObject carDeliveryMark = parseMarkObject(shipmentTypesInfo.optJSONObject("carDeliveryMark"));
                if (carDeliveryMark != null){
                    this.setCarDeliveryMark(carDeliveryMark);
                }
                MarkObject jdHouorMark = parseMarkObject(shipmentTypesInfo.optJSONObject("jdHonorMark"));
                if (jdHouorMark != null){
                    this.setJdHonorMark(jdHouorMark);
                }
            } catch (Exception e) {
                // The exception is logged and not rethrown, so parseJsonData returns normally with
                // whatever had been parsed up to the failing step.
                OKLog.e(TAG, e);
            }
        }
    }

    /**
     * Builds a SelfPickShipment from either the pickShipment or the sopPickShipment JSON. Scalar
     * values are copied one by one. Each pickup site is bound to PickSite and placed into three
     * lists, and the site whose id equals the outer pickId supplies the pickSite name and the
     * pickSiteAddress shown to the user.
     */
    private SelfPickShipment parseSelfShipment(JDJSONObject selfShipment) {
        SelfPickShipment self = new SelfPickShipment();
        self.id = selfShipment.optInt("id");//4
        self.selected = selfShipment.optBoolean("selected");//false
        self.description = selfShipment.optString("description");//描述
        self.name = selfShipment.optString("name");//京东自提
        self.available = selfShipment.optBoolean("available");//可以点击
        self.codDate = selfShipment.optString("codDate");
        self.pickId = selfShipment.optLong("pickId");
        self.showBanDateTip = selfShipment.optString("showBanDateTip");
        self.latitude = selfShipment.optString("latitude");
        self.longitude = selfShipment.optString("longitude");
        self.pickSiteHelpMessage = selfShipment.optString("pickSiteHelpMessage");
        self.promise211 = selfShipment.optString("promise211");

        JDJSONArray pickSitesArr = selfShipment.optJSONArray("pickSites");
        JDJSONArray pickDatesArr = selfShipment.optJSONArray("pickDates");
        // The three site lists are set only for a non-empty pickSites array; otherwise their
        // setters are never called.
        if (pickSitesArr != null && !pickSitesArr.isEmpty()) {
            ArrayList<PickSite> pickSiteList = new ArrayList<PickSite>();
            ArrayList<PickSite> allPickSiteList = new ArrayList<PickSite>();
            ArrayList<PickSite> disablePickSiteList = new ArrayList<PickSite>();
            for (int i = 0, size = pickSitesArr.size(); i < size; i++) {
                JDJSONObject pickSite = pickSitesArr.optJSONObject(i);
                if (pickSite != null) {
                    PickSite ps = JDJSON.parseObject(pickSite.toString(), PickSite.class);
                    allPickSiteList.add(ps);
                    // The split into pickSiteList and disablePickSiteList uses cabinetAvailable,
                    // while sortList later groups allPickSiteList by isUsed instead.
                    if (ps.cabinetAvailable) {
                        pickSiteList.add(ps);
                    } else {
                        disablePickSiteList.add(ps);
                    }

                    // Compares the raw id with pickId from the outer object. If several sites
                    // match, the last one wins; if none match, pickSite and pickSiteAddress are
                    // not set here.
                    long pickId = pickSite.optLong("id");
                    if (pickId == selfShipment.optLong("pickId")) {
                        self.pickSite = pickSite.optString("name");
                        self.pickSiteAddress = pickSite.optString("address");
                    }
                }
            }
            self.setPickSiteList(pickSiteList);
            // Only allPickSiteList goes through sortList; pickSiteList and disablePickSiteList
            // keep the order of the array.
            self.setAllPickSiteList(sortList(allPickSiteList));
            self.setDisablePickSiteList(disablePickSiteList);
        }

        if (pickDatesArr != null && !pickDatesArr.isEmpty()) {
            // The dates are bound in one call, and an empty or missing array leaves the date list
            // unset.
            List<PickDates> pickDateList = JDJSON.parseArray(pickDatesArr.toString(), PickDates.class);
            self.setPickDateList(pickDateList);
        }

        parseSkuList(selfShipment, self);
        self.shipmentTypeDesc = parseShipmentTypeDesc(selfShipment);
        return self;
    }

    /**
     * Attaches the showSku array to a shipment as SettlementSku objects. A null argument, a
     * missing or empty array, or an array that binds to an empty list all return without touching
     * baseShipment, so any earlier showSku stays.
     */
    private void parseSkuList(JDJSONObject shipmentJSONObj, BaseShipment baseShipment) {
        if (shipmentJSONObj == null || baseShipment == null) {
            return;
        }
        JDJSONArray showSku = shipmentJSONObj.optJSONArray("showSku");
        if (showSku != null && !showSku.isEmpty()) {

            List<SettlementSku> skuList = JDJSON.parseArray(showSku.toString(), SettlementSku.class);
            if (skuList != null && !skuList.isEmpty()) {
                baseShipment.setShowSku(skuList);
            }
        }
    }

    /**
     * Copies the six mark style values by hand. It returns null only for null input, which lets
     * callers skip the setter. An empty object still produces a MarkObject that holds the opt*
     * fallback values.
     */
    private MarkObject parseMarkObject(JDJSONObject markInfo){
        MarkObject markObject = null;
        if (markInfo != null){
            markObject = new MarkObject();
            markObject.setBackColor(markInfo.optString("backColor"));
            markObject.setMarkStr(markInfo.optString("markStr"));
            markObject.setMarkStrColor(markInfo.optString("markStrColor"));
            markObject.setTransparency(markInfo.optDouble("transparency"));
            markObject.setHeight(markInfo.optInt("height"));
            markObject.setWidth(markInfo.optInt("width"));
        }
        return markObject;
    }

    //解析clickType、jumpUrl和unAvailableToast等
    private ShipmentTypeDesc parseShipmentTypeDesc(JDJSONObject shipmentJSONObj){
        // Always returns a new object. For null input every field stays null, which is why the sop
        // info fields are never null. For an object without the keys, selectDescriptionList and
        // clickMsgs stay null while the string fields take optString's fallback.
        ShipmentTypeDesc typeDesc = new ShipmentTypeDesc();
        if (shipmentJSONObj != null){
            JDJSONArray descArr = shipmentJSONObj.optJSONArray("selectDescriptionList");
            if (descArr != null){
                typeDesc.selectDescriptionList = JDJSON.parseArray(descArr.toString(),String.class);
            }
            typeDesc.clickType = shipmentJSONObj.optString("clickType");
            typeDesc.jumpUrl = shipmentJSONObj.optString("jumpUrl");
            JDJSONObject clickMsgs = shipmentJSONObj.optJSONObject("clickMsgs");
            if (clickMsgs != null){
                typeDesc.clickMsgs = JDJSON.parseObject(clickMsgs.toString(), ShipmentTypeDescClickMsg.class);
            }
            typeDesc.unAvailableToast = shipmentJSONObj.optString("unAvailableToast");
            typeDesc.buttonIcon = shipmentJSONObj.optString("buttonIcon");
            typeDesc.buttonBubble = shipmentJSONObj.optString("buttonBubble");
        }
        return typeDesc;
    }

    /**
     * 显示列表全部自提站点，分为能提和不能提，能提的在最上面
     */
    private ArrayList<PickSite> sortList(ArrayList<PickSite> allPickSiteList) {
        // Orders all pickup sites for display: sites with isUsed come first by ascending
        // usedTimes, then the rest by ascending getDistanceNum, and null entries are dropped. For
        // example, A (used, 3), B (unused, 2.5), C (used, 1) and D (unused, 0.8) come out as C, A,
        // D, B. Null or empty input returns a fresh empty list.
        ArrayList<PickSite> results = new ArrayList<>();
        if (allPickSiteList == null || allPickSiteList.size() == 0) {
            return results;
        }
        ArrayList<PickSite> available = new ArrayList<>();
        ArrayList<PickSite> unavailable = new ArrayList<>();
        available.clear();
        unavailable.clear();
        for (int i = 0; i < allPickSiteList.size(); i++) {
            PickSite pickSite = allPickSiteList.get(i);
            if (pickSite != null) {
                if (pickSite.isUsed) {
                    available.add(pickSite);
                } else {
                    unavailable.add(pickSite);
                }
            }
        }
        if (available.size() > 0) {
            // Collections.sort is stable, so sites with equal usedTimes keep their input order.
            Collections.sort(available, new Comparator<PickSite>() {
                @Override
                public int compare(PickSite o1, PickSite o2) {
                    return o1.usedTimes - o2.usedTimes;
                }
            });
        }
        if (unavailable.size() > 0) {
            Collections.sort(unavailable, new Comparator<PickSite>() {
                @Override
                public int compare(PickSite o1, PickSite o2) {
                    // Double.compare orders by distance value, and equal distances are ties that
                    // keep their input order.
                    return Double.compare(o1.getDistanceNum(), o2.getDistanceNum());
                }
            });
        }
        // The available list itself becomes the result, with the unavailable sites appended after
        // it.
        available.addAll(unavailable);
        return available;
    }

    /**
     * Reached from parseJsonData only through JDJSON binding of bigItemPromise and
     * midSmallPromise, by way of the CalendarTime lists.
     */
    public static class TimeRangeType implements Serializable{
        public String timeRangName;//"预计当日18:00-20:00送达",
        public int timeRangType;//"timeRangType":0,
    }

    public static class PromiseTagType implements Serializable{
        public boolean isSelected;
        public String promiseTagName;//"promiseTagName":"微笑价",
        public String promiseTagType;//e_cod_sign  标示
    }

    /**
     * One selectable time slot within a CalendarTime day.
     */
    public static class HourMap implements Serializable{
        //时段信息
        public String promiseTimeRange; // "14:00-17:00"//时段
        public int cutOrder; // 90//截单时间
        public int timeRangType; // 0
        public int batchId; // 3
        public String promiseSendPay; // "支付 2 . 0 运费"//时段文字
        public String yunfeiMsg;
        public String yunfeiMsgColor;
        public boolean isCanSelected;
    }

    /**
     * One day of a delivery calendar. hours holds that day's slots and is reached through its
     * accessors, while the other fields are public.
     */
    public static class CalendarTime implements Serializable{
        public String week;//"周五",
        public String dateStr;//"2017-06-23"
        public String date;//"06-23",
        private List<HourMap> hours;

        public boolean selected;//是否选择日期
        public List<TimeRangeType> supportTimeRangTypeList;//送达类型
        public List<PromiseTagType> supportPromiseTagType;//""supportPromiseTagType":"e_cod_sign"标示 需要遍历确认属于哪个类型

        public List<HourMap> getHours() {
            return hours;
        }
        public void setHours(List<HourMap> hours) {
            this.hours = hours;
        }
    }

    /**
     * Schedule data for one big-item option. BigItemPromise uses this same shape for both
     * bigItemBZD and bigItemJZD, and days holds the calendar for each day.
     */
    public static class BigItemCode implements Serializable{
        public int batchId;
        public String carriageMoneyTip;
        public String promiseDate;
        public String promiseName;
        public String promiseSendPay;
        public String promiseTimeRange;
        public boolean selected;
        public boolean support;
        private List<CalendarTime> days;
        public int bigItemPromiseType;  // 1 大件自营，非JD产生大件包裹； 2 大件自营，JD已经产生大件包裹

        public List<CalendarTime> getDays() {
            return days;
        }

        public void setDays(List<CalendarTime> days) {
            this.days = days;
        }

    }

    //311送货上门
    public static class Promise311 implements Serializable{
        /**
         * This shape serves both MidSmallPromise.promise311 and MidSmallPromise.midSmallJZD.
         */
        public int batchId;
        public String carriageMoneyTip;
        public int cutOrder;
        public String promiseDate;
        public int promiseType;//配送类型
        public String promiseName;//311配送文案
        public String promiseSendPay;
        public String promiseTimeRange;
        public String promiseTagType;
        public String show311Text;
        public boolean selected;//选中状态
        public boolean support;//是否支持
        private HashMap<String,String> promiseTimeMap;//时间间隔和限额
        private List<CalendarTime> days;


        public HashMap<String, String> getPromiseTimeMap() {
            return promiseTimeMap;
        }
        public void setPromiseTimeMap(HashMap<String, String> promiseTimeMap) {
            this.promiseTimeMap = promiseTimeMap;
        }
        public List<CalendarTime> getDays() {
            return days;
        }
        public void setDays(List<CalendarTime> days) {
            this.days = days;
        }
    }

    //211 专属服务
    public static class Promise211 implements Serializable{
        /**
         * MidSmallPromise holds these as a list, one entry for each service.
         */
        public int id;
        public boolean canSelected;//可否选中
        public String name;//服务名称
        public boolean selected;  //是否选中标识
    }

    //411 运费险商品签收
    public static class Promise411 implements Serializable{
        /**
         * Besides MidSmallPromise.promise411, this shape is reused for BigItemPromise.bigItemJSD.
         */
        public String promiseMsg;//"青菜"
        public String promiseName;//29C 或者青菜+微笑价
        public String promiseSendPay;//"{"7点和换电池":"4.0"}如果没，则为空"
        public int promiseType;//4
        public boolean selected;
        public boolean support;
        public boolean grayFlag;

        public String carriageMoneyTip; // 500单
        public String bigItemPromiseCodDate; // 货到付款时间2018-01-01
        public String bigItemPromiseSendPay; // [{"早上9-12点":"4.0","下午2-5点":"2.0","立即发货":"6.0"}]
        public String bigItemPromiseSpeedHour; // 4
        public String bigItemPromiseSpeedMark; // 青菜

        /**
         * Parses the promiseSendPay text into an org.json object each time it is called. Null or
         * empty text, or text that is not a JSON object, yields a new empty JSONObject, so the
         * caller never gets null. A parse failure is logged only when OKLog.E is set.
         */
        public JSONObject getPromiseSendPay() {
            if (!TextUtils.isEmpty(promiseSendPay)) {

                try {
                    return new JSONObject(promiseSendPay);
                } catch (Exception e) {
                    if (OKLog.E) OKLog.e(TAG, e);
                }
            }
            return new JSONObject();
        }
    }

    //包含211、311和411
    public static class MidSmallPromise implements Serializable{
        /**
         * Holds the promise data bound from midSmallPromise on jdShipment and jdHonorShipment, and
         * on gsdShipment and carDeliverShipment when binding fills their public fields. Each
         * ShipDate list-of-lists has a separate int index field beside it.
         */
        private Promise311 promise311;
        private List<Promise211> promise211;

        private Promise411 promise411;

        private Promise311 midSmallJZD;
        private int midSmallInstallIndex;
        private List<List<ShipDate>> midSmallInstallDatesList;
        private int midSmallJzdInstallIndex;
        private List<List<ShipDate>> midSmallJzdInstallDatesList;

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

        public Promise311 getMidSmallJZD(){
            return midSmallJZD;
        }
        public void setMidSmallJZD(Promise311 midSmallJZD){
            this.midSmallJZD = midSmallJZD;
        }

        public List<Promise211> getPromise211() {
            return promise211;
        }

        public void setPromise211(List<Promise211> promise211) {
            this.promise211 = promise211;
        }

        public int getMidSmallInstallIndex() {
            return midSmallInstallIndex;
        }

        public void setMidSmallInstallIndex(int midSmallInstallIndex) {
            this.midSmallInstallIndex = midSmallInstallIndex;
        }

        public List<List<ShipDate>> getMidSmallInstallDatesList() {
            return midSmallInstallDatesList;
        }

        public void setMidSmallInstallDatesList(List<List<ShipDate>> midSmallInstallDatesList) {
            this.midSmallInstallDatesList = midSmallInstallDatesList;
        }

        public int getMidSmallJzdInstallIndex() {
            return midSmallJzdInstallIndex;
        }

        public void setMidSmallJzdInstallIndex(int midSmallJzdInstallIndex) {
            this.midSmallJzdInstallIndex = midSmallJzdInstallIndex;
        }

        public List<List<ShipDate>> getMidSmallJzdInstallDatesList() {
            return midSmallJzdInstallDatesList;
        }

        public void setMidSmallJzdInstallDatesList(List<List<ShipDate>> midSmallJzdInstallDatesList) {
            this.midSmallJzdInstallDatesList = midSmallJzdInstallDatesList;
        }
    }

    // PMS大件配送方式部分返回Json数据解析  包含311和合装
    public static class BigItemPromise implements Serializable{
        /**
         * Bound from the bigItemPromise object of jdShipment and jdHonorShipment. It groups two
         * BigItemCode options, one Promise411 option and three ShipDate list-of-lists, each with
         * its own int index.
         */
        private BigItemCode bigItemBZD;
        private BigItemCode bigItemJZD;
        /**
         * Public and with no getter or setter, unlike the other index fields in this class.
         */
        public int bigItemInstallIndex;
        private List<List<ShipDate>> bigItemInstallDatesList;
        private int bigItemJzdInstallIndex;
        private List<List<ShipDate>> bigItemJzdInstallDatesList;
        private List<List<ShipDate>> bigItemJsdInstallDatesList;
        private int bigItemJsdInstallIndex;
        private Promise411 bigItemJSD;
        /**
         * Public, yet also exposed through a getter and a setter.
         */
        public int bigItemOffset;

        public int getBigItemOffset() {
            return bigItemOffset;
        }

        public void setBigItemOffset(int bigItemOffset) {
            this.bigItemOffset = bigItemOffset;
        }


        public List<List<ShipDate>> getBigItemInstallDatesList() {
            return bigItemInstallDatesList;
        }

        public void setBigItemInstallDatesList(List<List<ShipDate>> bigItemInstallDatesList) {
            this.bigItemInstallDatesList = bigItemInstallDatesList;
        }

        public int getBigItemJzdInstallIndex() {
            return bigItemJzdInstallIndex;
        }

        public void setBigItemJzdInstallIndex(int bigItemJzdInstallIndex) {
            this.bigItemJzdInstallIndex = bigItemJzdInstallIndex;
        }

        public List<List<ShipDate>> getBigItemJzdInstallDatesList() {
            return bigItemJzdInstallDatesList;
        }

        public void setBigItemJzdInstallDatesList(List<List<ShipDate>> bigItemJzdInstallDatesList) {
            this.bigItemJzdInstallDatesList = bigItemJzdInstallDatesList;
        }


        public BigItemCode getBigItemBZD() {
            return bigItemBZD;
        }
        public void setBigItemBZD(BigItemCode bigItemBZD) {
            this.bigItemBZD = bigItemBZD;
        }
        public BigItemCode getBigItemJZD() {
            return bigItemJZD;
        }
        public void setBigItemJZD(BigItemCode bigItemJZD) {
            this.bigItemJZD = bigItemJZD;
        }

        public List<List<ShipDate>> getBigItemJsdInstallDatesList() {
            return bigItemJsdInstallDatesList;
        }

        public void setBigItemJsdInstallDatesList(List<List<ShipDate>> bigItemJsdInstallDatesList) {
            this.bigItemJsdInstallDatesList = bigItemJsdInstallDatesList;
        }

        public int getBigItemJsdInstallIndex() {
            return bigItemJsdInstallIndex;
        }

        public void setBigItemJsdInstallIndex(int bigItemJsdInstallIndex) {
            this.bigItemJsdInstallIndex = bigItemJsdInstallIndex;
        }

        public Promise411 getBigItemJSD() {
            return bigItemJSD;
        }

        public void setBigItemJSD(Promise411 bigItemJSD) {
            this.bigItemJSD = bigItemJSD;
        }
    }

    /**
     * Filled by hand in parseMarkObject, not by JDJSON binding, and exposed only through its
     * accessors.
     */
    public static class MarkObject implements Serializable{
        private String backColor;//角标背景底色
        private String markStr;//角标上的文字
        private String markStrColor;//角标上的文字颜色
        private double transparency;//背景透明度  0-100
        private int height;//高度
        private int width;//宽度

        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public String getMarkStr() {
            return markStr;
        }

        public void setMarkStr(String markStr) {
            this.markStr = markStr;
        }

        public double getTransparency() {
            return transparency;
        }

        public void setTransparency(double transparency) {
            this.transparency = transparency;
        }

        public String getMarkStrColor() {
            return markStrColor;
        }

        public void setMarkStrColor(String markStrColor) {
            this.markStrColor = markStrColor;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Title and content lines bound from a shipment's clickMsgs object.
     */
    public static class ShipmentTypeDescClickMsg implements Serializable{
        public String title;
        public List<String> content;
    }

    /**
     * Display and click data for one shipment option, assembled field by field in
     * parseShipmentTypeDesc. The sop options carry several of these, one for each nested info
     * object.
     */
    public static class ShipmentTypeDesc implements Serializable{
        public List<String> selectDescriptionList;
        public String clickType;
        public String jumpUrl;
        public ShipmentTypeDescClickMsg clickMsgs;
        public String unAvailableToast;
        public String buttonIcon;
        public String buttonBubble;
    }

    /**
     * Serves both jdShipment and jdHonorShipment. parseJsonData fills it by hand rather than by
     * binding.
     */
    public static class JdShipment extends BaseShipment {

        public String message;//错误信息

        private BigItemPromise bigItemPromise; // 大件配送信息

        private MidSmallPromise midSmallPromise;
        public ShipmentTypeDesc shipmentTypeDesc;

        public BigItemPromise getBigItemPromise() {
            return bigItemPromise;
        }

        public void setBigItemPromise(BigItemPromise bigItemPromise) {
            this.bigItemPromise = bigItemPromise;
        }

        public MidSmallPromise getMidSmallPromise() {
            return midSmallPromise;
        }

        public void setMidSmallPromise(MidSmallPromise midSmallPromise) {
            this.midSmallPromise = midSmallPromise;
        }
    }


    /**
     * Reaches this object only as CarDeliverShipment.protocolInfo, filled when that shipment is
     * bound.
     */
    public static class ProtocolInfo implements Serializable{
        public String clickStr;
        public String clickStrColor;
        public String protocolMessage;
        public String protocolMessageClickStr;
        public String protocolMessageClickStrColor;
        public String protocolMessageClickUrl;
        public String protocolMessageColor;
        public String protocolOuterMsg;
        public String protocolOuterMsgColor;
        public String protocolRule;
        public String toastMsg;
    }

    public static class CarDeliverMsgMap implements Serializable{
        /**
         * One entry of CarDeliverShipment.carDeliverMsgMap. dialogMsg holds the title and lines
         * used when type selects a dialog.
         */
        public int type;//0弹窗显示   1文案显示    2链接显示
        public String content;
        public String color;
        public String url;
        public DialogMsg dialogMsg;
    }

    public static class DialogMsg implements Serializable{
        public String dialogTitle;
        public List<String> dialogContent;
    }

    /**
     * Bound wholesale by JDJSON, after which parseJsonData replaces shipmentTypeDesc.
     */
    public static class GsdShipment extends BaseShipment{
        public MidSmallPromise midSmallPromise;
        public ShipmentTypeDesc shipmentTypeDesc;
    }

    /**
     * Bound wholesale like GsdShipment, which also fills the message list and protocolInfo.
     * parseJsonData then replaces shipmentTypeDesc.
     */
    public static class CarDeliverShipment extends BaseShipment{
        public MidSmallPromise midSmallPromise;
        public List<CarDeliverMsgMap> carDeliverMsgMap;
        public ProtocolInfo protocolInfo;
        public ShipmentTypeDesc shipmentTypeDesc;
    }

    /**
     * Each getter returns the field as stored: null until parseJsonData or a setter fills it.
     */
    public JdShipment getJdShipment() {
        return jdShipment;
    }

    public void setJdShipment(JdShipment jdShipment) {
        this.jdShipment = jdShipment;
    }

    public GsdShipment getGsdShipment() {
        return gsdShipment;
    }

    public void setGsdShipment(GsdShipment gsdShipment) {
        this.gsdShipment = gsdShipment;
    }

    public CarDeliverShipment getCarDeliverShipment() {
        return carDeliverShipment;
    }

    public void setCarDeliverShipment(CarDeliverShipment carDeliverShipment) {
        this.carDeliverShipment = carDeliverShipment;
    }

    public JdShipment getJdHonorShipment() {
        return jdHonorShipment;
    }

    public void setJdHonorShipment(JdShipment jdHonorShipment) {
        this.jdHonorShipment = jdHonorShipment;
    }

    private SelfPickShipment getPickShipment() {
        return pickShipment;
    }

    public void setPickShipment(SelfPickShipment pickShipment) {
        this.pickShipment = pickShipment;
    }

    private SelfPickShipment getSopPickShipment() {
        return sopPickShipment;
    }

    /**
     * Returns pickShipment if it is set, else sopPickShipment, else null. On each call it stamps
     * isSopSelf on the returned object so the caller can tell which key it came from. This changes
     * the stored object. When both are set, sopPickShipment is neither returned nor flagged.
     */
    public SelfPickShipment getSelfShipment() {
        SelfPickShipment self = null;
        if (pickShipment != null) {
            pickShipment.isSopSelf = false;
            self = pickShipment;
        } else if (sopPickShipment != null) {
            sopPickShipment.isSopSelf = true;
            self = sopPickShipment;
        }
        return self;
    }

    public void setSopPickShipment(SelfPickShipment sopPickShipment) {
        this.sopPickShipment = sopPickShipment;
    }

    public OtherShipment getOtherShipment() {
        return otherShipment;
    }

    public void setOtherShipment(OtherShipment otherShipment) {
        this.otherShipment = otherShipment;
    }

    public JdAndOtherShipment getJdAndOtherShipment() {
        return jdAndOtherShipment;
    }

    public void setJdAndOtherShipment(JdAndOtherShipment jdAndOtherShipment) {
        this.jdAndOtherShipment = jdAndOtherShipment;
    }

    public SopOtherShipment getSopOtherShipment() {
        return sopOtherShipment;
    }

    public SopJdAndOtherShipment getSopJdAndOtherShipment() {
        return sopJdAndOtherShipment;
    }

    public SopJdShipment getSopJdShipment() {
        return sopJdShipment;
    }

    public void setSopJdAndOtherShipment(SopJdAndOtherShipment sopJdAndOtherShipment) {
        this.sopJdAndOtherShipment = sopJdAndOtherShipment;
    }

    public void setSopJdShipment(SopJdShipment sopJdShipment) {
        this.sopJdShipment = sopJdShipment;
    }

    public void setSopOtherShipment(SopOtherShipment sopOtherShipment) {
        this.sopOtherShipment = sopOtherShipment;
    }

    public MarkObject getSmallJZDMark() {
        return smallJZDMark;
    }

    public void setSmallJZDMark(MarkObject smallJZDMark) {
        this.smallJZDMark = smallJZDMark;
    }

    public MarkObject getBigItemJZDMark() {
        return bigItemJZDMark;
    }

    public void setBigItemJZDMark(MarkObject bigItemJZDMark) {
        this.bigItemJZDMark = bigItemJZDMark;
    }

    public MarkObject getSmallGSDMark() {
        return smallGSDMark;
    }

    public void setSmallGSDMark(MarkObject smallGSDMark) {
        this.smallGSDMark = smallGSDMark;
    }

    public MarkObject getCarDeliveryMark(){
        return carDeliveryMark;
    }

    public void setCarDeliveryMark(MarkObject carDeliveryMark){this.carDeliveryMark = carDeliveryMark;}

    public MarkObject getJdHonorMark() {
        return jdHonorMark;
    }

    public void setJdHonorMark(MarkObject jdHonorMark) {
        this.jdHonorMark = jdHonorMark;
    }

    /**
     * Bound wholesale by JDJSON from otherShipment, after which parseJsonData replaces
     * shipmentTypeDesc. bigItemPromise is private and reached through its accessors.
     */
    public static class OtherShipment extends BaseShipment {

        private BigItemPromise bigItemPromise; // 大件配送信息

        public BigItemPromise getBigItemPromise() {
            return bigItemPromise;
        }

        public void setBigItemPromise(BigItemPromise bigItemPromise) {
            this.bigItemPromise = bigItemPromise;
        }
        public ShipmentTypeDesc shipmentTypeDesc;
    }
}
