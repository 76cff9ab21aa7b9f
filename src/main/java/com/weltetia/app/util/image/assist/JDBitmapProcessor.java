/*
 * Takes a decoded bitmap and returns the one to display instead.
 */
package com.weltetia.app.util.image.assist;

import android.graphics.Bitmap;

/**
 * 图片解码后、显示前对位图的加工
 */
public interface JDBitmapProcessor {

    Bitmap process(Bitmap bitmap);
}
