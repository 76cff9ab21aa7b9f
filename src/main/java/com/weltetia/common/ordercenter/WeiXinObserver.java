/*
 * Callback contract for receiving show-message requests from WeChat.
 */
package com.weltetia.common.ordercenter;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public interface WeiXinObserver {
    public void onWeiXinReq(ShowMessageFromWX.Req req);
}
