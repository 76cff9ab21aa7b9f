/*
 * TypeToken subclass that captures ChannelResponse as a generic type for JSON parsing. The
 * listener field is only stored.
 */
package com.weltetia.app.mall.personel.home.config;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.entity.personal.ChannelResponse;

class ChannelResponseType extends TypeToken<ChannelResponse> {

    final ChannelHttpListener listener;

    ChannelResponseType(ChannelHttpListener listener) {
        this.listener = listener;
    }
}
