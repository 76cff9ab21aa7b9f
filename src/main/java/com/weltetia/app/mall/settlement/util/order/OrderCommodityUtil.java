/*
 * Static helpers that move commodity and freight-insurance data between the order and the list
 * forms the settlement screens use. Conversions to ChangeCommodity and OrderCommodity go through
 * JSON with JDJSON, so fields are matched by name. None of the list-returning helpers returns
 * null.
 */
package com.weltetia.app.mall.settlement.util.order;

import android.content.Context;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.ChangeCommodity;
import com.weltetia.common.entity.FreightRiskList;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.TheFreightRisk;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算页商品列表的转换：无货列表、换货列表、同城换货商品，以及运费险选择写回订单
 */
public class OrderCommodityUtil {

    /** 运费险页返回的选择写回订单：各商家按初始选中状态记为选用或不选用 */
    public static void applyFreightRisk(NewCurrentOrder order, List freightRiskList) {
        if (order == null || freightRiskList == null) {
            return;
        }
        if (order.getFreightRiskInfo() != null) {
            // The list is stored as given, so the risk info and the TheFreightRisks built below
            // describe the same entries.
            order.getFreightRiskInfo().setFreightRiskList(freightRiskList);
        }
        List<TheFreightRisk> risks = new ArrayList<TheFreightRisk>();
        for (Object item : freightRiskList) {
            // Every item must be a FreightRiskList; any other item makes the cast throw
            // ClassCastException.
            FreightRiskList freightRisk = (FreightRiskList) item;
            TheFreightRisk risk = new TheFreightRisk();
            risk.setVenderId(freightRisk.getVenderId());
            risk.setSelected(freightRisk.isInitSelected());
            risks.add(risk);
        }
        order.setTheFreightRisks(risks);
    }

    /** 提交结果里的无货商品，没有时为空列表 */
    public static ArrayList<OrderCommodity> getNoStockData(NewCurrentOrder order) {
        if (order != null && order.getSubmitOrderInfo() != null
                && order.getSubmitOrderInfo().getNoStockOrderCommodityList() != null) {
            return order.getSubmitOrderInfo().getNoStockOrderCommodityList();
        }
        return new ArrayList<OrderCommodity>();
    }

    public static ArrayList<ChangeCommodity> toChangeCommodities(ArrayList<OrderCommodity> commodities) {
        ArrayList<ChangeCommodity> list = new ArrayList<ChangeCommodity>();
        if (commodities != null) {
            for (OrderCommodity commodity : commodities) {
                if (commodity != null) {
                    // Each commodity is written to JSON and parsed back as ChangeCommodity, so
                    // only fields with matching names carry over. Null entries are dropped.
                    list.add(JDJSON.parseObject(JDJSON.toJSONString(commodity), ChangeCommodity.class));
                }
            }
        }
        return list;
    }

    public static ArrayList<OrderCommodity> toOrderCommodities(Context context, JSONArray skus) {
        ArrayList<OrderCommodity> list = new ArrayList<OrderCommodity>();
        if (skus != null) {
            // A null skus array and a null parse result both give an empty list.
            List<OrderCommodity> parsed = JDJSON.parseArray(skus.toString(), OrderCommodity.class);
            if (parsed != null) {
                list.addAll(parsed);
            }
        }
        return list;
    }
}
