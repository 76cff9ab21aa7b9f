/*
 * Gathers four optional extra-floor records from the sub-objects "service", "locVenderStatus",
 * "gifts" and "affix" of one JSON object, each parsed by CartExtraFloorInfo. A field stays null
 * when its sub-object is absent or not an object, or when the whole JSON is null, so readers must
 * null-check each one.
 */
package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

public class CartFloorInfoSummary {

    public CartExtraFloorInfo service;
    public CartExtraFloorInfo locVenderStatus;
    public CartExtraFloorInfo gifts;
    public CartExtraFloorInfo affix;

    public CartFloorInfoSummary(JDJSONObject jsonObject){
        if (jsonObject != null) {

            // Each sub-object is checked before construction, so no empty CartExtraFloorInfo is
            // created for a key the JSON lacks.
            JDJSONObject serviceObj = jsonObject.optJSONObject("service");
            if (serviceObj != null) {
                this.service = new CartExtraFloorInfo(serviceObj);
            }

            JDJSONObject locVenderStatusObj = jsonObject.optJSONObject("locVenderStatus");
            if (locVenderStatusObj != null) {
                this.locVenderStatus = new CartExtraFloorInfo(locVenderStatusObj);
            }

            JDJSONObject giftsObj = jsonObject.optJSONObject("gifts");
            if (giftsObj != null) {
                this.gifts = new CartExtraFloorInfo(giftsObj);
            }

            JDJSONObject affixObj = jsonObject.optJSONObject("affix");
            if (affixObj != null) {
                this.affix = new CartExtraFloorInfo(affixObj);
            }
        }
    }
}
