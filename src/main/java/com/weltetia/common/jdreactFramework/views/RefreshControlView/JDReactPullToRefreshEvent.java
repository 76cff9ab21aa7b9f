/*
 * Carries a pull-to-refresh notification to JavaScript: each event is stamped with the view tag
 * and current uptime, and dispatch sends it as topRefresh.
 */
package com.weltetia.common.jdreactFramework.views.RefreshControlView;

import android.os.SystemClock;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class JDReactPullToRefreshEvent extends Event<JDReactPullToRefreshEvent> {
    protected JDReactPullToRefreshEvent(int viewTag) {
        super(viewTag, SystemClock.uptimeMillis());
    }

    @Override
    public String getEventName() {
        return "topRefresh";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // A null payload means the listener gets only the event name for this tag.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }
}
