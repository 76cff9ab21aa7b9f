/*
 * TypeToken subclass whose generic argument gives the parser ChannelResponse as the target type;
 * the owner is only stored.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.ChannelResponse;

final class ChannelResponseType extends TypeToken<ChannelResponse> {

    final ChannelResponseListener owner;

    ChannelResponseType(final ChannelResponseListener listener) {
        this.owner = listener;
    }

}
