/*
 * One method that receives a page's onActivityResult arguments unchanged.
 */
package com.weltetia.common.sample.jshop.utils;

import android.content.Intent;

/**
 * 页面 onActivityResult 的转发回调（领券返回等）
 */
public interface ActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
