/*
 * Bus event for the browse-history module: BaseEvent holds the event type and optional extra text,
 * and this class can also carry a BrowseHistoryParams, read back with getParams.
 */
package com.weltetia.app.mall.personel.browserhistory.a;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 浏览历史模块总线事件
 */
public final class BrowseHistoryEvent extends BaseEvent {

    /**
     * 参数
     */
    private BrowseHistoryParams params;



    /**
     * 构造方法
     */
    public BrowseHistoryEvent() {
        super();
    }

    public BrowseHistoryEvent(String eventType) {
        super(eventType);
    }

    public BrowseHistoryEvent(String eventType, String otherParams) {
        super(eventType, otherParams);
    }

	/**
	 * @param eventType
	 * @param params
	 *            参数
	 */
    public BrowseHistoryEvent(String eventType, BrowseHistoryParams params) {
        super(eventType);
        // Only this constructor sets params, so events built any other way return null from
        // getParams.
        this.params = params;
    }

    /**
     * @return the params
     */
    public final BrowseHistoryParams getParams() {
        return params;
    }

}
