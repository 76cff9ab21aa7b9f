/*
 * Paged loader for the performance search list, built on the NextPageLoader hooks. toList turns
 * one response into Performance items, and createAdapter wraps them in a PerformanceListAdapter
 * with rounded images. A server errorMessage is toasted and yields an empty page. The empty text
 * is toasted only when an empty result was not caused by a network error. The error and selection
 * hooks do nothing.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.movie.models.Performance;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

final class PerformanceListPageLoader extends NextPageLoader {
    final PerformanceListFragment fragment;

    /**
     * This loader adds no error display of its own. Messages reach the user only through showEmpty
     * and the toasts in toList.
     */
    @Override // com.weltetia.common.utils.NextPageLoader
    protected final void showError() {
    }

    /** shown when the first page holds no performance */
    final String emptyText;

    /**
     * The HTTP pool is taken from the activity. str and jsonObject go to the base loader
     * unchanged, and str2 becomes the empty-page message.
     */
    PerformanceListPageLoader(PerformanceListFragment performanceListFragment, IMyActivity iMyActivity, AdapterView adapterView, View view, String str, JSONObject jsonObject, String str2) {
        super(iMyActivity, iMyActivity.getHttpGroupaAsynPool(), adapterView, view, str, jsonObject);
        this.fragment = performanceListFragment;
        this.emptyText = str2;
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final void showEmpty(boolean isNetWorkError) {
        // A network error shows no toast here; emptyText is reserved for a request that succeeded
        // with no items.
        if (!isNetWorkError) {
            ToastUtils.shortToast(emptyText);
        }
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final MySimpleAdapter createAdapter(IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> arrayList) {
        // The loader itself is handed to the adapter as its first argument. A new adapter is built
        // over the given list with item_performance rows.
        return new PerformanceListAdapter(this, iMyActivity, arrayList, R.layout.item_performance, new String[0], new int[0], false, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        // Always returns a list, never null. An error message, a missing body or an exception
        // gives the caller an empty page, or a partial one.
        ArrayList arrayList = new ArrayList<>();
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            if (jsonObject != null) {
                String optString = jsonObject.optString("errorMessage");
                // A non-empty errorMessage is toasted and searchResult is not read at all, so the
                // page comes back empty.
                if (!StringDateUtils.isEmpty(optString)) {
                    ToastUtils.shortToast(optString);
                } else {
                    JSONArrayPoxy jsonArray = jsonObject.getJSONArray("searchResult");
                    if (jsonArray != null) {
                        // An exception partway through the loop keeps the items already added, so
                        // the page can come back partial.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObjectProxy item = jsonArray.getJSONObject(i);
                            Performance performance = new Performance();
                            // Keys map to fields by name except ticketName to name, sellStateName
                            // to sellState, and ticketImgUrl to imgUrl.
                            performance.name = item.optString("ticketName");
                            performance.sellState = item.optString("sellStateName");
                            performance.ticketStartTime = item.optLong("ticketStartTime");
                            performance.ticketEndTime = item.optLong("ticketEndTime");
                            performance.venueName = item.optString("venueName");
                            performance.ticketId = item.optLong("ticketId");
                            performance.ticketInfo = item.optString("ticketInfo");
                            performance.minPrice = item.optDouble("minPrice");
                            performance.ticketPrice = item.optDouble("ticketPrice");
                            performance.imgUrl = item.optString("ticketImgUrl");
                            performance.agentName = item.optString("agentName");
                            performance.deliverType = item.optString("deliverType");
                            arrayList.add(performance);
                        }
                        // Made visible whenever searchResult is present, even if it is empty. An
                        // errorMessage or an exception leaves the list's visibility unchanged.
                        this.fragment.listView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * No scroll position is restored; selection requests are ignored.
     */
    @Override // com.weltetia.common.utils.NextPageLoader
    public final void setSelection(int i) {
    }
}
