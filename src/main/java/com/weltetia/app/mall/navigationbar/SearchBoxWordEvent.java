/*
 * EventBus event whose action string reports a search-word fetch result.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.cleanmvp.common.BaseEvent;

public class SearchBoxWordEvent extends BaseEvent {
    public SearchBoxWordEvent(String action) {
        super(action);
    }
}
