/*
 * Handles the coupon-grab reminder broadcast. If the app is not in the foreground, it posts a
 * notification that opens CouponCenterActivity. Otherwise it shows a two-button dialog over the
 * current activity. The dialog is kept in a field and built only once per receiver instance. Its
 * buttons either dismiss it or open the coupon center, and both log a click event through
 * JDMtaUtils.
 */
package com.weltetia.common.coupons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 领券提醒Receiver
 */
public class CouponReceiver extends BroadcastReceiver implements CouponConstants {
    /**
     * Built by the first showDialog call; its button listeners keep the context that was passed in
     * at that time.
     */
    JDDialog jdDialog;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Log.D) {
            Log.d("CouponReceiver", "onReceive() 领券提醒唤起");
        }
        boolean appInForeground = ProcessUtil.isAppInForeground();
        if (!appInForeground) {
            // app未在前台运行，显示通知
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Intent resultIntent = new Intent(context, CouponCenterActivity.class);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
            // same code. FLAG_IMMUTABLE stops its Intent from being altered when it is sent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = getNotification(context, pendingIntent, R.drawable.jd_buy_icon, "抢券提醒");
            // A fixed id of 0 means a newer reminder replaces one that is still showing.
            notificationManager.notify(0, notification);
        } else {
            // Refreshed before reading, so the dialog attaches to the activity on screen; a null
            // result makes showDialog return without showing anything.
            ActivityTracker.refreshActivity();
            Context createActivity = ActivityTracker.getCurrentMyActivity();
            showDialog(createActivity);
        }
    }

    /**
     * Fills the public Notification fields directly. The vibrate pattern waits 1 s, vibrates 1 s,
     * then pauses 1 s. Only the default sound is used, and FLAG_AUTO_CANCEL removes the
     * notification once it is tapped.
     */
    public Notification getNotification(Context context, PendingIntent pendingIntent, int iconId, String contentText) {
        Notification notification = new Notification();  
        notification.vibrate = new long[] { 1000, 1000, 1000 };
        notification.icon = iconId;
        notification.tickerText = contentText;
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pendingIntent;

        return notification;
    }

    private void showDialog(final Context context) {
        // No activity is available, so the reminder is dropped with only a debug log.
        if (context == null) {
            if (Log.D) {
                Log.d("CouponReceiver", "showDialog() context is null");
            }
            return;
        }
        // Later calls reuse the same dialog, together with the context its listeners captured.
        if (jdDialog == null) {
            jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(context, "抢券提醒",
                    "您在领券频道看中的优惠券还有5分钟就要开抢啦!", "忍心放弃", "去抢券");
            jdDialog.setOnLeftButtonClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    jdDialog.dismiss();
                    JDMtaUtils.onClickWithPageId(context, "CouponCenter_GiveUp",
                            CouponCenterActivity.class.getSimpleName(), "Coupons_GetCenter");
                }
            });
            jdDialog.setOnRightButtonClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, CouponCenterActivity.class);
                    // NEW_TASK lets startActivity succeed even when the stored context is not an
                    // activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    jdDialog.dismiss();
                    JDMtaUtils.onClickWithPageId(context, "CouponCenter_ToGetCoupon",
                            CouponCenterActivity.class.getSimpleName(), "Coupons_GetCenter");
                }
            });
        }
        // Skips showing when the dialog is already visible. A failed show, for example when the
        // window is no longer valid, is swallowed and printed only in debug builds.
        if (!jdDialog.isShowing()) {
            try {
                jdDialog.show();
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }
}
