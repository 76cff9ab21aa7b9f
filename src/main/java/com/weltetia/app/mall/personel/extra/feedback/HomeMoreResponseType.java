/*
 * Type token for HomeMoreResponse that HomeConfigListener uses to give the JSON parser its target
 * type.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeMoreResponse;

class HomeMoreResponseType extends TypeToken<HomeMoreResponse> {
    final HomeConfigListener listener;

    HomeMoreResponseType(HomeConfigListener listener) {
        this.listener = listener;
    }
}
