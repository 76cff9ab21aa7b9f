/*
 * Delayed action that posts a MyCarEvent tagged "ADD_CAR_FROM_M" to the default EventBus, carrying
 * the raw params string from the intercepted link, for whichever subscriber handles it.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.common.search.event.MyCarEvent;

import de.greenrobot.event.EventBus;

class MyCarEventTask implements Runnable {
    final MyCarUrlHandler handler;
    final String params;

    MyCarEventTask(MyCarUrlHandler handler, String params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new MyCarEvent("ADD_CAR_FROM_M", params));
    }
}
