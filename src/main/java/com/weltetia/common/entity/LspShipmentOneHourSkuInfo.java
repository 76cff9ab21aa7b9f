/*
 * Holds the one-hour delivery choice for a group of items: a selected flag, a delivery method id
 * and the item list, filled in place by parser from an org.json object.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSON;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车秒杀车状态下1小时达
 */
public class LspShipmentOneHourSkuInfo implements Serializable{
    public boolean isSelectOneHour;
    public int id;//配送方式选中返回值 1:普通商品发货   22:次日达 2< id   4:预售发货      8:定时达
    private List<SettlementSku> oneHourSkuList;


    public List<SettlementSku> getOneHourSkuList() {
        return oneHourSkuList;
    }

    public void setOneHourSkuList(List<SettlementSku> oneHourSkuList) {
        this.oneHourSkuList = oneHourSkuList;
    }


    public void parser(JSONObject json)throws JSONException {
        isSelectOneHour = json.optBoolean("isSelectOneHour");
        id=json.optInt("id");
        JSONArray oneHourSkuArray =json.optJSONArray("oneHourSkuList");
        // The list is replaced only when the array is present and non-empty; otherwise the earlier
        // value, null on a fresh object, stays.
        if(oneHourSkuArray!=null && oneHourSkuArray.length()>0){
            setOneHourSkuList(JDJSON.parseArray(oneHourSkuArray.toString(), SettlementSku.class));
        }


    }
}
