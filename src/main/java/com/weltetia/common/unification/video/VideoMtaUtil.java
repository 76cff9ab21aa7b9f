/*
 * Sends tracking events for the capture and editing screens through JDMtaUtils. Page views use the
 * activity's simple class name as the page name with a fixed page id. Clicks pass a fixed event id
 * with the activity's full class name.
 */
package com.weltetia.common.unification.video;

import android.app.Activity;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 拍摄与编辑页的埋点
 */
public class VideoMtaUtil {

    public static void sendPicEditorPV(Activity activity) {
        // activity must be non-null, since its class name is read here.
        JDMtaUtils.sendPagePv(activity, activity.getClass().getSimpleName(), "", "JDLib_ImageEditor", "");
    }

    public static void sendVideoRecorderPV(Activity activity) {
        JDMtaUtils.sendPagePv(activity, activity.getClass().getSimpleName(), "", "JDLib_VideoRecoder", "");
    }

    public static void sendVideoEditorPV(Activity activity) {
        JDMtaUtils.sendPagePv(activity, activity.getClass().getSimpleName(), "", "JDLib_VideoEditor", "");
    }

    public static void takeVideoMta(Activity activity) {
        JDMtaUtils.onClick(activity, "JDLib_VideoRecoder_TakeVideo", activity.getClass().getName());
    }

    public static void takePhotoMta(Activity activity) {
        JDMtaUtils.onClick(activity, "JDLib_VideoRecoder_TakePhoto", activity.getClass().getName());
    }

    /**
     * tab：1 滤镜，2 裁剪
     */
    public static void defaultSelectTabMta(Activity activity, int tab) {
        // The tab number is sent as its decimal string, so 2 becomes "2".
        JDMtaUtils.onClick(activity, "JDLib_VideoEditor_DefaultTab", activity.getClass().getName(), "" + tab);
    }

    public static void changeSelectTabMta(Activity activity, int tab) {
        // Same values as defaultSelectTabMta, under a separate event id for tab switches.
        JDMtaUtils.onClick(activity, "JDLib_VideoEditor_ChangeTab", activity.getClass().getName(), "" + tab);
    }
}
