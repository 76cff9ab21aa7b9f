package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click tracking of the older personal pages, sent through JDMtaUtils.
 */
public class ClickTrackUtils {

    public static void onClick(Context context, String eventId, String page) {
        JDMtaUtils.onClick(context, eventId, page);
    }

    /** The page and the next page are reported by their class names. */
    public static void onClickWithPage(Context context, String eventId, String eventParam, String eventFunc,
                                       Object page, String pageParam, Class nextPage, String nextPageParam) {
        JDMtaUtils.onClick(context, eventId, page.getClass().getName(), eventParam, pageParam,
                nextPage.getName());
    }
}
