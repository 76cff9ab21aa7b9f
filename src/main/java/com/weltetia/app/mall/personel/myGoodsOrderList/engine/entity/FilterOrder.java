/*
 * Parses order filter groups, each holding a function name and a list of OrderFilterState entries.
 * fromJsonObject reads the name by hand and hands the state array to JDJSON, and fromJsonArray
 * calls it for each element. fastFromJsonArray lets JDJSON map a whole array at once and relies on
 * the field annotation to fill the name.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.TypeToken;
import com.jd.framework.json.anotation.JSONField;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FilterOrder {
    public ArrayList<OrderFilterState> orderStatList;
    // The server spells the key fucntionName.
    @JSONField(name = "fucntionName")
    public String functionName;

    public static FilterOrder fromJsonObject(JSONObjectProxy json) {
        FilterOrder filterOrder = null;

        if (json != null) {
            filterOrder = new FilterOrder();
            filterOrder.functionName = json.optString("fucntionName");
            Type type = new TypeToken<List<OrderFilterState>>() {
            }.getType();
            try {
                // The array is given to JDJSON as text. Any failure is printed and leaves
                // orderStatList null while keeping the name already read.
                filterOrder.orderStatList = (ArrayList) JDJSON.parseObject(String.valueOf(json.optJSONArray("orderStatList")), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filterOrder;
    }

    public static ArrayList<FilterOrder> fromJsonArray(JSONArrayPoxy jsonArray) {
        ArrayList<FilterOrder> orders = null;
        try {
            if (jsonArray != null) {
                orders = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A JSONException stops the loop and returns the partial list; a null array
                    // returns null.
                    orders.add(fromJsonObject(jsonArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }

    public static ArrayList<FilterOrder> fastFromJsonArray(JSONObjectProxy json) {
        ArrayList<FilterOrder> orders = null;
        try {
            if (json != null) {
                Type type = new TypeToken<List<FilterOrder>>() {
                }.getType();
                // Reads only the newAllOrdersFunctionList key, and on any exception the result is
                // null.
                orders = (ArrayList) JDJSON.parseObject(String.valueOf(json.optJSONArray("newAllOrdersFunctionList")), type);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orders;
    }
}
