package com.weltetia.app.mall.personel.home.statistics;

import android.content.Context;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 账户设置页的点击统计
 */
public class AccountSetStatistics {

    /**
     * Sends one click with its event id, event param and page id; the page is the context's class.
     */
    public static void onClickEvent(Context context, String eventId, String eventParam, String pageId) {
        if (context == null) {
            return;
        }
        JDMtaUtils.onClickWithPageId(context, eventId, context.getClass().getName(), eventParam, pageId);
    }
}
