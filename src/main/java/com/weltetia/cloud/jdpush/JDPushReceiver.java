/*
 * A broadcast receiver whose onReceive is empty, so every delivered broadcast is ignored.
 */
package com.weltetia.cloud.jdpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JDPushReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
