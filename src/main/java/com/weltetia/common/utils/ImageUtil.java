/*
 * Static helpers for views and bitmaps. Layouts are inflated with the front activity as Context,
 * or the application when no activity is in front. Image binding is passed on to JDImageUtils. Raw
 * bytes from an HttpResponse are decoded with a power-of-two downsample rate; InputWay carries
 * those bytes into createBitmap. The remaining helpers crop a bitmap to a circle and read the EXIF
 * rotation of a photo file.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 布局填充与位图处理的工具方法
 */
public class ImageUtil {

    /**
     * 保存图片成功的回调
     */
    public interface ImageLoadCallback {
        void onLoadSuccess(String path);
    }

    /**
     * 以当前页面（没有时以应用）的 Context 填充布局
     */
    public static View inflate(int resource, ViewGroup root) {
        // The Context is chosen on each call, so a layout inflated after the screen changes uses
        // the new front activity.
        return inflate(inflateContext(), resource, root);
    }

    public static View inflate(int resource, ViewGroup root, boolean attachToRoot) {
        return inflate(inflateContext(), resource, root, attachToRoot);
    }

    /** The screen in front (views such as the personal tab's title take it as their activity), else the application. */
    private static Context inflateContext() {
        Context activity = com.weltetia.common.BaseFrameUtil.getInstance().getCurrentMyActivity();
        return activity != null ? activity : JdSdk.getInstance().getApplication();
    }

    public static View inflate(Context context, int resource, ViewGroup root) {
        return LayoutInflater.from(context).inflate(resource, root);
    }

    public static View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(resource, root, attachToRoot);
    }

    public static void displayImage(String url, ImageView imageView, JDDisplayImageOptions options, boolean longClickRetry) {
        JDImageUtils.displayImage(url, imageView, options, longClickRetry);
    }

    /**
     * 加载网络图片，地址为空时显示 defaultRes（为 0 时不处理）
     */
    public static void setImage(ImageView imageView, String url, int defaultRes) {
        // An empty URL never reaches the loader: the view shows defaultRes directly, or is left as
        // it is when defaultRes is 0.
        if (url == null || url.length() == 0) {
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        if (defaultRes != 0) {
            // One resource covers the loading, failure and empty-URI states; with defaultRes 0
            // none of them is set here.
            options.showImageOnLoading(defaultRes).showImageOnFail(defaultRes).showImageForEmptyUri(defaultRes);
        }
        JDImageUtils.displayImage(url, imageView, options);
    }

    /**
     * 位图数据的来源
     */
    public static class InputWay {
        private byte[] data;

        public static InputWay createInputWay(HttpResponse response) {
            InputWay way = new InputWay();
            // A null response leaves data null, which createBitmap treats as nothing to decode and
            // answers with null.
            way.data = response == null ? null : response.getInputData();
            return way;
        }

        public byte[] getData() {
            return data;
        }
    }

    /**
     * 解码位图；width、height 大于 0 时按其计算采样率，避免过大的位图
     */
    public static Bitmap createBitmap(InputWay inputWay, int width, int height) {
        if (inputWay == null || inputWay.getData() == null || inputWay.getData().length == 0) {
            return null;
        }
        byte[] data = inputWay.getData();
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            // The first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // The sample doubles while the image, halved once more, still covers both targets. For
            // 1000x800 with a 300x300 target, 500 and 400 both pass, so the sample becomes 2;
            // 1000/4 = 250 < 300 stops it, and the decode comes out at 500x400.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 裁成圆形（取中间的正方形）
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Takes the centre square. For 200x100, side is 100, left is 50 and top is 0.
        int side = Math.min(width, height);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect src = new Rect(left, top, left + side, top + side);
        Rect dst = new Rect(0, 0, side, side);
        // Clearing to transparent keeps the corners outside the oval see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawOval(new RectF(dst), paint);
        // SRC_IN keeps the bitmap's pixels only where the oval was painted, which gives the round
        // cut.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * 照片的拍摄角度（0/90/180/270），来自 EXIF；读不到时为 0
     */
    public static int readRotation(String path) {
        try {
            // When the tag is missing it reads as ORIENTATION_NORMAL, which maps to 0.
            int orientation = new android.media.ExifInterface(path).getAttributeInt(
                    android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations also give 0, so only the three pure
                // rotations are reported.
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
