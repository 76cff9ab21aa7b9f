/*
 * Calls onRecommendRefresh on the ChangeListener passed to the constructor for each broadcast
 * whose action is "refresh_recommedData"; other actions are ignored.
 */
package com.weltetia.jdlogsys.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserChangeBroadCastReceiver extends BroadcastReceiver {

    private ChangeListener changeListener = null;

    private String TAG = "UserChangeBroadCastReceiver";

    public UserChangeBroadCastReceiver(ChangeListener listener) {
        changeListener = listener;
    }

    public void clearListener() {
        changeListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("refresh_recommedData")) {
            // After clearListener the field is null, so this check lets a still-registered
            // receiver drop the broadcast instead of calling a released listener.
            if (changeListener != null) {
                changeListener.onRecommendRefresh();
            }
        }
    }

    public interface ChangeListener {
        public void onRecommendRefresh();
    }
}
