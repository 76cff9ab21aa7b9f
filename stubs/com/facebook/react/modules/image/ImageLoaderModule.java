/*
 * Stand-in for React Native's image loader module, which the served react-native 0.20.1 does not
 * hold and which JDReactPackage registers. Written from that caller and the 0.20.1 NativeModule
 * contract: JS calls ImageLoader.prefetchImage(uri), which hands the image on to Fresco's
 * image pipeline (disk cache) and resolves with true once it is there.
 */
package com.facebook.react.modules.image;

import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ImageLoaderModule extends ReactContextBaseJavaModule {

    private static final String ERROR_INVALID_URI = "E_INVALID_URI";
    private static final String ERROR_PREFETCH_FAILURE = "E_PREFETCH_FAILURE";

    public ImageLoaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImageLoader";
    }

    @ReactMethod
    public void prefetchImage(String uriString, final Promise promise) {
        if (uriString == null || uriString.length() == 0) {
            promise.reject(ERROR_INVALID_URI, "Cannot prefetch an image for an empty URI");
            return;
        }
        ImageRequest request = ImageRequest.fromUri(Uri.parse(uriString));
        DataSource<Void> dataSource = Fresco.getImagePipeline().prefetchToDiskCache(request, this);
        dataSource.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> source) {
                if (!source.isFinished()) {
                    return;
                }
                try {
                    promise.resolve(true);
                } finally {
                    source.close();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<Void> source) {
                try {
                    promise.reject(ERROR_PREFETCH_FAILURE, String.valueOf(source.getFailureCause()));
                } finally {
                    source.close();
                }
            }
        }, CallerThreadExecutor.getInstance());
    }
}
