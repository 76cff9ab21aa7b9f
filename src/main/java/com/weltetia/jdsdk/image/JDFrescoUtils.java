/*
 * Builds Fresco image requests from display options and a target view, makes controllers for them,
 * and clears or evicts pipeline caches. It also turns drawables into bitmaps and sizes a view to a
 * loaded image. getDraweeController takes a request such as createRequestByOption builds and
 * reuses the view's current controller. resetWidthOrHeight takes the ImageInfo that a
 * ControllerListener receives. Every method is static and no state is kept.
 */
package com.weltetia.jdsdk.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.JdSdk;

import java.io.File;
import java.util.List;

/**
 * Fresco 的请求、控制器与缓存操作。
 */
public class JDFrescoUtils {
    public static final String TAG = "JDFrescoUtils";


    /**
     * A request for uri at the lowest level allowed; the options decide EXIF rotation, resizing
     * to the view's laid-out size (isScale) and the post-processor.
     */
    public static ImageRequest createRequestByOption(String uri, JDDisplayImageOptions options, ImageRequest.RequestLevel level, SimpleDraweeView view) {
        // A null uri is parsed as "", so Uri.parse never sees null.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri == null ? "" : uri))
                .setLowestPermittedRequestLevel(level);
        if (options != null) {
            builder.setAutoRotateEnabled(options.isConsiderExifParams());
            // Resizing applies only after layout. A view that has not been measured reports 0 for
            // a side, and then no ResizeOptions are set and the image is decoded at its full size.
            if (options.isScale() && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                builder.setResizeOptions(new ResizeOptions(view.getWidth(), view.getHeight()));
            }
            if (options.getPostProcessor() != null) {
                builder.setPostprocessor(new OptionsPostprocessor(options));
            }
        }
        return builder.build();
    }

    public static DraweeController getDraweeController(ImageRequest request, SimpleDraweeView view, ControllerListener listener) {
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view == null ? null : view.getController())
                .setControllerListener(listener)
                .build();
    }

    /**
     * Fresco 默认的磁盘缓存目录。
     */
    public static File getDiskCacheDir() {
        // Only builds the path; nothing is created on disk.
        return new File(JdSdk.getInstance().getApplication().getCacheDir(), "image_cache");
    }

    public static void clearDiskCache() {
        Fresco.getImagePipeline().clearDiskCaches();
    }

    public static void clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Evicts each listed url from the memory caches only, so copies on disk remain. Null entries
     * are skipped.
     */
    public static void clearMemoryCache(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (url != null) {
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(url));
            }
        }
    }

    /**
     * The drawable as a bitmap of width x height (a BitmapDrawable's own bitmap as is).
     */
    public static Bitmap drawable2Bitmap(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable returns its own bitmap at its own size, whatever width and height are
        // passed.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Any other drawable needs a positive size to render into, otherwise null is returned.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds also changes the bounds the drawable keeps for any later drawing elsewhere.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * For a view wrapping its content on one side, sets that side from the loaded image's
     * aspect ratio and the other side's size.
     */
    public static void resetWidthOrHeight(ImageInfo imageInfo, SimpleDraweeView view) {
        // A zero image side would divide by zero below, so such ImageInfo is ignored.
        if (imageInfo == null || view == null || imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // For example, width 300 with a WRAP_CONTENT height and an 800x400 image gives a height of
        // 300*400/800 = 150. The integer division rounds down.
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width > 0) {
            params.height = params.width * imageInfo.getHeight() / imageInfo.getWidth();
        } else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height > 0) {
            params.width = params.height * imageInfo.getWidth() / imageInfo.getHeight();
        } else {
            // If neither side wraps against a fixed other side, the layout params are left alone
            // and the view takes the image's aspect ratio instead.
            view.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            return;
        }
        // Setting the params back is what requests a new layout with the changed side.
        view.setLayoutParams(params);
    }
}
