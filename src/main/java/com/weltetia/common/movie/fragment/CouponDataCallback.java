/*
 * Converts the coupon response into a SerResult using the fragment's available flag and
 * totalPrice, and posts it to the handler as message 3. Network errors and parse exceptions post
 * null, which the handler shows as a retry prompt.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.utils.HttpGroup;

final class CouponDataCallback implements HttpGroup.OnAllListener {
    final CouponListFragmentMovie couponFragment;

    CouponDataCallback(CouponListFragmentMovie couponFragment) {
        this.couponFragment = couponFragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        couponFragment.handler.obtainMessage(3, null).sendToTarget();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        final String response = MovieRequests.parseMovieResponse(httpResponse);
        try {
            // available and totalPrice are read when the response arrives, not when the request
            // was sent.
            SerResult result = MovieApi.fetchCoupons(response, couponFragment.available, couponFragment.totalPrice);
            couponFragment.handler.obtainMessage(3, result).sendToTarget();
        } catch (Exception localJSONException) {
            couponFragment.handler.obtainMessage(3, null).sendToTarget();
        }
    }
}
