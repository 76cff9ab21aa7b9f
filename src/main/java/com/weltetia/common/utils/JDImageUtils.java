/*
 * Loads images through the Fresco pipeline behind the options and listener types of Universal
 * Image Loader. display() is the core. It cancels the earlier task on the view and marks
 * STATUS_LOADING. A SimpleDraweeView then gets a DraweeController whose listener sets the status
 * and the long-click retry. A plain ImageView instead fetches a decoded image, keeps its
 * DataSource in TASKS, and has a BitmapSubscriber copy the bitmap and show it on the UI thread.
 * buildRequest turns the options into an ImageRequest for both paths and for loadImage, which
 * fetches with no view. Disk-cache lookup, graying, square crop and saving to the gallery complete
 * the class.
 */
package com.weltetia.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDBitmapProcessor;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.display.JDFadeInBitmapDisplayer;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.util.image.listener.JDImageLoadingProgressListener;
import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载入口：SimpleDraweeView 走 Fresco 控制器，普通 ImageView 取解码后的位图再显示。
 * 每个 view 的加载状态记在 tag STATUS_TAG 上（STATUS_LOADING / STATUS_SUCCESS / STATUS_FAILED / STATUS_CANCELLED）
 */
public class JDImageUtils {

    /**
     * Tag key under which each view's Integer status is stored; read it with getTag(STATUS_TAG).
     */
    public static final int STATUS_TAG = R.id.jdImageLoader_status_tag;

    /**
     * display sets LOADING at the start; later callbacks overwrite it with SUCCESS, FAILED or
     * CANCELLED.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELLED = 4;

    /** 正在为普通 ImageView 加载的请求，便于取消 */
    private static final Map<ImageView, DataSource> TASKS = new WeakHashMap<ImageView, DataSource>();

