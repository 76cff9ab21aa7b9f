/*
 * Captures the HomeMoreResponse type for JDJSON.parseObject in HomeMoreListener.onEnd; the
 * listener reference is stored but not used by this class.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeMoreResponse;

final class HomeMoreTypeToken extends TypeToken<HomeMoreResponse> {

    final HomeMoreListener listener;

    HomeMoreTypeToken(HomeMoreListener listener) {
        super();
        this.listener = listener;
    }
}
