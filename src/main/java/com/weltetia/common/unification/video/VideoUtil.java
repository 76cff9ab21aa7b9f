/*
 * Static helpers shared by capture and editing. They cover filter result constants and an API
 * check, gallery and file housekeeping, 300 ms view animations, photo rotation and square
 * cropping, and recording bitrate and frame rate.
 */
package com.weltetia.common.unification.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.File;

/**
 * 拍摄与编辑共用的工具
 */
public class VideoUtil {

    /**
     * 滤镜进度回调的结果
     */
    public static final String FILTER_SUCCESS = "filter_success";
    public static final String FILTER_FAILED = "filter_failed";
    public static final String FILTER_CANCEL = "filter_cancel";

    /**
     * Duration in milliseconds for every animation built through withListener.
     */
    private static final long ANIM_DURATION = 300;

    /**
     * 滤镜要用到 Android 4.3 起的图形接口
     */
    public static boolean isSupportFilter() {
        // JELLY_BEAN_MR2 is API level 18.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 让相册收录新存的文件
     */
    public static void galleryAddPic(Context context, File file) {
        if (file == null) {
            return;
        }
        // Asks the media scanner to index the file so it shows up in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The result of delete is ignored, so a missing file is not an error.
            new File(path).delete();
        }
    }

    /**
     * 删掉编辑中途生成的文件
     */
    public static void deleteOutFile(String path) {
        deleteFile(path);
    }

    /**
     * 按自身宽度的比例横向滑入
     */
    public static Animation getTranslateXAnim(float fromXRatio, Animation.AnimationListener listener) {
        // Ratios are of the view's own size. A fromXRatio of 1 starts one full width to the right
        // and ends in place.
        return withListener(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXRatio, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0), listener);
    }

    /**
     * 按自身高度的比例纵向滑出（-1 向上，1 向下）
     */
    public static Animation getTranslateYAnim(float toYRatio, Animation.AnimationListener listener) {
        // A toYRatio of -1 ends one full height above the starting position.
        return withListener(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, toYRatio), listener);
    }

    /**
     * 从自身高度的比例处纵向滑入
     */
    public static Animation getAppearTranslateYAnim(float fromYRatio, Animation.AnimationListener listener) {
        return withListener(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYRatio, Animation.RELATIVE_TO_SELF, 0), listener);
    }

    /**
     * 淡出
     */
    public static Animation getAlphaAnim(Animation.AnimationListener listener) {
        return withListener(new AlphaAnimation(1f, 0f), listener);
    }

    private static Animation withListener(Animation animation, Animation.AnimationListener listener) {
        // Every animation gets the same duration; a null listener is allowed and simply not set.
        animation.setDuration(ANIM_DURATION);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }

    /**
     * 按拍摄方向转正照片；要方图时从屏幕上 marginTop 处截取宽 squareWidth 的方块（按屏宽换算到照片）
     */
    public static Bitmap toTurn(Bitmap bitmap, int degree, boolean isSquare, int squareWidth, int marginTop) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtered rotation into a new bitmap; width and height swap for 90 or 270 degrees.
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (!isSquare) {
            return turned;
        }
        // scale maps the width DPIUtil.getWidth() returns onto photo pixels. Example: a 1080x1440
        // photo and width 720 give scale 1.5, so squareWidth 720 gives side 1080 and left 0. A
        // marginTop of 100 gives top 150, inside the allowed 0..360 (1440 - 1080).
        float scale = turned.getWidth() / (float) DPIUtil.getWidth();
        // The side is capped by the shorter photo edge so the crop always fits.
        int side = Math.min(Math.min(turned.getWidth(), turned.getHeight()), (int) (squareWidth * scale));
        // Centres the square horizontally.
        int left = (turned.getWidth() - side) / 2;
        int top = Math.max(0, Math.min(turned.getHeight() - side, (int) (marginTop * scale)));
        return Bitmap.createBitmap(turned, left, top, side, side);
    }

    /**
     * 每像素约 3 比特每秒
     */
    public static int getVideoBitRate(int width, int height) {
        // Example: 720x1280 gives 2,764,800 bits per second.
        return width * height * 3;
    }

    /**
     * 录制帧率：取后置摄像头高画质档的帧率，没有该档时 -1（用机器默认）
     */
    public static int getFramRate() {
        // CamcorderProfile.get(int) reads the profile of the first back-facing camera.
        return CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)
                ? CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH).videoFrameRate : -1;
    }
}
