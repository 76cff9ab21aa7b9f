/*
 * Reports fill-order page analytics and builds the freight summary strings sent with them. The
 * click helpers log their arguments when debug logging is on, then forward to JDMtaUtils with the
 * application context and the fill-order activity's class name as the page. buildFreightString
 * turns the self-run vendor's freight figures into an underscore-joined code string.
 * sendPackStatistics reports ordered items, either one product inline or a cart summary on a new
 * thread via OrderStatisticsTask, and sendOrderExtData sends price, order id and a product tag.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.common.entity.FreightDetail;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FillOrderMtaUtils {
    /**
     * MTA封装
     * onClick页面事件
     */
    public static void onClickEvent(String clickId, String event_param, String page_param) {
        if (Log.D) {
            Log.d("NewFilOrderMtaUtil","onClickEvent clickId-->> "+clickId);
            Log.d("NewFilOrderMtaUtil","onClickEvent event_param-->> "+event_param);
            Log.d("NewFilOrderMtaUtil","onClickEvent page_param-->> "+page_param);
        }
        // Passes the fully qualified class name as the page, while the single-argument and page-id
        // variants pass the simple name.
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), clickId, NewFillOrderActivity.class.getName(), event_param, page_param);
    }
    /**
     * MTA封装
     * onClick页面事件
     */
    public static void onClickEvent(String clickId) {
        if (Log.D) {
            Log.d("NewFilOrderMtaUtil","onClickEvent clickId-->> "+clickId);
        }
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), clickId, NewFillOrderActivity.class.getSimpleName());
    }
    /**
     * MTA封装
     * onClick页面事件（加入自定义pageId）
     */
    public static void onClickEventWithPageId(String clickId,String pageId) {
        if (Log.D) {
            Log.d("NewFilOrderMtaUtil","onClickEvent clickId-->> "+clickId);
            Log.d("NewFilOrderMtaUtil","onClickEvent pageId-->> "+pageId);
        }
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), clickId,NewFillOrderActivity.class.getSimpleName(),pageId);
    }
    /**
     * MTA封装
     * onClick页面事件（加入自定义pageId）
     */
    public static void onClickEventWithPageId(String clickId, String eventParam, String pageParam,String pageId) {
        if (Log.D) {
            Log.d("NewFilOrderMtaUtil","onClickEvent clickId-->> "+clickId);
            Log.d("NewFilOrderMtaUtil","onClickEvent event_param-->> "+eventParam);
            Log.d("NewFilOrderMtaUtil","onClickEvent page_param-->> "+pageParam);
            Log.d("NewFilOrderMtaUtil","onClickEvent page_id-->> "+pageId);
        }
        // Sent through sendCommonData with event type "onClick" and empty strings in the remaining
        // positions, so the page id travels with both params.
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), clickId, eventParam, "onClick", NewFillOrderActivity.class.getSimpleName(),pageParam,"","",pageId,"");
    }
    /**
     * MTA封装
     * onClick页面事件
     */
    public static void onClickEvent(String clickId, String value) {
        if (Log.D) {
            Log.d("NewFilOrderMtaUtil","onClickEvent clickId-->> "+clickId);
            Log.d("NewFilOrderMtaUtil","onClickEvent value-->> "+value);
        }
        // The extra value goes in the position after the page name, and no page param is passed.
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), clickId, NewFillOrderActivity.class.getName(), value);
    }

    /**
     * Same as buildFreightString without the two to-freight fields, so the result has five fields.
     */
    public  static  String getFreightSummary(ArrayList<YunFeiDetail> yunfeiList){
        return buildFreightString(yunfeiList,false);
    }

    /**
     * 字段依次为 自营运费 基础生鲜运费 基础其它运费 虚重生鲜运费 虚重其它运费，showToFreight时追加 加to 加收to
     * 每个字段为"1-金额"(金额大于0)或"0-金额"，以"_"分隔
     */
    public static String buildFreightString(ArrayList<YunFeiDetail> yunfeiList,boolean showToFreight){
        // Used when no entry with venderId "0" carries a freight detail: five zero fields, or
        // seven with showToFreight. Defaults read "0-0", while computed fields print the double,
        // e.g. "0-0.0".
        String freightStatistics = "0-0_" + "0-0_" + "0-0_" +
                "0-0_" + "0-0" + (showToFreight ? "_0-0_" + "0-0" : "");
        if (yunfeiList != null) {
            int size = yunfeiList.size();
            // Every entry is checked, and if several have venderId "0" and a freight detail, the
            // last one's values replace the earlier string.
            for (int i = 0; i < size; i++) {
                YunFeiDetail yunFeiDetail = yunfeiList.get(i);
                String venderId = yunFeiDetail.venderId;
                FreightDetail freight = yunFeiDetail.freightDetail;
                if (venderId.equals("0")) {
                    if (freight != null) {
                        double freightSelf = yunFeiDetail.selfTotalFreight;
                        // Flag 1 means a positive amount, and zero or negative amounts get flag 0
                        // but keep their value. Example: selfTotalFreight 6.0 with every other
                        // amount 0 gives "1-6.0_0-0.0_0-0.0_0-0.0_0-0.0".
                        String freightSelfStr = freightSelf > 0 ? "1-" + freightSelf : "0-" + freightSelf;

                        double freightBase = freight.baseFreightFresh;
                        String freightBaseStr = freightBase > 0 ? "1-" + freightBase : "0-" + freightBase;

                        double freightBaseOther = freight.baseFreightOther;
                        String freightBaseOtherStr = freightBaseOther > 0 ? "1-" + freightBaseOther : "0-" + freightBaseOther;

                        double freightXuzhong = freight.xuzhongFreightFresh;
                        String freightXuzhongStr = freightXuzhong > 0 ? "1-" + freightXuzhong : "0-" + freightXuzhong;

                        double freightXuzhongOther = freight.xuzhongFreightOther;
                        String freightXuzhongOtherStr = freightXuzhongOther > 0 ? "1-" + freightXuzhongOther : "0-" + freightXuzhongOther;
                        // The self field comes from the vendor entry itself, and the other four
                        // come from its FreightDetail.
                        freightStatistics = freightSelfStr + "_" + freightBaseStr + "_" + freightBaseOtherStr + "_" + freightXuzhongStr + "_" + freightXuzhongOtherStr;

                        if (showToFreight) {
                            double freightJzd = freight.freightJZD;
                            String freightJzdStr = freightJzd > 0 ? "1-" + freightJzd : "0-" + freightJzd;
                            double freightJsd = freight.freightJSD;
                            String freightJsdStr = freightJsd > 0 ? "1-" + freightJsd : "0-" + freightJsd;
                            // Appended only on the computed path, because the default string
                            // already carries its two extra zero fields.
                            freightStatistics += "_" + freightJzdStr + "_" + freightJsdStr;
                        }
                    }
                }
            }
        }
        return freightStatistics;
    }

    /**
     * 打包统计
     */
    public static void sendPackStatistics(NewCurrentOrder currentOrder, SubmitOrderProductInfo commoditySummary, String eventId, String eventParam) {
        // Without a cart summary, the single product of currentOrder is reported inline, with its
        // ware number as the count and the easy-buy flag set to true.
        if (commoditySummary == null) {
            if (currentOrder != null) {
                String skuId = currentOrder.getWareId();
                int num = currentOrder.getWareNum();
                // An empty ware id sends nothing and leaves the cache untouched.
                if (!TextUtils.isEmpty(skuId)) {
                    JDMtaUtils.sendOrderDatas(JdSdk.getInstance().getApplicationContext(), eventId, eventParam, "s_" + skuId, "" + num, true, "");
                    // Drops the cached entry under the same "s_" key that was just reported.
                    JDMtaCacheTable.delete("s_" + skuId);
                }
            }
        } else {
            // A cart summary is reported on a new thread for each call, and this method returns at
            // once; errors there are caught inside the task.
            new Thread(new OrderStatisticsTask(commoditySummary, eventId, eventParam)).start();
        }
    }
    /**
     * 上传下单的mta数据
     */
    public static void sendOrderExtData(NewCurrentOrder currentOrder,SubmitOrderInfo orderInfo){
        // Any failure, such as a null argument, is caught here and printed only under debug
        // logging, so nothing reaches the caller.
        try {
            HashMap<String, String> mtaParam = new HashMap<String, String>();
            mtaParam.put("factPrice",orderInfo.getFactPrice()+"");
            mtaParam.put("orderId",orderInfo.orderId+"");
            JSONObject json = new JSONObject();
            try {
                // The open-app check takes precedence over the international check, and when
                // neither holds the tag is empty.
                if (currentOrder.getIsOpenApp())
                    json.put("sku_tag", "0001000000000000");
                else if (currentOrder.getIsInternational())//国际商品
                    json.put("sku_tag", "0100000000000000");
                else
                    json.put("sku_tag", "");
            } catch (JSONException e) {
                // A JSON failure is caught here so that the price and order id are still sent.
                e.printStackTrace();
            }
            mtaParam.put("ord_ext",json.toString()+"");
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), mtaParam);
        }catch (Exception e){
            if(Log.D){
                e.printStackTrace();
            }
        }

    }
}
