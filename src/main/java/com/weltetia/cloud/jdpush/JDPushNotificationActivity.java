/*
 * Opened from a push notification. It cancels that notification using the "nid" extra, then parses
 * the "extra_msg_of_intent" JSON. When the message's action is 10, it rebroadcasts the raw message
 * to this app's own package on the app message action.
 */
package com.weltetia.cloud.jdpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.cloud.jdpush.utils.AppUtils;
import com.weltetia.cloud.jdpush.utils.BroadcastSender;

import org.json.JSONObject;

public class JDPushNotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // A missing extra gives 0, so cancel(0) is called in that case.
        int nid = intent.getIntExtra("nid", 0);

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(nid);

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String message = intent.getStringExtra("extra_msg_of_intent");

        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject msgJO = new JSONObject(message);
                // A message without "action" stays at 0 and matches no case; a non-integer value
                // throws and is caught below.
                int action = 0;

                if (msgJO.has("action")) {
                    action = msgJO.getInt("action");
                }

                switch (action) {
                    case 10:
                        // The original JSON string is forwarded unchanged, not the parsed object.
                        BroadcastSender.send(this, "com.weltetia.cloud.push.app.msg.receiver.action", message,
                                AppUtils.getPackageName(this));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }
        }
    }
}
