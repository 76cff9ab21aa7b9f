/*
 * Process-wide tracker of the article being read. start records the current article and when it
 * began. When a different article starts, it reports the previous one's read time in whole
 * seconds.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.app.Activity;
import android.os.SystemClock;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Which article is read now: a new one reports how long the one before it was read.
 */
public class ArticleStatHelper {
    private static final ArticleStatHelper INSTANCE = new ArticleStatHelper();
    private String articleId;
    private long startedAt;

    public static ArticleStatHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Activity activity, String id) {
        long now = SystemClock.elapsedRealtime();
        // No report for the first article, for the same id again, or without an activity; e.g. 7.8
        // s of reading reports "id_7".
        if (articleId != null && !articleId.equals(id) && activity != null) {
            JDMtaUtils.onClickWithPageId(activity, "Discover_ContentReadTime", "DiscoverArticleActivity2",
                    articleId + "_" + (now - startedAt) / 1000, "DiscoverContent");
        }
        // A repeat start with the same id keeps the original start time; id must be non-null here.
        if (!id.equals(articleId)) {
            articleId = id;
            startedAt = now;
        }
    }
}
