/*
 * Captures HomeMoreResponse as a generic type through a TypeToken subclass, so MoreListCallback
 * can pass it to JDJSON.parseObject.
 */
package com.weltetia.app.mall.personel.more.interactor;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.HomeMoreResponse;

class MoreListCallbackTypeToken extends TypeToken<HomeMoreResponse> {
    final MoreListCallback callback;

    MoreListCallbackTypeToken(MoreListCallback moreListCallback) {
        super();
        callback = moreListCallback;
    }
}
