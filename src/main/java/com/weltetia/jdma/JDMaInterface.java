package com.weltetia.jdma;

import android.content.Context;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdma.minterface.MaInitCommonInfo;

/**
 * Analytics stand-in for click events sent straight from React Native pages: the analytics
 * service can't be had, so each click is written to the log under the tag "JDMa".
 */
public class JDMaInterface {
    private static final String TAG = "JDMa";

    public static void sendClickData(Context context, MaInitCommonInfo commonInfo, ClickInterfaceParam param) {
        if (param == null) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "click event=" + param.event_id + " param=" + param.event_param + " page=" + param.page_name
                    + " pageParam=" + param.page_param + " next=" + param.next_page_name + " pageId=" + param.page_id
                    + " guid=" + (commonInfo == null ? "" : commonInfo.getGuid()));
        }
    }
}
