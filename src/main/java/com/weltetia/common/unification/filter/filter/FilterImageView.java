/*
 * Shows a bitmap with a filter preview drawn by the view's colour filter; the bitmap itself is not
 * changed. The inner GPUImage reads the same image and filter fields when asked, and builds the
 * full-resolution filtered result with CommonFilter.apply.
 */
package com.weltetia.common.unification.filter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * 显示加了滤镜的图：预览用颜色矩阵画出，getGPUImage() 给出逐像素算好的成图。
 */
public class FilterImageView extends ImageView {

    private Bitmap image;
    private CommonFilter filter;
    private final GPUImage gpuImage = new GPUImage();

    public FilterImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(CommonFilter filter) {
        this.filter = filter;
        // The preview is redrawn at once for the new filter; null shows the plain image.
        requestRender();
    }

    /**
     * 按滤镜当前的强度重画预览
     */
    public void requestRender() {
        // The matrix is read now. A later intensity change shows only after another call here.
        setColorFilter(filter == null ? null : new ColorMatrixColorFilter(filter.getColorMatrix()));
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    /**
     * 成图：原图加上当前滤镜
     */
    public class GPUImage {
        public Bitmap getBitmapWithFilterApplied() {
            if (image == null) {
                return null;
            }
            // With no filter the stored bitmap itself is returned, not a copy.
            return filter == null ? image : filter.apply(image);
        }
    }
}
