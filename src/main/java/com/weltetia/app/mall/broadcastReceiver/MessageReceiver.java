/*
 * Forwards a received broadcast to an activity. When an intent is present, its "summary"
 * parcelable and "messageFlag" int are copied into MessageNotificationActivity; otherwise the
 * message center screen opens.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.app.mall.open.MessageNotificationActivity;

public class MessageReceiver extends BroadcastReceiver {
    public MessageReceiver(){

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            Log.d("MessageReceiver", "华为通知栏消息中转---->");
            Intent target = new Intent(context, MessageNotificationActivity.class);

            Bundle bundle = new Bundle();
            bundle.putParcelable("summary", intent.getParcelableExtra("summary"));
            // A missing "messageFlag" extra arrives as -1, so the target can tell an absent flag
            // from a real value.
            bundle.putInt("messageFlag", intent.getIntExtra("messageFlag", -1));
            target.putExtras(bundle);

            // NEW_TASK is needed because a receiver's Context is not an activity. CLEAR_TOP brings
            // back an existing instance of the target instead of stacking a second copy.
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(target);
        }else{
            Intent target = new Intent(context, MessageCenterMainActivity.class);
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(target);
        }
    }
}
