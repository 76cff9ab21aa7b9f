/*
 * Sends push events as broadcasts limited by setPackage to this app's own package: sendMsgToSdk
 * targets the MSG_CENTER action with a message, a command number and the sender's package name,
 * while the two app-action methods target the receiver action with an action number, a message
 * and, in the second, a mode. Each method logs what it sends and catches any exception, logging
 * its message instead of throwing, so a failed send is silent to the caller.
 */
package com.weltetia.jdpush.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.weltetia.jdpush.log.Logger;

public class PushBroadcaster {
    static final String TAG = PushBroadcaster.class.getSimpleName();

    @SuppressLint("NewApi")
    public static void sendMsgToSdk(Context context, String msg, int commond) {
        try {
            Logger.d(TAG, "send msg to sdk receiver, msg ==" + msg + "command = " + commond);
            Intent intent = new Intent("com.weltetia.jdpush.MSG_CENTER");
            intent.putExtra("bc_center_action_msg", msg);
            intent.putExtra("bc_center_action_type", commond);
            // The package name is looked up twice, once as an extra for receivers and once to
            // restrict delivery; both come from the same package manager lookup, so on failure
            // both carry "0".
            intent.putExtra("bc_center_action_packagename", AppUtils.getPackageName(context));
            intent.setPackage(AppUtils.getPackageName(context));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.e(TAG, "Receive msg json exception :" + e.getMessage());
        }

    }

    @SuppressLint("NewApi")
    public static void sendAppAction(Context context, int action, String msg) {
        try {
            Logger.d(TAG, "send msg to sdk receiver action =" + action + " msg =" + msg);
            Intent intent = new Intent("com.weltetia.push.msg.receiver.action");
            // FLAG_INCLUDE_STOPPED_PACKAGES is available from API 12, so a receiver in a
            // stopped app still gets it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                // setFlags replaces all flags, which is harmless here only because the intent is
                // new and has none.
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("bc_app_action_type", action);
            intent.putExtra("bc_app_action_msg", msg);
            intent.setPackage(AppUtils.getPackageName(context));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.e(TAG, "Receive msg json exception :" + e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    public static void sendAppActionWithModel(Context context, int action, int mode, String msg) {
        try {
            Logger.d(TAG, "send msg to sdk receiver action =" + action + " msg =" + msg);
            Intent intent = new Intent("com.weltetia.push.msg.receiver.action");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("bc_app_action_type", action);
            // Extra keys, including the spelling of this one, must match the strings the receiving
            // side reads.
            intent.putExtra("bc_app_action_modle", mode);
            intent.putExtra("bc_app_action_msg", msg);
            intent.setPackage(AppUtils.getPackageName(context));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.e(TAG, "Receive msg json exception :" + e.getMessage());
        }
    }
}
