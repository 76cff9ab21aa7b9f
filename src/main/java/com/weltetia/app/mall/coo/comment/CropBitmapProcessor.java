/*
 * Bitmap processor that crops each loaded image with JDImageUtils.imageCrop and passes a null
 * bitmap through as null without cropping.
 */
package com.weltetia.app.mall.coo.comment;

import android.graphics.Bitmap;

import com.weltetia.app.util.image.assist.JDBitmapProcessor;
import com.weltetia.common.utils.JDImageUtils;

final class CropBitmapProcessor implements JDBitmapProcessor
{
    final EvaluateEditActivity activity;

    CropBitmapProcessor(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Bitmap process(Bitmap bitmap)
    {
        return null != bitmap ? JDImageUtils.imageCrop(bitmap) : null;
    }
}
