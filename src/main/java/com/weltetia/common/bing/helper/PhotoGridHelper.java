package com.weltetia.common.bing.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;

/**
 * The chat's camera: the photo goes to a new file under jd/userPhoto, whose uri is returned because the camera's
 * result may not carry it. The camera is started from the activity, or else from the fragment.
 */
public class PhotoGridHelper {

    public static Uri takePhoto(Activity activity, Fragment fragment, int requestCode) {
        File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jd/userPhoto");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        Uri uri = Uri.fromFile(new File(fileDir, System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("启动照相机失败，请检查设备并开放权限");
        }
        return uri;
    }
}
