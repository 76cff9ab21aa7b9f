/*
 * Starts an image pick for a web page and reports the uploaded image back to it. openCamera offers
 * camera or album, and startCamera, openAlbum and openPhotoPicker each launch an intent with
 * request code 1001 through startForResult. The static photoFile links the steps: startCamera sets
 * it, the two gallery paths clear it, and showImageInWeb reads its bounds. A size is therefore
 * reported only when the latest pick came from the camera.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * M页图片上传：选择拍照或相册取图（请求码 1001，由页面所在的 Fragment 交给 web 控件），
 * 上传得到的图片地址连同本地图片的宽高交给页面的 imageSrc(src, width, height)。
 */
public class DiscussPhotoUtil {

    public static final String TAG = "DiscussPhotoUtil";

    public static final int IMAGE_SELECT_REQUEST_CODE = 1001;

    /** 本次拍照的照片文件，从相册或本地选图时为 null */
    private static File photoFile;

    /**
     * 弹出"拍照 / 从相册选择"，选项由 PhotoSourceDialogListener 处理
     */
    public static void openCamera(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] items = new String[] { activity.getString(R.string.new_discuss_from_camera),
                activity.getString(R.string.new_discuss_from_photos) };
        new AlertDialog.Builder(activity).setItems(items, new PhotoSourceDialogListener(activity, items)).show();
    }

    /**
     * 拍照，照片写到缓存目录下的临时文件
     */
    public static void startCamera(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // getExternalCacheDir returns null when external storage is unavailable, so the app's
        // internal cache is used in that case.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // A timestamped name gives each shot its own file instead of overwriting the last one.
        photoFile = new File(dir, "discuss_photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startForResult(activity, intent);
    }

    /**
     * 从相册选择图片
     */
    public static void openAlbum(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        // Cleared so that showImageInWeb does not report the size of an earlier camera photo.
        photoFile = null;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult((Activity) context, intent);
    }

    /**
     * 选择本地图片文件（身份证上传页）
     */
    public static void openPhotoPicker(Activity activity) {
        if (activity == null) {
            return;
        }
        photoFile = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startForResult(activity, intent);
    }

    /**
     * 把上传后的图片地址交给页面；宽高取自本次拍的照片，没有时为 0
     */
    public static void showImageInWeb(BaseActivity activity, WebView webView, String imageUrl) {
        if (activity == null || webView == null) {
            return;
        }
        int width = 0;
        int height = 0;
        if (photoFile != null && photoFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read: the bounds are filled in without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            // outWidth and outHeight are -1 when the file cannot be decoded, and max turns that
            // into 0; a 4000x3000 photo reports 4000 by 3000, and an unreadable one reports 0 by
            // 0.
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
        }
        if (Log.D) {
            Log.d(TAG, "showImageInWeb " + imageUrl + " " + width + "x" + height);
        }
        activity.post(new ImageSizeJsRunnable(webView, imageUrl, width, height));
    }

    private static void startForResult(Activity activity, Intent intent) {
        // BaseActivity has its own launcher for this; for other activities, a failed start, such
        // as no app for the intent, is caught and logged only under debug.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityForResultNoException(intent, IMAGE_SELECT_REQUEST_CODE);
            return;
        }
        try {
            activity.startActivityForResult(intent, IMAGE_SELECT_REQUEST_CODE);
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "startForResult " + e.getMessage());
            }
        }
    }
}
