/*
 * Callback for the coupon request on the order submit screen, which passes the result to the
 * fragment's handler as message 3. Both onError and onEnd send exactly one message 3: the parsed
 * coupons on success, or a null obj on a network error or a parse exception. The handler must
 * therefore accept a null payload.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.utils.HttpGroup;

final class OrderSubmitDataListener implements HttpGroup.OnAllListener {
    final OrderSubmitFragment fragment;

    OrderSubmitDataListener(OrderSubmitFragment orderSubmitFragment) {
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
        this.fragment.handler.obtainMessage(3, null).sendToTarget();
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // This parse runs outside the try, so an exception thrown by parseMovieResponse is not
        // turned into the null message below.
        String parseMovieResponse = MovieRequests.parseMovieResponse(httpResponse);
        try {
            // The message is obtained only after fetchCoupons returns. If fetchCoupons throws,
            // nothing has been sent yet, and the catch sends the single null message.
            this.fragment.handler.obtainMessage(3, MovieApi.fetchCoupons(parseMovieResponse, true, 2.147483647E9d)).sendToTarget();
        } catch (Exception e) {
            this.fragment.handler.obtainMessage(3, null).sendToTarget();
        }
    }
}
