/*
 * Turns a local picture into one-line Base64 JPEG text within a size limit. It decodes in two
 * passes so that a large file is never loaded at full size.
 */
package com.weltetia.app.mall.coo.comment.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import com.weltetia.app.mall.coo.comment.mode.CooImage;

import java.io.ByteArrayOutputStream;

/**
 * 评价接口用到的图片处理
 */
public class CommentApi {

    /**
     * 把本地图片缩到 maxWidth x maxHeight 以内、按拍摄角度转正后压成 JPEG，返回 Base64 文本；读不出图片时返回 ""。
     */
    public static String encodeImage(CooImage image, int maxWidth, int maxHeight, int quality) {
        String path = image.getImgUri().getPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the dimensions and decodes no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while one more halving would still reach the limit. For example,
        // 4000x3000 with a 1000x1000 limit: 2000 is at least 1000, so it becomes 2; 1000 is at
        // least 1000, so it becomes 4; at 8 the size is 500x375 and the loop stops, so the decode
        // is 1000x750.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        // At 90 or 270 degrees the width and height trade places, so the fit is checked against
        // the turned picture.
        boolean swap = image.getRotate() % 180 != 0;
        int rotatedWidth = swap ? bitmap.getHeight() : bitmap.getWidth();
        int rotatedHeight = swap ? bitmap.getWidth() : bitmap.getHeight();
        // The scale is capped at 1, so a picture is never enlarged. Continuing the example,
        // 1000x750 gives min(1, 1, 1.33) = 1.
        float scale = Math.min(1f, Math.min((float) maxWidth / rotatedWidth, (float) maxHeight / rotatedHeight));
        // The matrix copy is skipped only when no scaling and no rotation are needed.
        if (scale < 1f || image.getRotate() != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(image.getRotate());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the Base64 text free of line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
