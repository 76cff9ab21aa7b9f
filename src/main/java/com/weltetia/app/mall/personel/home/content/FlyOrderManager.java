/*
 * Holds the fly-order state for the whole process. requestFlyOrder queues a flyOrderInfo request
 * on the given HttpGroup, and FlyOrderListener writes the parsed result into flyOrderResponse,
 * which isAvailable reads. isAvailable stays false until a request has completed with info whose
 * state is 1.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.entity.personal.PersonalFlyOrderResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

public class FlyOrderManager {

    private static volatile FlyOrderManager instance;

    public interface FlyOrderCallback {
        void onSuccess(PersonalFlyOrderResponse response);
        void onError();
    }

    PersonalFlyOrderResponse flyOrderResponse;

    private FlyOrderManager() {

    }

    /**
     * Double-checked locking; the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static FlyOrderManager getInstance() {
        if (instance == null) {
            synchronized (FlyOrderManager.class) {
                if (instance == null) {
                    instance = new FlyOrderManager();
                }
            }
        }
        return instance;
    }


    /**
     * Whether fly order info is present and its state is 1.
     */
    public boolean isAvailable() {
        return flyOrderResponse != null && flyOrderResponse.info != null && flyOrderResponse.info.state == 1;
    }

    /**
     * Request fly order.
     */
    public void requestFlyOrder(HttpGroup httpGroup, FlyOrderCallback callback) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("flyOrderInfo");
        setting.setEffect(0);

        setting.setListener(new FlyOrderListener(this, callback));
        httpGroup.add(setting);
    }

}
