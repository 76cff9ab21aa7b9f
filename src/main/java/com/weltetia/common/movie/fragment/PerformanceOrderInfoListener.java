/*
 * Handles the order detail response for the order info fragment: it either stores the parsed order
 * or sends the fragment to its network error view. A JSON body with a non-empty errorMessage, a
 * null body, an exception while handling the body, or an HTTP error each post a runnable to
 * emptyOrderLayout that calls the fragment's showNetworkError. A body without errorMessage becomes
 * the fragment's ticketOrder, and handler message 1 is then sent.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.movie.models.TicketOrderInfo;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

/**
 * Handles the order detail response for {@link PerformanceOrderInfoFragment}.
 */
final class PerformanceOrderInfoListener implements HttpGroup.OnCommonListener {

    /**
     * Owning fragment.
     */
    final PerformanceOrderInfoFragment fragment;

    PerformanceOrderInfoListener(final PerformanceOrderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady(final HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(final HttpGroup.HttpResponse response) {
        // Any exception from reading the response or updating the views is printed, and failure
        // handling is posted to the UI thread.
        try {

            final JSONObject json = response.getJSONObject();
            if (json != null) {
                final String message = json.optString("errorMessage");
                // A server message shows the error view and also a short toast, so the user sees
                // the server's own text.
                if (!StringDateUtils.isEmpty(message)) {
                    fragment.emptyOrderLayout.post(new PerformanceOrderInfoRetryOnMessage(this));
                    ToastUtils.shortToast(message);
                } else {
                    fragment.ticketOrder = new TicketOrderInfo(json);
                    fragment.emptyOrderLayout.setVisibility(View.GONE);
                    // The message is sent only after ticketOrder has been assigned, so whatever
                    // the handler does for message 1 sees the new order.
                    fragment.handler.sendEmptyMessage(1);
                }
            } else {
                fragment.emptyOrderLayout.post(new PerformanceOrderInfoRetryOnEmpty(this));
            }

        } catch (final Exception e) {
            e.printStackTrace();
            fragment.emptyOrderLayout.post(new PerformanceOrderInfoRetryOnEmpty(this));
        }
    }

    @Override
    public void onError(final HttpGroup.HttpError error) {
        // On an HTTP error the error view is always posted, and a toast follows only when the
        // error carries a non-empty message.
        final String message = error.getMessage();
        fragment.emptyOrderLayout.post(new PerformanceOrderInfoRetryOnError(this));
        if (!StringDateUtils.isEmpty(message)) {
            ToastUtils.shortToast(message);
        }
    }

}
