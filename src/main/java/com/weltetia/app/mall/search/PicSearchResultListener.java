/*
 * Handles the picture-search response for EditorActivity. On success it re-enables the search
 * button and reads imgPath, resultList and matchWareInfoList. It converts that list to Products
 * and posts the result screen and a delayed finish of the editor without checking the content
 * first. Errors only re-enable the button, through a posted runnable.
 */
package com.weltetia.app.mall.search;

import android.text.TextUtils;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class PicSearchResultListener implements HttpGroup.OnAllListener {
    final EditorActivity activity;
    final ExceptionReporter reporter;
    PicSearchResultListener(EditorActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onError(final HttpGroup.HttpError error) {
        activity.post(new ClearClickableRunnable(this));
    }

    @Override
    public void onEnd(final HttpGroup.HttpResponse response) {
        // Changed directly here, while onError does the same through ClearClickableRunnable.
        if (activity.searchButton != null) {
            activity.searchButton.setClickable(true);
        }
        JSONObjectProxy responseJson = response.getJSONObject();
        String imgPath = responseJson.getStringOrNull("imgPath");
        String resultList = responseJson.getStringOrNull("resultList");
        JSONArrayPoxy jsonArrayOrNull = responseJson.getJSONArrayOrNull("matchWareInfoList");
        final ArrayList<Product> products = Product.toList(jsonArrayOrNull,
                26);
        activity.post(new OpenResultRunnable(this, products, imgPath, resultList));
        activity.post(new FinishRunnable(this), 200);

        // Reporting runs after navigation is posted, so a missing path, a missing result list, an
        // absent array or an empty product list is reported while the result screen still opens.
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(resultList)
                || jsonArrayOrNull == null
                || (null == products || products.isEmpty())) {
            reporter.reportHttpBusinessException(response);
        }
    }
}
