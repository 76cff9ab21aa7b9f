/*
 * Outcome of a RecommendRequest query: the response JSON on success, or a bare error signal with
 * no details.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 推荐商品请求（RecommendRequest）的结果
 */
public interface RecommendCallback {
    void onRecommendEnd(JSONObjectProxy result);

    void onRecommendError();
}
