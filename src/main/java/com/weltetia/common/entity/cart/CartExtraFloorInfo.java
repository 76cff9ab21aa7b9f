/*
 * Holds one extra cart floor's price string, item count, invalid count and invalid flag read from
 * a JSON object.
 */
package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

public class CartExtraFloorInfo {
    public String price;
    public int num;
    public int invalidNums;
    public boolean isInvalide;

    /**
     * A null JSON object leaves the defaults in place: null price, zero counts and false.
     */
    public CartExtraFloorInfo(JDJSONObject jsonObject) {
        if (jsonObject != null) {
            this.price = jsonObject.optString("price");
            this.num = jsonObject.optInt("num");
            this.invalidNums = jsonObject.optInt("invalidNums");
            this.isInvalide = jsonObject.optBoolean("isInvalide");
        }
    }
}
