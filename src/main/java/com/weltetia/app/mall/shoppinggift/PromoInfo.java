/*
 * Reads promoId from JSON. A null object or a missing key leaves it 0.
 */
package com.weltetia.app.mall.shoppinggift;

import org.json.JSONObject;

final class PromoInfo {
    public long promoId;

    public PromoInfo(JSONObject json) {
        if (json != null) {
            this.promoId = json.optLong("promoId");
        }
    }
}
