/*
 * Sizes and places a guide image once the image loader reports the final image. The image's pixel
 * size is shrunk to fit the screen with its aspect ratio kept. It is then applied as
 * RelativeLayout parameters with the given top and right margins and a placement rule, and the
 * parent container is redrawn. Load failures are only logged, and only when Log.D is set.
 */
package com.weltetia.app.mall.personel;

import android.graphics.drawable.Animatable;
import android.widget.RelativeLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import javax.annotation.Nullable;

class GuideImageLayoutListener extends BaseControllerListener<ImageInfo> {
    final PersonalGuideImageActivity activity;
    final RelativeLayout container;
    /**
     * RelativeLayout rule passed to addRule; if adding it throws, the image is centred in its
     * parent instead.
     */
    final int gravity;
    final SimpleDraweeView imageView;
    final int rightMargin;
    final int topMargin;

    GuideImageLayoutListener(PersonalGuideImageActivity personalGuideImageActivity, int topMargin, int rightMargin, int gravity, SimpleDraweeView simpleDraweeView, RelativeLayout relativeLayout) {
        this.activity = personalGuideImageActivity;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.gravity = gravity;
        this.imageView = simpleDraweeView;
        this.container = relativeLayout;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        // A null ImageInfo leaves the view's layout unchanged.
        if (imageInfo != null) {
            try {
                if (Log.D) {
                    Log.e("imageInfo", "width:" + imageInfo.getWidth());
                    Log.e("imageInfo", "height:" + imageInfo.getHeight());
                }
                float width = imageInfo.getWidth();
                float height = imageInfo.getHeight();
                // The ratio is taken from the original size before any clamping, so both clamping
                // steps below keep the same shape; images smaller than the screen are never
                // enlarged.
                float scl = width / height;
                int maxW = DPIUtil.getWidth();
                int maxH = DPIUtil.getHeight();
                // Scale down to fit the screen, keeping the aspect ratio
                if (width > maxW) {
                    width = maxW;
                    height = width / scl;
                }
                // Checked after the width clamp, so an image that is both too wide and too tall
                // ends within both limits; e.g. 2160x4800 on a 1080x1920 screen has ratio 0.45,
                // the width clamp gives 1080x2400, and the height clamp gives 864x1920.
                if (height > maxH) {
                    height = maxH;
                    width = height * scl;
                }
                if (Log.D) {
                    Log.e("imageInfo", "缩放后 width:" + width);
                    Log.e("imageInfo", "缩放后 height:" + height);
                }
                // The float sizes are truncated to whole pixels here.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
                layoutParams.topMargin = this.topMargin;
                layoutParams.rightMargin = this.rightMargin;
                try {
                    // If adding this rule throws, the view is centred in its parent instead.
                    layoutParams.addRule(this.gravity);
                } catch (Exception exception) {
                    if (Log.D) {
                        exception.printStackTrace();
                    }
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                this.imageView.setLayoutParams(layoutParams);
                this.container.invalidate();
            } catch (Throwable throwable) {
                if (Log.D) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (Log.D) {
            Log.e(PersonalGuideImageActivity.class.getSimpleName(), "下载引导图失败. id=" + id);
            throwable.printStackTrace();
        }
    }
}
