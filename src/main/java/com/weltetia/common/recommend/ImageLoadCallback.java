/*
 * Adapts an HttpGroup image request to a JDSimpleImageLoadingListener. A finished response is
 * turned into a Bitmap by RecommendDataLoader.parseBitmapFromResponse and reported as complete
 * with the url; an error is reported as failed. A null listener drops both results, and both calls
 * pass null for the view argument.
 */
package com.weltetia.common.recommend;

import android.graphics.Bitmap;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ImageLoadCallback implements HttpGroup.OnCommonListener {
    final JDSimpleImageLoadingListener listener;
    final String url;

    ImageLoadCallback(final JDSimpleImageLoadingListener listener, final String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
        if (listener != null) {
            listener.onLoadingFailed(url, null, null);
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        Bitmap bmp = RecommendDataLoader.parseBitmapFromResponse(httpResponse);
        if (listener != null) {
            listener.onLoadingComplete(url, null, bmp);
        }
    }
}
