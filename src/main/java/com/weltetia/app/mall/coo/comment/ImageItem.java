/*
 * Holds one picked image: its Uri, the rotation read from the file path when built from a Uri, and
 * a free comment and tag.
 */
package com.weltetia.app.mall.coo.comment;

import android.net.Uri;

import com.weltetia.common.utils.ImageRotationUtils;

public final class ImageItem
{
    private Uri uri;
    public String comment;
    public int tag = 0;
    private int rotate;

    /**
     * This form leaves uri null and rotate 0.
     */
    public ImageItem()
    {

    }

    public ImageItem(Uri uri)
    {
        this.uri = uri;
        // uri.getPath() is called here, so the Uri passed in must not be null.
        this.rotate = ImageRotationUtils.getRotation(uri.getPath());
    }

    public final Uri getUri()
    {
        return uri;
    }

    public final int getRotate()
    {
        return rotate;
    }

}
