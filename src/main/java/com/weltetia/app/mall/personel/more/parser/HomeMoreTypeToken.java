/*
 * Captures HomeMoreResponse as a generic type so HomeMoreParser can pass it to JDJSON.parseObject.
 */
package com.weltetia.app.mall.personel.more.parser;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeMoreResponse;

class HomeMoreTypeToken extends TypeToken<HomeMoreResponse> {
    final HomeMoreParser parser;

    HomeMoreTypeToken(HomeMoreParser homeMoreParser) {
        super();
        parser = homeMoreParser;
    }
}
