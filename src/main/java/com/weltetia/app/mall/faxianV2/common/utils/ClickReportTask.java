/*
 * Background job that turns a page's cached click params into one report. reportClick joins them,
 * removes the page's entry from the cache and, if anything was joined, passes the prefixed string
 * to JDMtaUtils.onClickWithPageId.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Context;

import java.util.concurrent.Callable;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 点击参数缓存到页面流程中上报
 */
class ClickReportTask implements Callable<Object> {
    final ClickParamCache cache;
    final String pageId;
    final Context context;
    final String eventId;
    final String paramPrefix;
    final String extParam;
    
    ClickReportTask(ClickParamCache inCache, String inPageId, Context inContext, String inEventId, String inParamPrefix,
                    String inExtParam) {
        this.cache = inCache;
        this.pageId = inPageId;
        this.context = inContext;
        this.eventId = inEventId;
        this.paramPrefix = inParamPrefix;
        this.extParam = inExtParam;
    }
    
    @Override
    public Object call() {
        return reportClick();
    }
    
    /**
     * 点击上报
     */
    public Void reportClick() {
        String param = cache.joinParams(pageId);
        // The entry is removed right after joining, so the next report for this page starts from
        // an empty set.
        cache.paramsByPage.remove(pageId);
        if (param != null) {
            //pageId含有“=”时，只取其前面的部分作为pageId
            if (pageId.contains("=")) {
                // For example, pageId "home=3" is reported as "home"; the param is prefixed with
                // paramPrefix, which may be empty.
                JDMtaUtils.onClickWithPageId(context, eventId, pageId.split("=")[0], paramPrefix + param, extParam);
            } else {
                JDMtaUtils.onClickWithPageId(context, eventId, pageId, paramPrefix + param, extParam);
            }
        }
        return null;
    }
    
}
