/*
 * Builds a service-evaluation entry from a JSON object. Order flags and jingBeanIncome are read
 * first, then the shop info and the serviceWareInfoList array, with each element copied into a
 * ServiceWareInfo. toList maps a JSON array to one instance per element.
 */
package com.weltetia.app.mall.coo.comment.entity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class ServiceEvaluate {

    public ArrayList<ServiceWareInfo> serviceWareInfoList;
    public boolean canGoToShop;
    public String venderName;
    public long venderId;
    public boolean isVirualOrder;
    public String orderId;
    /**
     * 京豆奖励
     */
    public String jingBeanIncome;

    public ServiceEvaluate(JSONObjectProxy jsonObjectProxy) {
        // The list is created before any parsing, so it is non-null even when the later reads
        // fail.
        serviceWareInfoList = new ArrayList<ServiceWareInfo>();
        this.isVirualOrder = jsonObjectProxy.optBoolean("isVirualOrder", false);
        this.orderId = jsonObjectProxy.optString("orderId");
        //京豆奖励
        this.jingBeanIncome = jsonObjectProxy.optString("jingBeanIncome", "");


        // Shop info and wares share one try block. A JSONException from serviceVenderShopInfo
        // skips the ware list entirely, and one thrown during the ware loop keeps the wares added
        // so far.
        try {
            JSONObjectProxy shopInfoProxy = jsonObjectProxy.getJSONObject("serviceVenderShopInfo");
            this.canGoToShop = shopInfoProxy.optBoolean("canGoToShop", false);
            this.venderName = shopInfoProxy.optString("venderName");
            this.venderId = shopInfoProxy.optLong("venderId");

            JSONArrayPoxy wareInfoListProxy = jsonObjectProxy.getJSONArray("serviceWareInfoList");
            int len = wareInfoListProxy.length();
            for (int i = 0; i < len; i++) {
                JSONObjectProxy itemProxy = wareInfoListProxy.getJSONObject(i);
                ServiceWareInfo wareInfo = new ServiceWareInfo();
                wareInfo.largePicUrl = itemProxy.optString("largePicUrl");
                wareInfo.picUrl = itemProxy.optString("picUrl");
                wareInfo.wareId = itemProxy.optString("wareId");
                wareInfo.wname = itemProxy.optString("wname");
                serviceWareInfoList.add(wareInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static ArrayList<ServiceEvaluate> toList(JSONArrayPoxy jsonArrayPoxy) {
        // A failing element ends the loop and the partial list is returned; the error is logged
        // only when verbose logging is on.
        ArrayList<ServiceEvaluate> list = null;
        try {
            list = new ArrayList<ServiceEvaluate>();
            for (int i = 0; i < jsonArrayPoxy.length(); i++) {
                list.add(new ServiceEvaluate(jsonArrayPoxy.getJSONObject(i)));
            }
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("ServiceEvaluate", "JSONException -->> ", e);
            }
        }
        return list;
    }
}
