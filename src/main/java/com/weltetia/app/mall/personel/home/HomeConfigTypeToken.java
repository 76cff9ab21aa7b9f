/*
 * Captures HomeConfigResponse as a full generic type so the framework's JSON parser can build that
 * class; the fragment is kept alongside it.
 */
package com.weltetia.app.mall.personel.home;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeConfigResponse;

final class HomeConfigTypeToken extends TypeToken<HomeConfigResponse> {
    final JDPersonalFragment fragment;

    HomeConfigTypeToken(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }
}
