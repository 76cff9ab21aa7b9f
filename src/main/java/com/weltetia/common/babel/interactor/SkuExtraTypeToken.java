/*
 * Captures the generic type HashMap<String, SkuExtraData> so the JSON parser can turn the
 * waresList object into that map.
 */
package com.weltetia.common.babel.interactor;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.babel.model.entity.personal.SkuExtraData;

import java.util.HashMap;

class SkuExtraTypeToken extends TypeToken<HashMap<String, SkuExtraData>> {

    final SkuExtraListener outer;

    SkuExtraTypeToken(SkuExtraListener outer) {
        this.outer = outer;
    }
}
