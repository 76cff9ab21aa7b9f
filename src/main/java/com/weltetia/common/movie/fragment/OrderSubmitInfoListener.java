/*
 * Callback for the count request on the order submit screen, which reports to the fragment's
 * handler as message 4. Both onError and onEnd send exactly one message 4: the result of
 * fetchCount on success, or a null obj when the request fails or fetchCount throws.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class OrderSubmitInfoListener implements HttpGroup.OnAllListener {
    final OrderSubmitFragment fragment;

    OrderSubmitInfoListener(OrderSubmitFragment orderSubmitFragment) {
        this.fragment = orderSubmitFragment;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int i, int i2) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError httpError) {
        this.fragment.handler.obtainMessage(4, null).sendToTarget();
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Parsed outside the try, so only exceptions from fetchCount fall back to the null
        // message.
        String parseMovieResponse = MovieRequests.parseMovieResponse(httpResponse);
        try {
            this.fragment.handler.obtainMessage(4, MovieApi.fetchCount(parseMovieResponse)).sendToTarget();
        } catch (Exception e) {
            this.fragment.handler.obtainMessage(4, null).sendToTarget();
        }
    }
}
