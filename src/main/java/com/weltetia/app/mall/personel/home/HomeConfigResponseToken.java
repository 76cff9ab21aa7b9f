/*
 * Generic type token for parsing JSON into a HomeConfigResponse, carrying the JDPersonalFragment
 * that created it.
 */
package com.weltetia.app.mall.personel.home;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeConfigResponse;

class HomeConfigResponseToken extends TypeToken<HomeConfigResponse> {
    final JDPersonalFragment fragment;

    HomeConfigResponseToken(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }
}
