/*
 * Static helpers that start screens by class name or open an SMS composer from a BaseActivity.
 */
package com.weltetia.common.rvc;

import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.jdsdk.widget.ToastUtils;

public class RvcIntentUtils {

    /**
     * The target is named by its class-name string and receives the page address in the "url"
     * extra, then launches through BaseActivity's startActivityInFrame.
     */
    public static void openActivityInFrame(BaseActivity activity, String url, String activityClassName) {
        Intent intent = new Intent();
        intent.setClassName(activity, activityClassName);
        intent.putExtra("url", url);
        activity.startActivityInFrame(intent);
    }

    public static void startActivityByName(BaseActivity activity, String activityClassName) {
        Intent intent = new Intent();
        intent.setClassName(activity,activityClassName);
        activity.startActivity(intent);
    }

    /**
     * Builds an ACTION_SENDTO intent with an smsto: URI for the number and the prefilled text in
     * sms_body; any exception, such as no app handling it, shows the rvc_jumpMsgError toast
     * instead.
     */
    public static void sendSmsWithBody(BaseActivity activity, String mobile, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:"+mobile));
            intent.putExtra("sms_body", body);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(activity.getResources().getString(R.string.rvc_jumpMsgError));
            e.printStackTrace();
        }
    }
}
