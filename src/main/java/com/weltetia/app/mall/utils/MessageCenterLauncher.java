/*
 * Opens MessageCenterMainActivity from the given context with a plain explicit intent that carries
 * no extras or flags.
 */
package com.weltetia.app.mall.utils;

import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;

public class MessageCenterLauncher {
    public static void startMessageCenter(Context context) {
        Intent mainIntent = new Intent(context,
                MessageCenterMainActivity.class);
        context.startActivity(mainIntent);
    }
}
