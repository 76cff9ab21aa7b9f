/*
 * Loads GoodActivity's brand list page by page on top of NextPageLoader. Before each request it
 * sends the type and the offset of the last item of the previous page; after parsing it saves the
 * new offset, adds the footer when a page is shorter than pageSize, and ends the pull-to-refresh
 * once the reply is handled.
 */
package com.weltetia.app.mall.select;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;

final class BrandListPageLoader extends NextPageLoader {
    final GoodActivity goodActivity;
    /*当前请求的偏移量，初始为0*/
    protected Long pageOffset = Long.valueOf(0);

    BrandListPageLoader(GoodActivity goodActivity, IMyActivity iMyActivity, AdapterView<?> adapterView, View view, String str) {
        super(iMyActivity, iMyActivity.getHttpGroupaAsynPool(), adapterView, view, str);
        this.goodActivity = goodActivity;
    }

    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        ArrayList<RecommendItem2> items = RecommendItem2.toList(httpResponse.getJSONObject());
        // An empty page leaves goodActivity.offset as it was.
        if (items.size() > 0) {
            this.goodActivity.offset = items.get(items.size() - 1).offset;
        }
        // A short page means the end of the list: show the footer
        if (items.size() < pageSize.intValue()) {
            // For example, with a pageSize of 10, a page of 7 or 0 items posts AddFooterTask.
            this.goodActivity.post(new AddFooterTask(this));
        }
        return items;
    }

    @Override
    protected final void showEmpty(boolean isNetWorkError) {
        // Empty results and errors both end in showError, which shows nothing.
        showError();
    }

    @Override
    protected final void showError() {
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> arrayList) {
        return new BrandListAdapter(this, iMyActivity, arrayList, R.layout.fragment_select_brand_list_item, new String[0], new int[0], iMyActivity);
    }

    @Override
    public final void setSelection(int i) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        super.onEnd(httpResponse);
        // Refresh completion is posted only after the base class has handled the reply.
        this.goodActivity.post(new BrandRefreshCompleteTask(this));
    }

    @Override
    public final void handleParamsBeforeLoading() {
        try {
            getParams().put("type", goodActivity.type);
            // Only the first request is sent with type 0
            if (goodActivity.type.intValue() == 0) {
                // The switch comes after the put, so the current request still sends 0.
                goodActivity.type = Integer.valueOf(1);
            }
            pageOffset = goodActivity.offset;
            // The offset saved by toList goes out under the page-number key.
            getParams().put(this.pageNumParamKey, pageOffset);
            getParams().put(this.pageSizeParamKey, pageSize);
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("NextPageLoader", "JSONException -->> ", e);
            }
        }
    }
}
