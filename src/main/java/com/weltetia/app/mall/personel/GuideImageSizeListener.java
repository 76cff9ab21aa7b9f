/*
 * Sizes a guide image once its final image is set. It reads the image's pixel size and scales it
 * down, keeping its aspect ratio, to fit within the width and height from DPIUtil. It then places
 * the view in its RelativeLayout with the given margins and rule. Load failures are only logged.
 */
package com.weltetia.app.mall.personel;

import android.graphics.drawable.Animatable;
import android.widget.RelativeLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class GuideImageSizeListener extends BaseControllerListener {
    final PersonalGuideImageActivity activity;
    /**
     * val$topMargin and val$rightMargin are pixel margins and val$rule is a RelativeLayout rule
     * verb, all copied into the new layout params; val$iv is the view resized and val$layout its
     * parent, which is redrawn.
     */
    final int val$topMargin;
    final int val$rightMargin;
    final int val$rule;
    final SimpleDraweeView val$iv;
    final RelativeLayout val$layout;

    GuideImageSizeListener(PersonalGuideImageActivity personalGuideImageActivity, int topMargin, int rightMargin, int rule, SimpleDraweeView simpleDraweeView, RelativeLayout relativeLayout) {
        super();
        activity = personalGuideImageActivity;
        val$topMargin = topMargin;
        val$rightMargin = rightMargin;
        val$rule = rule;
        val$iv = simpleDraweeView;
        val$layout = relativeLayout;
    }

    /**
     *  重新设置引导图大小
     */
    public final void onFinalImageSet(String s, Object obj, Animatable animatable) {
        // Assumes the controller delivers an ImageInfo; a null one skips the whole resize.
        ImageInfo imageInfo = (ImageInfo) obj;
        int i;
        int j;
        float f;
        float f1;
        float f2;
        try {
            if (imageInfo != null) {
                if (Log.D) {
                    Log.e("imageInfo", (new StringBuilder()).append("width:").append(imageInfo.getWidth()).toString());
                    Log.e("imageInfo", (new StringBuilder()).append("height:").append(imageInfo.getHeight()).toString());
                }
                i = imageInfo.getWidth();
                j = imageInfo.getHeight();
                f2 = (float) i;
                f = (float) j;
                // f1 is the width-to-height ratio and stays fixed while either side is reduced.
                f1 = f2 / f;
                i = DPIUtil.getWidth();
                j = DPIUtil.getHeight();
                // Width is clamped first, then height, and an image smaller than both limits keeps
                // its own size. With limits of 1080x1920, a 2000x1000 image becomes 1080x540 at
                // the width step. A 1000x3000 image becomes 640x1920 at the height step alone.
                if ((float) i < f2) {
                    f2 = i;
                    f = f2 / f1;
                }
                if ((float) j < f) {
                    f = j;
                    f2 = f * f1;
                }
                if (Log.D) {
                    Log.e("imageInfo", (new StringBuilder()).append("\u7F29\u653E\u540E width:").append(f2).toString());
                    Log.e("imageInfo", (new StringBuilder()).append("\u7F29\u653E\u540E height:").append(f).toString());
                }
                // The float sizes are cut down to whole pixels.
                android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams((int) f2, (int) f);
                layoutParams.topMargin = val$topMargin;
                layoutParams.rightMargin = val$rightMargin;
                // If the rule cannot be added, CENTER_IN_PARENT centres the image instead.
                try {
                    layoutParams.addRule(val$rule);
                } catch (Exception exception) {
                    if (Log.D) {
                        exception.printStackTrace();
                    }
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                val$iv.setLayoutParams(layoutParams);
                val$layout.invalidate();
            }
        } catch (Throwable throwable) {
            if (Log.D) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * On failure, logs the id and stack trace only under Log.D; the view's layout is not changed.
     */
    public final void onFailure(String id, Throwable throwable) {
        if (Log.D) {
            Log.e(PersonalGuideImageActivity.class.getSimpleName(), (new StringBuilder()).append("\u4E0B\u8F7D\u5F15\u5BFC\u56FE\u5931\u8D25. id=").append(id).toString());
            throwable.printStackTrace();
        }
    }
}
