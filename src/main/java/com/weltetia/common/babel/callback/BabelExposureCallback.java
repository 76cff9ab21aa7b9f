/*
 * Floors call addExposure for a tracking event and sendClientExposure for a client exposure
 * address.
 */
package com.weltetia.common.babel.callback;

import android.content.Context;

/**
 * 楼层商品曝光：曝光埋点（事件id + srv）和客户端曝光地址上报
 */
public interface BabelExposureCallback {

    void addExposure(String eventId, String srv);

    void sendClientExposure(Context context, String clientExposalUrl);
}
