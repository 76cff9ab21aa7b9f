/*
 * Display options for a style, parsed from the JSON string in styleParam; the four constants are
 * style codes. priceComparison and withCart start at 1. If either argument is null, style stays
 * empty and those defaults remain. Malformed JSON still sets style but leaves every option at its
 * default, because the JSONObject constructor throws before any option is read.
 */
package com.weltetia.common.channel.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class StyleEntity {
  public String style = "";

  public int priceComparison;
  public int withCart;
  public int promotionTag;

  public int lookSimilar;


  public String btnBgColor;

  public String btnSelectedColor;

  public String buySlogan;

  public static final String STYLE_NORMAL = "001";
  public static final String STYLE_VOLUME = "002";
  public static final String STYLE_FREQUNET = "003";
  public static final String STYLE_GLOBAL = "004";

  public StyleEntity(String style, String styleParam) {
    priceComparison = 1;
    withCart = 1;

    if (style != null && styleParam != null) {
      this.style = style;
      try {
        JSONObject json = new JSONObject(styleParam);
        promotionTag = json.optInt("promotionTag");
        priceComparison = json.optInt("priceComparison", 1);
        // Unlike priceComparison, a missing withCart key gives 0 here and overrides the default of
        // 1.
        withCart = json.optInt("withCart");
        lookSimilar = json.optInt("lookSimilar");
        btnBgColor = json.optString("btnBgColor");
        btnSelectedColor = json.optString("btnSelectedColor");
        buySlogan = json.optString("buySlogan");
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
