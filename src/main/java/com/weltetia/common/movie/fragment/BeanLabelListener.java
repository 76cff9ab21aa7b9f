/*
 * HTTP callback for the label request on the order submit screen. Success and failure both end by
 * posting a runnable to the bean count view, so the fragment redraws its discount on the UI
 * thread. A nonzero amount also calls fetchVerifyInfo on the fragment. The amount is kept in the
 * static MovieCityState.jingdouCount rather than on the fragment, so it outlives this listener.
 */
package com.weltetia.common.movie.fragment;

import android.text.TextUtils;

import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the bean amount from the label list into MovieCityState.jingdouCount, then refreshes the
 * bean view on the UI thread.
 */
final class BeanLabelListener implements HttpGroup.OnCommonListener {
    final OrderSubmitFragment fragment;

    BeanLabelListener(OrderSubmitFragment orderSubmitFragment) {
        this.fragment = orderSubmitFragment;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
        // Zeroed before the refresh is posted, so a failed lookup never leaves an amount from an
        // earlier response on screen.
        MovieCityState.jingdouCount = 0L;
        // View.post runs the runnable on the UI thread; the runnable itself never touches this
        // view.
        this.fragment.jingdouCountText.post(new BeanLabelErrorRunnable(this));
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            if (httpResponse != null) {
                // If getJSONArray throws a JSONException, the catch below resets the count and
                // posts the same refresh as a network error.
                JSONArray labels = httpResponse.getJSONObject().getJSONArray("labels");
                if (labels != null) {
                    int length = labels.length();
                    // If no label name matches, or the response is null, the loop ends without
                    // posting anything and jingdouCount keeps whatever value it had before.
                    for (int i = 0; i < length; i++) {
                        JSONObject label = labels.getJSONObject(i);
                        if (label != null) {
                            // getString throws when a label has no name, which aborts the whole
                            // scan through the catch rather than skipping that one label.
                            String name = label.getString("name");
                            // only the JD bean label carries the usable amount
                            if (!TextUtils.isEmpty(name) && name.contains("京豆")) {
                                long amount = label.getLong("amount");
                                // Only exactly zero skips the verify step. Any other amount,
                                // including a negative one, is stored and starts fetchVerifyInfo.
                                if (amount != 0L) {
                                    MovieCityState.jingdouCount = amount;
                                    this.fragment.fetchVerifyInfo();
                                } else {
                                    MovieCityState.jingdouCount = 0L;
                                }
                                this.fragment.jingdouCountText.post(new BeanLabelSuccessRunnable(this));
                                // Only the first matching label is used; returning here stops the
                                // scan, so later matching labels are ignored.
                                return;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MovieCityState.jingdouCount = 0L;
            this.fragment.jingdouCountText.post(new BeanLabelErrorRunnable(this));
        }
    }
}
