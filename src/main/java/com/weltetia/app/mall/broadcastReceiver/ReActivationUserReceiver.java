/*
 * A broadcast receiver whose onReceive ignores the context and intent it gets and does nothing.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReActivationUserReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
