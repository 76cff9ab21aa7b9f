/*
 * A pair of callbacks for one image fetch: a Drawable with its URL on success, or a VolleyError.
 */
package com.weltetia.common.utils;

import android.graphics.drawable.Drawable;

import com.android.volley.VolleyError;

/**
 * 图片加载结果：取到的图片或失败原因
 */
public interface ImageListener {
    void onResponse(Drawable drawable, String url);

    void onErrorResponse(VolleyError volleyError);
}
