/*
 * Keeps a running total of video play time for one article as a process-wide singleton and sends
 * it as one event. start and stop bracket each play span and add the elapsed milliseconds to time.
 * reportAndReset closes any open span, reports title_articleId_time if an article id was set, and
 * drops the instance, so the next getInstance starts again from zero.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Context;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 文章页面视频播放所需要的播放计时器
 */
public class ArticleVideoTimer {
    private static ArticleVideoTimer instance = null;

    private int time = 0;
    private long startTime = 0;
    private String articleId = "";
    private boolean isStart = false;

    /**
     * Set to true on report and to false when a fresh instance is created.
     */
    public static boolean isDestoryed = false;

    public synchronized static ArticleVideoTimer getInstance() {
        if (instance == null) {
            instance = new ArticleVideoTimer();
            isDestoryed = false;
        }

        return instance;
    }

    /**
     * 开始计时
     */
    public void start() {
        isStart = true;
        startTime = System.currentTimeMillis();
    }

    /**
     * 暂停计时
     */
    public void stop() {
        isStart = false;
        // Adds only the span since the last start, e.g. start at 1000 ms and stop at 4500 ms adds
        // 3500.
        time += System.currentTimeMillis() - startTime;
    }

    /**
     * 上报并重置时间
     */
    public void reportAndReset(Context context, String videoTitle) {
        isDestoryed = true;
        // With an empty article id the report is skipped, but the instance is still dropped.
        if (!"".equals(articleId)) {
            if (isStart) {
                stop();
            }

            // 上报结果需区分视频名称，id和播放时长
            JDMtaUtils.onClickWithPageId(
                    context,
                    "Discover_ArticleVideoLengthAuto",
                    "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity",
                    videoTitle + "_" + articleId + "_" + time,
                    "DiscoverContent"
            );
        }

        instance = null;
    }

    /**
     * 设置当前的文章id
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

}
