/*
 * Runs the avatar change flow for a BaseActivity. onHeadClick starts the camera (request 2) or the
 * gallery (request 1), and the results come back to the activity's onActivityResult under those
 * codes. processImage then starts a square crop that returns as request 3. applyProcessedImage
 * decodes the cropped picture, saves it as the local avatar file and shows it with rounded
 * corners. The camera shot and the default crop output share one temporary file.
 */
package com.weltetia.app.mall.personel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 头像：拍照/相册取图后裁剪（请求码 3），裁剪结果存为本机头像文件并显示在头像控件上。
 */
public class AvatarPhotoHelper {

    private static final String TAG = "AvatarPhotoHelper";

    private final BaseActivity activity;
    /**
     * Set through setAvatarView; while it is null, applyProcessedImage still saves the file but
     * shows nothing.
     */
    private ImageView avatarView;

    public AvatarPhotoHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void setAvatarView(ImageView avatarView) {
        this.avatarView = avatarView;
    }

    /**
     * 点击头像：选择拍照（请求码 2，照片写到临时文件）或相册（请求码 1，结果带回图片 uri）
     */
    public void onHeadClick() {
        new AlertDialog.Builder(activity)
                .setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item, so 0 is the first item (camera)
                        // and anything else opens the gallery.
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the camera writes the full picture to the temp
                            // file rather than returning a thumbnail, so the picture has to be
                            // read from that file afterwards.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
                            activity.startActivityForResultNoException(intent, 2);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResultNoException(intent, 1);
                        }
                    }
                }).show();
    }

    /**
     * 本机保存的头像
     */
    public File getAvatarFile() {
        // Stored under the app's internal files folder; each save overwrites the same file.
        return new File(activity.getFilesDir(), "personal_avatar.jpg");
    }

    /**
     * 拍照和裁剪共用的临时文件
     */
    public File getTempFile() {
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache is used.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, "personal_avatar_temp.jpg");
    }

    /**
     * 文件已存在，或它的目录可写
     */
    public boolean isFileAvailable(File file) {
        // Example: a missing file in a writable folder counts as available, but a missing file
        // whose parent is null or not writable does not.
        return file != null && (file.exists() || (file.getParentFile() != null && file.getParentFile().canWrite()));
    }

    public Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        return ViewInflater.toRoundCorner(bitmap, radius);
    }

    /**
     * 对 uri 的图片发起正方形裁剪，结果写到 target（为 null 时写到临时文件），回到请求码 3
     */
    public void processImage(Uri uri, File target, int source) {
        // With target null the crop writes to the same temp file the camera used, so for a camera
        // shot the input and output can be the same path.
        File output = target != null ? target : getTempFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The result is not returned in the intent; it goes to the output file set on the next
        // line.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Only source 2, the camera request code, adds read and write grants for the uri; other
        // sources start the crop without them.
        if (source == 2) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The crop always comes back as request 3, whatever the source was.
        activity.startActivityForResultNoException(intent, 3);
    }

    /**
     * 裁剪完成：存为本机头像并显示
     */
    public void applyProcessedImage(Uri uri) {
        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // An undecodable picture returns early; the finally block still runs and, with out
            // still null, has nothing to close.
            if (bitmap == null) {
                return;
            }
            out = new FileOutputStream(getAvatarFile());
            // Quality 90 JPEG, written over any earlier avatar file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // Any failure, from opening the uri to writing the file, is only logged; if the bitmap
            // was already decoded it is still shown below.
            if (Log.D) {
                Log.d(TAG, "save avatar failed " + e);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (bitmap != null && avatarView != null) {
            // The corner radius is 8 dp in pixels, for example about 16 px at density 2.0.
            avatarView.setImageBitmap(toRoundCorner(bitmap, DPIUtil.dip2px(8)));
        }
    }
}
