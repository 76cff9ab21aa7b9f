/*
 * Decodes bitmaps from files, resources or streams. The sized variants first read only the bounds,
 * decode with a sample size derived from the integer ratio of source to target, and then scale the
 * result down exactly so that it fits inside fWidth by fHeight while keeping the aspect ratio.
 */
package com.weltetia.app.mall.chat.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap decodeBitmapFromFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No subsampling, so the full-resolution image is loaded.
        options.inJustDecodeBounds = false;
        return  BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
    
    /**
     * @param fWidth 期望加载的图标宽度
     * @param fHeight 期望加载的图标高度
     */
    public static Bitmap decodeBitmapFromFile(File file, int fWidth, int fHeight) {

        Bitmap rBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 首先采用采样的方法，缩小图片
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        // Integer division already floors. For example, 1000x800 to a 300x300 target gives max(2,
        // 3) = 3, and the decoder rounds this down to a power of two (2), which yields 500x400.
        int n = (int) Math.floor(Math.max(srcHeight / fHeight, srcWidth / fWidth));
        options.inSampleSize = n;
        options.inJustDecodeBounds = false;
        rBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        if (null != rBitmap && (rBitmap.getWidth() > fWidth || rBitmap.getHeight() > fHeight)) {

            // Continuing the example, sz = max(400/300, 500/300) ≈ 1.67, so the result is 300x240.
            double sz = Math.max((float) rBitmap.getHeight() / fHeight, (float) rBitmap.getWidth() / fWidth);
            rBitmap = Bitmap.createScaledBitmap(rBitmap, (int) (rBitmap.getWidth() / sz), (int) (rBitmap.getHeight() / sz), true);

        }
        return rBitmap;
    }

    public static Bitmap decodeBitmapFromResource(Context context, int resourceId, int fWidth, int fHeight) {

        Bitmap rBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 首先采用采样的方法，缩小图片
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        // Same sampling and fitting as the file variant, applied to a resource.
        int n = (int) Math.floor(Math.max(srcHeight / fHeight, srcWidth / fWidth));
        options.inSampleSize = n;
        options.inJustDecodeBounds = false;
        rBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        if (null != rBitmap && (rBitmap.getWidth() > fWidth || rBitmap.getHeight() > fHeight)) {

            double sz = Math.max((float) rBitmap.getHeight() / fHeight, (float) rBitmap.getWidth() / fWidth);
            rBitmap = Bitmap.createScaledBitmap(rBitmap, (int) (rBitmap.getWidth() / sz), (int) (rBitmap.getHeight() / sz), true);

        }
        return rBitmap;
    }
    
    public static Bitmap decodeBitmapFromStream(InputStream is) {
        // No sampling or scaling is applied, and the stream is left open for the caller.
        return BitmapFactory.decodeStream(is);
    }

}
