/*
 * Base for the search module's network engines. It holds the HttpGroupUtil given at construction
 * and forwards activity binding, pausing and teardown of the request group to that helper, and
 * subclasses reach the same helper through the protected field or getHttpGroupUtil.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import android.view.ViewGroup;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroupWithNPS;

/**
 * 搜索模块网络访问数据层
 */
public abstract class SearchBaseEngine {

    public static String TAG = "SearchBaseEngine";

    protected HttpGroupUtil httpGroupUtil;

    public SearchBaseEngine(HttpGroupUtil httpGroupUtil) {
        this.httpGroupUtil = httpGroupUtil;
    }

    public final HttpGroupUtil getHttpGroupUtil() {
        return httpGroupUtil;
    }

    public final void setHttpGroupNPS(IMyActivity activity, ViewGroup viewGroup, String pageId, String window_name, boolean selfActivity) {
        httpGroupUtil.setHttpGroupNPS(activity, null, pageId, window_name, selfActivity);
    }

    /**
     * 获取nps请求组
     *
     * @return 未设置 httpGroupUtil 时返回 null
     */
    public final HttpGroupWithNPS getHttpGroupNPS() {
        // Returns null for an engine built with a null helper.
        return httpGroupUtil != null ? httpGroupUtil.getHttpGroupNPS() : null;
    }

    public final void pauseHttpGroupWithNps() {
        // Both pause and destroy forward the call only when a helper exists, so on an engine built
        // with null they do nothing.
        if (httpGroupUtil != null) {
            httpGroupUtil.pauseHttpGroupWithNps();
        }
    }

    public final void destroyHttpGroup() {
        if (httpGroupUtil != null) {
            httpGroupUtil.destroyHttpGroup();
        }
    }
}
