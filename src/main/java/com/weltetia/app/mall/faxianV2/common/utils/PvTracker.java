package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Context;
import android.os.SystemClock;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * How long an article page is read: from each resume to the next pause, reported at the pause in
 * seconds.
 */
public class PvTracker {
    private final Context context;
    private long resumedAt = -1;

    public PvTracker(Context context) {
        this.context = context;
    }

    public void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPause() {
        if (resumedAt >= 0) {
            long seconds = (SystemClock.elapsedRealtime() - resumedAt) / 1000;
            resumedAt = -1;
            JDMtaUtils.onClickWithPageId(context, "Discover_ContentStayTime", "DiscoverArticleActivity2", "" + seconds, "DiscoverContent");
        }
    }
}
