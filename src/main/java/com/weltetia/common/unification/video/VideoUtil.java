package com.weltetia.common.unification.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * 拍摄与编辑共用的工具
 */
public class VideoUtil {

    /**
     * 滤镜要用到 Android 4.3 起的图形接口
     */
    public static boolean isSupportFilter() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 让相册收录新存的文件
     */
    public static void galleryAddPic(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
