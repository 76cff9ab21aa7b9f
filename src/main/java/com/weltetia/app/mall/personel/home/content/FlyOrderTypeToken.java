/*
 * Captures the PersonalFlyOrderResponse type for JDJSON.parseObject in FlyOrderListener; the
 * listener reference is stored but not used by this class.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.PersonalFlyOrderResponse;

final class FlyOrderTypeToken extends TypeToken<PersonalFlyOrderResponse> {

    final FlyOrderListener listener;

    FlyOrderTypeToken(FlyOrderListener listener) {
        super();
        this.listener = listener;
    }
}
