/*
 * Stand-in for the Weibo SDK's share API (the SDK is not served by any registry): only the
 * response handler that the app implements.
 */
package com.sina.weibo.sdk.api.share;

public interface e {

    interface a_2 {
        void a(c_2 response);
    }
}
