package com.weltetia.app.mall.plug.framework.open.mall;

/**
 * callback used by plugins to receive results from the main mall project
 */
public class CallbackListener {
    /**
     * Empty by default, so subclasses override only when they need the response.
     */
    public void onBack(String response) {

    }
}
