/*
 * Models one labelled line of a presale price step, built from a JSON object, and turns a JSON
 * array into a list of such lines. toList is the usual entry point and calls the constructor once
 * per array element.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;

public class PresellStepItem implements Serializable{

    private static final long serialVersionUID = -1929867968298871218L;
    
    /**
     * 显示名字
     */
    public String label;

    /**
     * 显示值
     */
    public String value;
    
    /**
     * 变化运算符，"-"变化值前面显示"-"
     */
    public String operator;
    
    /**
     * 默认变化值，用于加减运算
     */
    public String valueChange;
    
    /**
     * 构造函数
     * @param jsonObject
     */
    public PresellStepItem(JDJSONObject jsonObject){
        // jsonObject must not be null, since the first optString call would then throw.
        this.label = jsonObject.optString("label");
        this.value = jsonObject.optString("value");
        this.operator = jsonObject.optString("operator");
        this.valueChange = jsonObject.optString("valueChange");
    }
    
    /**
     * Returns null for a null array and an empty list for an empty one. Parsing stops at the first
     * element that fails. For example, in an array of three whose second element cannot be built
     * into an item, the result holds only the first item.
     */
    public static ArrayList<PresellStepItem> toList(JDJSONArray priceDetailJsonArray) {
        if (priceDetailJsonArray == null) {//如果是空值
            return null;
        }
        ArrayList<PresellStepItem> priceItemList = null;
        try {
            priceItemList = new ArrayList<PresellStepItem>();
            //组建array
            int length = priceDetailJsonArray.size();
            for(int index = 0; index < length; index++) {
                PresellStepItem priceItem = new PresellStepItem(priceDetailJsonArray.getJSONObject(index));
                priceItemList.add(priceItem);
            }
        } catch (Exception e) {
            // 出错时返回已解析的部分
            if(OKLog.V) {
                OKLog.v("PriceItem", "JSONException -->> ", e);
            }
        }
        return priceItemList;
    }
    
}