    /**
     * Every overload passes into the six-argument displayImage, with absent options, listeners and
     * retry given as null or false.
     */
    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, null, false, null, null);
    }

    public static void displayImage(String url, ImageView imageView, JDDisplayImageOptions options) {
        displayImage(url, imageView, options, false, null, null);
    }

    public static void displayImage(String url, ImageView imageView, JDImageLoadingListener listener) {
        displayImage(url, imageView, null, false, listener, null);
    }

    public static void displayImage(String url, ImageView imageView, JDDisplayImageOptions options, boolean longClickRetry) {
        displayImage(url, imageView, options, longClickRetry, null, null);
    }

    public static void displayImage(String url, ImageView imageView, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        displayImage(url, imageView, options, false, listener, null);
    }

    public static void displayImage(String url, ImageView imageView, JDDisplayImageOptions options, boolean longClickRetry, JDImageLoadingListener listener) {
        displayImage(url, imageView, options, longClickRetry, listener, null);
    }

    /**
     * @param longClickRetry 加载失败后，长按图片重新加载
     */
    public static void displayImage(String url, ImageView imageView, JDDisplayImageOptions options, boolean longClickRetry,
                                    JDImageLoadingListener listener, JDImageLoadingProgressListener progressListener) {
        // FULL_FETCH lets the pipeline go to the network, unlike displayImageOnlyCache.
        display(url, imageView, options, longClickRetry, listener, ImageRequest.RequestLevel.FULL_FETCH);
    }

    /**
     * 只从内存和磁盘缓存取图，不走网络
     */
    public static void displayImageOnlyCache(String url, ImageView imageView, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        // With DISK_CACHE as the lowest permitted level, Fresco fails the request rather than
        // going to the network when neither the memory nor the disk cache has the image.
        display(url, imageView, options, false, listener, ImageRequest.RequestLevel.DISK_CACHE);
    }

    private static void display(final String url, final ImageView imageView, JDDisplayImageOptions options, final boolean longClickRetry,
                                final JDImageLoadingListener listener, final ImageRequest.RequestLevel level) {
        // With a null view nothing happens, and the listener is not called either.
        if (imageView == null) {
            return;
        }
        final JDDisplayImageOptions opts = options == null ? new JDDisplayImageOptions() : options;
        // Closes any fetch still running for this plain ImageView, so a late result for an older
        // URL on a reused view is dropped. Drawee views are not in TASKS and are not affected.
        cancelDisplayTask(imageView);
        // Set after cancelling, because the cancelled fetch's onCancellation may have just tagged
        // the view CANCELLED.
        imageView.setTag(STATUS_TAG, STATUS_LOADING);
        if (listener != null) {
            listener.onLoadingStarted(url, imageView);
        }
        // A null or empty URL shows the empty-URI drawable and reports failure with a null cause,
        // without sending any request.
        if (TextUtils.isEmpty(url)) {
            Drawable empty = opts.getImageForEmptyUri(imageView.getResources());
            // Removing the controller drops the previous request, so the hierarchy shows the new
            // placeholder.
            if (imageView instanceof SimpleDraweeView) {
                ((SimpleDraweeView) imageView).setController(null);
                ((SimpleDraweeView) imageView).getHierarchy().setPlaceholderImage(empty);
            } else {
                imageView.setImageDrawable(empty);
            }
            onFailed(url, imageView, listener, null);
            return;
        }
        // The view's size is read now. A view not yet laid out, with width or height 0, gets no
        // resize.
        ImageRequest request = buildRequest(url, imageView, opts, level);
        if (imageView instanceof SimpleDraweeView) {
            final SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            applyHierarchy(draweeView, opts);
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    // Success removes any retry handler that an earlier failure installed.
                    draweeView.setTag(STATUS_TAG, STATUS_SUCCESS);
                    if (longClickRetry) {
                        draweeView.setOnLongClickListener(null);
                        draweeView.setLongClickable(false);
                    }
                    if (listener != null) {
                        listener.onLoadingComplete(url, draweeView, null);
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (longClickRetry) {
                        // The retry handler runs displayImage again with longClickRetry true, so
                        // each new failure installs it again.
                        draweeView.setOnLongClickListener(new RetryLongClickListener(url, draweeView, opts, listener));
                    }
                    onFailed(url, draweeView, listener, throwable);
                }
            };
            // Passing the old controller lets Fresco reuse it for the new request where it can.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(draweeView.getController())
                    .setControllerListener(controllerListener)
                    .build();
            draweeView.setController(controller);
            return;
        }
        // The loading drawable is shown only when the options ask for it or the view is blank.
        // Otherwise a reused view keeps its old image until the new one arrives.
        if (opts.isResetViewBeforeLoading() || imageView.getDrawable() == null) {
            imageView.setImageDrawable(opts.getImageOnLoading(imageView.getResources()));
        }
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, imageView);
        // TASKS is weakly keyed by view and holds only the newest source per view. A later display
        // or cancel replaces or closes this entry.
        TASKS.put(imageView, dataSource);
        dataSource.subscribe(new BitmapSubscriber(url, imageView, opts, listener) {
            @Override
            void onBitmap(Bitmap bitmap) {
                // The identity check drops results from a superseded source: only the DataSource
                // this subscriber was bound to may update the view.
                if (TASKS.get(imageView) != dataSourceOf(this)) {
                    return;
                }
                TASKS.remove(imageView);
                imageView.setTag(STATUS_TAG, STATUS_SUCCESS);
                // A displayer is used only for a real bitmap. A null bitmap, from an image that is
                // not a CloseableBitmap, is set directly and empties the view.
                BitmapDisplayer displayer = opts.getDisplayer();
                if (displayer != null && bitmap != null) {
                    displayer.display(bitmap, new ImageViewAware(imageView), LoadedFrom.NETWORK);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
                if (listener != null) {
                    listener.onLoadingComplete(url, imageView, bitmap);
                }
            }

            @Override
            void onLoadFailed(Throwable throwable) {
                // On failure the view shows the failure drawable, then onFailed marks it FAILED
                // and tells the listener.
                imageView.setImageDrawable(opts.getImageOnFail(imageView.getResources()));
                onFailed(url, imageView, listener, throwable);
            }
        }.bind(dataSource), UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Every failure is reported as FailType.UNKNOWN. The throwable is null for an empty URL or for
     * a finished fetch with no result.
     */
    private static void onFailed(String url, View view, JDImageLoadingListener listener, Throwable throwable) {
        view.setTag(STATUS_TAG, STATUS_FAILED);
        if (listener != null) {
            listener.onLoadingFailed(url, view, new JDFailReason(FailReason.FailType.UNKNOWN, throwable));
        }
    }

    /**
     * Only non-null drawables replace the hierarchy's images, so images set on the view earlier
     * stay when the options have none.
     */
    private static void applyHierarchy(SimpleDraweeView view, JDDisplayImageOptions options) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        Drawable loading = options.getImageOnLoading(view.getResources());
        if (loading != null) {
            hierarchy.setPlaceholderImage(loading);
        }
        Drawable fail = options.getImageOnFail(view.getResources());
        if (fail != null) {
            hierarchy.setFailureImage(fail);
        }
        BitmapDisplayer displayer = options.getDisplayer();
        // A rounded displayer becomes corner rounding and a fade-in displayer becomes the fade
        // duration; drawee views ignore any other displayer.
        if (displayer instanceof JDRoundedBitmapDisplayer) {
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(((JDRoundedBitmapDisplayer) displayer).getCornerRadius()));
        } else if (displayer instanceof JDFadeInBitmapDisplayer) {
            hierarchy.setFadeDuration(((JDFadeInBitmapDisplayer) displayer).getDuration());
        }
    }

    private static ImageRequest buildRequest(String url, View view, JDDisplayImageOptions options, ImageRequest.RequestLevel level) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setLowestPermittedRequestLevel(level)
                .setAutoRotateEnabled(options.isConsiderExifParams())
                .setLocalThumbnailPreviewsEnabled(options.isUseThumbnail());
        // Resizing needs isScale and a measured view. A 400x300 view with inSampleSize 2 asks for
        // 200x150.
        if (options.isScale() && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            builder.setResizeOptions(new ResizeOptions(view.getWidth() / options.getInSampleSize(), view.getHeight() / options.getInSampleSize()));
        }
        // For ARGB_8888 the decode options turn off preview-frame decoding.
        if (options.getBitmapConfig() == Bitmap.Config.ARGB_8888) {
            builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setDecodePreviewFrame(false).build());
        }
        final JDBitmapProcessor processor = options.getPostProcessor();
        if (processor != null) {
            builder.setPostprocessor(new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    // The processor gets a mutable ARGB_8888 copy, so it can draw on it without
                    // changing the pipeline's bitmap. A null result falls back to the source
                    // bitmap.
                    Bitmap result = processor.process(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    if (result == null) {
                        result = sourceBitmap;
                    }
                    // The result is copied into a bitmap the pipeline allocates, so the returned
                    // CloseableReference holds memory that Fresco manages.
                    CloseableReference<Bitmap> ref = bitmapFactory.createBitmap(result.getWidth(), result.getHeight());
                    new Canvas(ref.get()).drawBitmap(result, 0, 0, null);
                    return ref;
                }
            });
        }
        return builder.build();
    }

    /**
     * 为 imageView 取图片，取到后交给 listener（由它决定怎样显示），失败时告诉它原因
     */
    public static void loadImage(String url, final ImageView imageView, final ImageListener listener) {
        // Adapts to the Volley-style ImageListener. Nothing is displayed; imageView only supplies
        // the resources for the BitmapDrawable, so it must be non-null when a load succeeds. Start
        // and cancellation are ignored, and a failure's cause is wrapped in a VolleyError.
        loadImage(url, new JDImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                listener.onErrorResponse(new com.android.volley.VolleyError(failReason == null ? null : failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onResponse(new android.graphics.drawable.BitmapDrawable(imageView.getResources(), loadedImage), imageUri);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * 只加载位图，不显示
     */
    public static void loadImage(String url, JDImageLoadingListener listener) {
        // Null options become JDDisplayImageOptions.createSimple() in the three-argument overload.
        loadImage(url, null, listener);
    }

    /**
     * Fetches with no view, so there is no TASKS entry and no status tag, and cancelDisplayTask
     * cannot stop it. An empty URL fails at once, right after onLoadingStarted.
     */
    public static void loadImage(final String url, JDDisplayImageOptions options, final JDImageLoadingListener listener) {
        JDDisplayImageOptions opts = options == null ? JDDisplayImageOptions.createSimple() : options;
        if (listener != null) {
            listener.onLoadingStarted(url, null);
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadingFailed(url, null, new JDFailReason(FailReason.FailType.UNKNOWN, null));
            }
            return;
        }
        // A null view means no resize options, so the image is decoded at full size unless the
        // pipeline reduces it.
        ImageRequest request = buildRequest(url, null, opts, ImageRequest.RequestLevel.FULL_FETCH);
        // The URL serves as the caller context of the fetch.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, url);
        dataSource.subscribe(new BitmapSubscriber(url, null, opts, listener) {
            @Override
            void onBitmap(Bitmap bitmap) {
                if (listener != null) {
                    listener.onLoadingComplete(url, null, bitmap);
                }
            }

            @Override
            void onLoadFailed(Throwable throwable) {
                if (listener != null) {
                    listener.onLoadingFailed(url, null, new JDFailReason(FailReason.FailType.UNKNOWN, throwable));
                }
            }
        }.bind(dataSource), UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 取消普通 ImageView 上尚未完成的加载；SimpleDraweeView 则解除控制器
     */
    public static void cancelDisplayTask(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The entry is removed before it is closed. Closing a source that has not finished makes
        // Fresco call the subscriber's onCancellation.
        DataSource task = TASKS.remove(imageView);
        if (task != null) {
            task.close();
        }
    }

    /**
     * 图片在磁盘缓存中的文件，未缓存返回 null
     */
    public static File getImageDiskCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The cache key comes from a plain request for the same URI, so a fetch made with the same
        // URL maps to the same entry. Only the main disk cache is searched.
        ImageRequest request = ImageRequest.fromUri(url);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainDiskStorageCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request));
        // A resource that is not file-backed, or no resource at all, gives null.
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile();
        }
        return null;
    }

    /**
     * 把图片置灰（如售罄商品）
     */
    public static void imageToGray(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns every colour to grey.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // On drawee views the filter applies only to the actual image layer, not to placeholders.
        if (imageView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) imageView).getHierarchy().setActualImageColorFilter(filter);
        } else {
            imageView.setColorFilter(filter);
        }
    }

    /**
     * 从中间裁出正方形
     */
    public static Bitmap imageCrop(Bitmap bitmap) {
        // The bitmap must be non-null, since its size is read at once.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        // A 300x500 bitmap gives a 300x300 square starting at (0, 100).
        return Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
    }

    /**
     * 把位图存为 JPEG 放进相册目录并通知媒体库，成功后回调保存路径
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, ImageUtil.ImageLoadCallback callback) {
        if (context == null || bitmap == null) {
            return;
        }
        // The folder sits under the public Pictures directory. If it cannot be created, the method
        // returns with no callback.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jingdong");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The file is named after the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Saved at JPEG quality 100. A failed compress or an I/O error returns without a media
            // entry or a callback, and finally closes the stream in every case.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return;
            }
            out.flush();
        } catch (Exception e) {
            // The stack trace is printed only when error logging is on.
            if (Log.E) {
                e.printStackTrace();
            }
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        ContentValues values = new ContentValues();
        // The DATA column records the file path with MediaStore, so the image is listed by the
        // media provider.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (callback != null) {
            callback.onLoadSuccess(file.getAbsolutePath());
        }
    }

    /**
     * 把解码结果转成位图交给 onBitmap / onFailure（都在主线程）
     */
    abstract static class BitmapSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
        final String url;
        final View view;
        final JDDisplayImageOptions options;
        final JDImageLoadingListener listener;
        /**
         * Set by bind before subscribing; anonymous subclasses read it through dataSourceOf.
         */
        private DataSource dataSource;

        BitmapSubscriber(String url, View view, JDDisplayImageOptions options, JDImageLoadingListener listener) {
            this.url = url;
            this.view = view;
            this.options = options;
            this.listener = listener;
        }

        /**
         * Returns this so the subscriber can be built, bound and passed to subscribe in one
         * expression.
         */
        BitmapSubscriber bind(DataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        static DataSource dataSourceOf(BitmapSubscriber subscriber) {
            return subscriber.dataSource;
        }

        abstract void onBitmap(Bitmap bitmap);

        abstract void onLoadFailed(Throwable throwable);

        @Override
        protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Intermediate results, such as progressive scans, are skipped; only the final result
            // is handled.
            if (!dataSource.isFinished()) {
                return;
            }
            CloseableReference<CloseableImage> ref = dataSource.getResult();
            // A finished fetch with no result counts as a failure with a null cause.
            if (ref == null) {
                onLoadFailed(null);
                return;
            }
            try {
                CloseableImage image = ref.get();
                Bitmap bitmap = null;
                // Images that are not a CloseableBitmap reach onBitmap as null.
                if (image instanceof CloseableBitmap) {
                    // 复制一份，引用关闭后底层位图会被回收
                    bitmap = Bitmap.createBitmap(((CloseableBitmap) image).getUnderlyingBitmap());
                }
                onBitmap(bitmap);
            } finally {
                // The reference is closed on every path after onBitmap returns, so callbacks must
                // hold only the copy.
                ref.close();
            }
        }

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            onLoadFailed(dataSource.getFailureCause());
        }

        @Override
        public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Only a real view is tagged CANCELLED; loadImage's subscribers have none.
            if (view != null) {
                view.setTag(STATUS_TAG, STATUS_CANCELLED);
            }
            if (listener != null) {
                listener.onLoadingCancelled(url, view);
            }
        }
    }

    /**
     * 失败后长按重新加载
     */
    static final class RetryLongClickListener implements View.OnLongClickListener {
        final String url;
        final SimpleDraweeView view;
        final JDDisplayImageOptions options;
        final JDImageLoadingListener listener;

        RetryLongClickListener(String url, SimpleDraweeView view, JDDisplayImageOptions options, JDImageLoadingListener listener) {
            this.url = url;
            this.view = view;
            this.options = options;
            this.listener = listener;
        }

        @Override
        public boolean onLongClick(View v) {
            // Reloads with the same options and listener, with retry still on, and returns true to
            // consume the long press.
            displayImage(url, view, options, true, listener, null);
            return true;
        }
    }
}
