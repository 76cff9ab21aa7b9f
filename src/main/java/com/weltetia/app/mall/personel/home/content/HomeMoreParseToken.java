/*
 * Captures the HomeMoreResponse type for JDJSON.parseObject in HomeMoreManager.parseChildItems;
 * the manager reference is stored but not used by this class.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeMoreResponse;

final class HomeMoreParseToken extends TypeToken<HomeMoreResponse> {

    final HomeMoreManager manager;

    HomeMoreParseToken(HomeMoreManager manager) {
        super();
        this.manager = manager;
    }
}
