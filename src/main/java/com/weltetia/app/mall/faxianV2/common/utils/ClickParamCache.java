/*
 * Collects click parameters per page in a process-wide singleton and reports them later as one
 * joined string. addParam stores each non-empty parameter once per page, in the order it arrived.
 * onClickWithPageId hands a ClickReportTask to TaskRunner's background executor, which calls
 * joinParams and then drops that page's entry. The page map is concurrent and each page's set is
 * synchronized, because adds and the background join can run on different threads.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tasks.TaskRunner;

/**
 * 商品点击信息缓存类
 *
 */
public class ClickParamCache {
    
    private static ClickParamCache instance;
    
    /**
     * 按页面缓存提取的参数
     */
    ConcurrentHashMap<String, Set<String>> paramsByPage = new ConcurrentHashMap<String, Set<String>>();
    
    /**
     * 返回ClickParamCache类的单实例
     */
    public static synchronized ClickParamCache getInstance() {
        if (instance == null) {
            instance = new ClickParamCache();
        }
        return instance;
    }
    
    private ClickParamCache() {
    }
    
    /**
     * 将要点击上报的参数缓存到列表当中，防止上报信息重复
     * 
     * @param pageId 当前页面名称
     * @param param 参数
     */
    public void addParam(String pageId, String param) {
        if (!TextUtils.isEmpty(param)) {
            Set<String> list = paramsByPage.get(pageId);
            if (list == null) {
                // The set is synchronized and insertion-ordered, so joinParams sees params in
                // arrival order; the first param is added before the set is put in the map.
                list = Collections.synchronizedSet(new LinkedHashSet<String>());
                list.add(param);
                paramsByPage.put(pageId, list);
            }
            // A repeated param for the same page is not added again, so it is reported once.
            if (!list.contains(param)) {
                list.add(param);
            }
        }
    }
    
    /**
     * 生成最后的参数字符串，最多拼接500个参数
     */
    final String joinParams(String pageId) {
        // Stays null when the page has no cached params, and reportClick then sends nothing.
        String result = null;
        Set<String> list = paramsByPage.get(pageId);
        if (list != null) {
            final int max = 500;
            StringBuilder builder = new StringBuilder();
            // Iterating a synchronized set needs a lock on the set itself, or a concurrent
            // addParam could break the iteration.
            synchronized (list) {
                Iterator<String> iterator = list.iterator();
                // Takes at most the first 500 params; for example a, b, c builds "a_b_c_", and the
                // trailing underscore is removed below.
                for (int i = 0; iterator.hasNext() && i < max; i++) {
                    builder.append(iterator.next()).append("_");
                }
            }
            //删除最后一个下划线
            builder.deleteCharAt(builder.length() - 1);
            result = builder.toString();
        }
        return result;
    }
    
    public void onClickWithPageId(Context context, String eventId, String pageId, String extParam) {
        // Uses an empty prefix.
        onClickWithPageId(context, eventId, pageId, extParam, "");
    }
    
    public void onClickWithPageId(Context context, String eventId, String pageId, String extParam, String paramPrefix) {
        TaskRunner.execute(new ClickReportTask(this, pageId, context, eventId, paramPrefix, extParam), TaskRunner.BACKGROUND_EXECUTOR);
    }
    
}
