/*
 * Base for settlement page parts. It holds the context, the data callback and a notice listener,
 * which subclasses and their listeners read directly.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.OrderNoticeListener;
import com.weltetia.jdsdk.JdSdk;

public abstract class SettlePartBase {

    public Context context;
    public DataCallback callback;
    public OrderNoticeListener noticeListener;

    public SettlePartBase(Context context) {
        this.context = context;
    }

    public void onDestroyView() {
        // Only the callback is cleared; the notice listener and the context stay set.
        clearCallback();
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void setNoticeListener(OrderNoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * When no callback is set, returns a new SettleEmptyListener on each call, so callers get a
     * non-null callback.
     */
    public DataCallback getCallbackOrDefault() {
        if (callback == null) {
            return new SettleEmptyListener();
        } else {
            return callback;
        }
    }

    /**
     * Looks up the application through JdSdk on each call instead of using the part's own context.
     */
    public Context getAppContext() {
        return JdSdk.getInstance().getApplication().getBaseContext();
    }

}
