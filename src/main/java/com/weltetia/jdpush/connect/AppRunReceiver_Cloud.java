/*
 * Receives the app-run broadcast and reads its "action" extra, which defaults to 0. Its only
 * constructor is private, so other classes cannot create one with new.
 */
package com.weltetia.jdpush.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRunReceiver_Cloud extends BroadcastReceiver {
    
    
    private AppRunReceiver_Cloud() {
        super();
    }
    
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        String action = intent.getAction();
        if ("com.weltetia.push.msg.apprun.action".equals(action)) {
            int _action = intent.getIntExtra("action", 0);
        }
    }
    
}
