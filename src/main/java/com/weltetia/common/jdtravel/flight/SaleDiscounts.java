package com.weltetia.common.jdtravel.flight;

import com.weltetia.common.jdtravel.util.FlightJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 航班的返利点详情: the sale-discount entries of one cabin, as the search answer gives them
 * ("saleDiscountMap" / "entry"); null when the cabin has none.
 */
public class SaleDiscounts {
    public JSONArray entries;

    public SaleDiscounts(JSONObject classInfo) {
        entries = FlightJsonParser.getSaleDiscountEntries(classInfo);
    }
}
