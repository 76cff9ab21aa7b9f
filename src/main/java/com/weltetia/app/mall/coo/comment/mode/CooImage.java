/*
 * Holds one picture slot for the comment image grid: an image URI, a tag telling a real picture
 * (0) from the add-picture slot (1), free text, and a rotation read once.
 */
package com.weltetia.app.mall.coo.comment.mode;

import android.net.Uri;

import com.weltetia.common.utils.ImageUtil;

public class CooImage {
    private Uri imgUri;
    public int tag = 0;//0代表图片1代表拍照or选择图片
    private int rotate = 0;//图片旋转角度
    public String comment;

    public CooImage() {
    }
    public CooImage(Uri imgUri) {
        this.imgUri = imgUri;
        // Rotation comes from the URI's path at construction; the no-argument constructor leaves
        // imgUri null and rotate at 0.
        rotate = ImageUtil.readRotation(imgUri.getPath());
    }
    public Uri getImgUri() {
        return imgUri;
    }
    public int getRotate() {
        return rotate;
    }
}
