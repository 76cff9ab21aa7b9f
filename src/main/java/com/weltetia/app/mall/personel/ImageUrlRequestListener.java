/*
 * Handles the HTTP response that carries an uploaded image's URL. On success, the first URL is
 * passed to DiscussPhotoUtil.showImageInWeb for the WebView. On a request error, a toast is posted
 * through the activity. Responses with no code, or whose urls can't be read, are reported through
 * the ExceptionReporter. The activity, reporter and WebView given at creation are shared with the
 * runnables it posts.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;

final class ImageUrlRequestListener implements HttpGroup.OnAllListener {
    final BaseActivity context;
    final ExceptionReporter reporter;
    final WebView webView;

    ImageUrlRequestListener(BaseActivity baseActivity, ExceptionReporter exceptionReporter, WebView webView) {
        this.context = baseActivity;
        this.reporter = exceptionReporter;
        this.webView = webView;
    }

    @Override
    public void onError(HttpError error) {
        // The error details are not used; every failure shows the same toast.
        this.context.post(new RequestErrorToastRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // Stays null unless the response has a non-empty urls array whose first element can be
        // read.
        String imageUrl = null;
        JSONObjectProxy jsonObj = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d(DiscussPhotoUtil.TAG, "jsonObject -->> " + jsonObj);
        }
        String code = jsonObj.getStringOrNull("code");
        JSONArray arr = jsonObj.getJSONArrayOrNull("urls");
        if (arr != null) {
            try {
                if (arr.length() != 0) {
                    // Only the first URL is used; further entries are ignored.
                    Object obj = arr.get(0);
                    imageUrl = obj.toString();
                    if (Log.D) {
                        Log.d(DiscussPhotoUtil.TAG, " imageUrl-->> " + imageUrl);
                    }
                }
            } catch (JSONException e) {
                this.reporter.reportHttpBusinessException(httpResponse);
                e.printStackTrace();
            }
        }
        // A missing code is reported even when a URL was found, and a failed urls read above is
        // reported as well, so one response can be reported twice.
        if (code == null) {
            this.reporter.reportHttpBusinessException(httpResponse);
        }
        // The image is shown only for code "0" with a non-empty URL; e.g. code "0" with urls
        // ["u1","u2"] shows u1, while any other code, or "0" with no URL, ends silently.
        if (code != null && "0".equals(code) && !TextUtils.isEmpty(imageUrl)) {
            DiscussPhotoUtil.showImageInWeb(this.context, this.webView, imageUrl);
        }
    }

    @Override
    public void onProgress(int arg1, int arg2) {
    }

    @Override
    public void onStart() {
        this.context.post(new EmptyRunnable(this));
    }
}
