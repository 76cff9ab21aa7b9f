/*
 * Bound service that gives each binding client a UdidBinder built around this service.
 */
package com.weltetia.jdpush.db;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenUDID_service extends Service {  
    @Override  
    public IBinder onBind(Intent intent) {  
        return new UdidBinder(this);  
    }  
}
