/*
 * Decodes an image reply for display, preferring the bytes in memory over the saved file;
 * BitmapFactory's null for data it cannot decode is passed straight through.
 */
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 把图片请求的应答解码成 Bitmap：先用收到的字节，没有时读保存的文件；都没有或解不出时为 null
 */
public class ResponseBitmaps {

    public static Bitmap decode(HttpResponse response) {
        if (response == null) {
            return null;
        }
        byte[] data = response.getInputData();
        // An empty array counts as no bytes, so a reply kept only as a file still decodes.
        if (data != null && data.length > 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (response.getSaveFile() != null && response.getSaveFile().exists()) {
            return BitmapFactory.decodeFile(response.getSaveFile().getAbsolutePath());
        }
        return null;
    }
}
