package com.weltetia.app.mall.shoppinggift;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The suit that the main item of the gift cart is sold in.
 */
public class SuitPack implements Serializable {
    public String suitId = "";

    public SuitPack(JSONObject json) {
        suitId = json.optString("id");
    }
}
