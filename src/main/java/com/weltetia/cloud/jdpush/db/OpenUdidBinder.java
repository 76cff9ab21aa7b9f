package com.weltetia.cloud.jdpush.db;

import android.content.Context;

import com.weltetia.jdpush.db.UdidBinder;

/**
 * The cloud push copy of the OpenUDID service answers the same way as jdpush's.
 */
class OpenUdidBinder extends UdidBinder {
    OpenUdidBinder(Context context) {
        super(context);
    }
}
