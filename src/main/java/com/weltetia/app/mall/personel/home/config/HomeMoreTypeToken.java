/*
 * Subclasses TypeToken so its type carries HomeMoreResponse, which HomeMoreListener passes to
 * JDJSON.parseObject to bind the parsed JSON.
 */
package com.weltetia.app.mall.personel.home.config;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeMoreResponse;

class HomeMoreTypeToken extends TypeToken<HomeMoreResponse> {

    final HomeMoreListener listener;

    HomeMoreTypeToken(HomeMoreListener listener) {
        this.listener = listener;
    }

}
