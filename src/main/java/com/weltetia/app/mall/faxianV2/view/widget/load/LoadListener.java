/*
 * Called once a page request ends, with its page and outcome.
 */
package com.weltetia.app.mall.faxianV2.view.widget.load;

/**
 * 一页请求结束
 */
public interface LoadListener {
    void onLoadFinished(int page, boolean success);
}
