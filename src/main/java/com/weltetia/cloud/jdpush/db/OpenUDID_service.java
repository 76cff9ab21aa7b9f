/*
 * Android bound service whose onBind hands back a new OpenUdidBinder built around this service
 * instance.
 */
package com.weltetia.cloud.jdpush.db;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenUDID_service extends Service
{

    @Override
    public IBinder onBind(Intent intent) {
        return new OpenUdidBinder(this);
    }
}
