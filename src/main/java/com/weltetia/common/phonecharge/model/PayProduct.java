/*
 * Describes a chargeable product parsed from JSON: a type code, a price, an SKU id and a promotion
 * price string. When ChargeUtils can parse the promotion price, that value replaces the listed
 * price.
 */
package com.weltetia.common.phonecharge.model;

import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

public class PayProduct implements Serializable {

    public final static int TYPE_1 = 1;
    public final static String TYPE_1_VALUE = "卡密";
    public final static int TYPE_2 = 2;
    public final static String TYPE_2_VALUE = "直充";

    public int type;
    public long prize;
    public long skuId;
    public String promotionPrice;

    /**
     * 充值类型描述
     */
    public String getTypeValue(){
        // Type codes other than 1 and 2, including the default 0, give an empty description.
        String result = "";
        if (TYPE_1 == type){
            result = TYPE_1_VALUE;
        }else if (TYPE_2 == type){
            result = TYPE_2_VALUE;
        }
        return result;
    }

    public PayProduct() {

    }

    public PayProduct(JSONObjectProxy json) {
        type = json.optInt("type", 0);
        // The JSON key is "price", even though the field is named prize.
        prize = json.optLong("price", 0);
        skuId = json.optLong("skuId", 0);
        promotionPrice = json.optString("promotionPrice", null);
        int intPrize = ChargeUtils.parseAmountToFen(promotionPrice);
        // Only a non-negative result from parseAmountToFen replaces prize. A negative return keeps
        // the "price" value read from JSON.
        if(intPrize >= 0){
            prize = intPrize;
        }
    }
}
