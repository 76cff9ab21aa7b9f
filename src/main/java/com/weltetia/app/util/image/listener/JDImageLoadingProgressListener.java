/*
 * Receives download progress for one URI and view as current and total counts.
 */
package com.weltetia.app.util.image.listener;

import android.view.View;

/**
 * 图片下载进度回调
 */
public interface JDImageLoadingProgressListener {

    void onProgressUpdate(String imageUri, View view, int current, int total);
}
