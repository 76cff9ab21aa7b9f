package com.weltetia.app.mall.shoppinggift;

import org.json.JSONObject;

/**
 * The greeting card of the gift cart.
 */
public class GreetingGoods extends WrapGoods {
    public GreetingGoods(JSONObject json) {
        super(json);
    }
}
