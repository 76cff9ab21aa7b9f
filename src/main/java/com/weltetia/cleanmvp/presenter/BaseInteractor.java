package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

/**
 * MVP 的数据层：发请求，并把结果作为 BaseEvent 发到 EventBus，由 Presenter 接收。
 */
public abstract class BaseInteractor {

    /**
     * 取消进行中的请求。
     */
    public abstract void cancleIO();

    /**
     * 清除 type 指定的状态。
     */
    public abstract void clearState(int type);

    public void postEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }
}
