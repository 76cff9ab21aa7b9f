/*
 * Captures the generic type HashMap<String, FloorData> so the JSON parser can turn the
 * floorDataList object into that map.
 */
package com.weltetia.common.babel.interactor;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.babel.model.entity.personal.FloorData;

import java.util.HashMap;

class FloorDataTypeToken extends TypeToken<HashMap<String, FloorData>> {

    final PersonalDataListener outer;

    FloorDataTypeToken(PersonalDataListener outer) {
        this.outer = outer;
    }
}
