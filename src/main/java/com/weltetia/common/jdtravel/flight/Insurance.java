/*
 * Represents one insurance product offered with a flight. toList builds the products from a server
 * JSON array, and the user's choice lives in selected. toJson sends back only the product id, with
 * a count of 1 or 0 taken from that choice. The name, text and price fields are read for display
 * and are not sent back.
 */
package com.weltetia.common.jdtravel.flight;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Insurance {
    public String name = "";
    public String intro = "";
    public String tip = "";
    public String productId = "";
    public boolean selected = false;
    public int price;
    public int count;
    public int isDefault;

    private Insurance(JSONObject json) {
        name = FlightJsonParser.getString("name", json);
        intro = FlightJsonParser.getString("intro", json);
        tip = FlightJsonParser.getString("tip", json);
        productId = FlightJsonParser.getString("productId", json);
        price = FlightJsonParser.getInt("price", json);
        isDefault = FlightJsonParser.getInt("isDefault", json);
        // Only an isDefault of exactly 1 preselects the product; any other value, such as 0 or 2,
        // leaves it unselected.
        if (1 == isDefault) {
            selected = true;
        } else {
            selected = false;
        }
    }

    public Insurance() {
        // do nothing
    }

    public static ArrayList<Insurance> toList(JSONArray arr) {
        ArrayList<Insurance> ins = new ArrayList<Insurance>();
        for (int i = 0; i < arr.length(); i++) {
            ins.add(new Insurance(arr.optJSONObject(i)));
        }
        return ins;
    }

    /**
     * count is written from selected, not from the count field, so a selected product sends 1 and
     * an unselected one sends 0.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            if (selected) {
                json.put("count", 1);
            } else {
                json.put("count", 0);
            }
        } catch (Exception e) {
        }
        Log.d("Insurance","json = "+json);
        return json;
    }
}
