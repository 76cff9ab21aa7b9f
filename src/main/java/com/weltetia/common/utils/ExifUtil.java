/*
 * Maps a photo's EXIF orientation tag to a clockwise rotation in degrees.
 */
package com.weltetia.common.utils;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * 照片的 EXIF 信息
 */
public class ExifUtil {

    /**
     * 照片拍摄时的旋转角度（0、90、180、270）；读不出时为 0
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored orientations, such as flips and transposes, also give 0, since only the
                // three pure rotations are matched.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that can't be opened or parsed yields 0 instead of an exception.
            return 0;
        }
    }
}
