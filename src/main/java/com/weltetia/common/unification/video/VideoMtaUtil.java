package com.weltetia.common.unification.video;

import android.app.Activity;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 拍摄与编辑页的埋点
 */
public class VideoMtaUtil {

    public static void sendPicEditorPV(Activity activity) {
        JDMtaUtils.sendPagePv(activity, activity.getClass().getSimpleName(), "", "JDLib_ImageEditor", "");
    }
}
