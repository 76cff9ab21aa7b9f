/*
 * Crops the image to the rectangle currently selected in the crop view, passing its left, top,
 * right and bottom edges to cropBitmap; any exception, including one from a null rect, is printed
 * and swallowed.
 */
package com.weltetia.app.mall.search;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

final class CropClickListener implements View.OnClickListener {
    final EditorActivity activity;
    CropClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Bitmap bitmap = activity.cropImageView.getBitmap();
            Rect rect = activity.cropImageView.getRect();
            activity.cropBitmap(bitmap, rect.left, rect.top,
                    rect.right, rect.bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
