/*
 * Paged loader for the search results screen, built on PagedListLoader. toList parses each
 * response page into CouponEntity2 items, records hasNext for judgeIsLastPage and posts an
 * UpdateEmptyStateRunnable. The empty, error and scroll hooks pass their UI changes back to
 * JshopSearchListActivity. createAdapter builds a SearchListAdapter that carries the activity's
 * keyword and sourceEntity.
 */
package com.weltetia.common.sample;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.adapter.SearchListAdapter;
import com.weltetia.common.sample.json.CouponEntity2;
import com.weltetia.common.sample.json.CouponListPage;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.PagedListLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

class SearchListLoader extends PagedListLoader {
    final JshopSearchListActivity activity;
    /**
     * Starts true and is overwritten by each successful page, so judgeIsLastPage reflects the last
     * page toList parsed; a failed parse keeps the previous value.
     */
    private boolean hasNext = true;

    /**
     * activity is kept for its views here, while activity2 goes to the PagedListLoader
     * constructor.
     */
    SearchListLoader(final JshopSearchListActivity activity, final IMyActivity activity2, final HttpGroup httpGroupaAsyn, final AdapterView listview, final View divLoadPage, final String functionId, final JSONObject body) {
        super(activity2, httpGroupaAsyn, listview, divLoadPage, functionId, body);
        this.activity = activity;
    }

    @Override
    protected void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // The base handling runs first, then the back-to-top button is toggled.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (this.activity.toTopView != null) {
            // 2*4 + 4 is 12, so the button shows from first visible index 13 on; otherwise it is
            // INVISIBLE and still takes its space.
            if (firstVisibleItem > 2*4 + 4) {
                this.activity.toTopView.setVisibility(View.VISIBLE);
            } else {
                this.activity.toTopView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected ArrayList<?> toList(final HttpResponse httpResponse) {
        ArrayList<CouponEntity2> allList = null;
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        try {
            final int code = jsonObject.optInt("code");
            final boolean success = jsonObject.optBoolean("isSuccess");
            // A false or missing isSuccess makes optBoolean return false, and toList then returns
            // null.
            if (success) {
                final JSONObjectProxy jsonResult = jsonObject.getJSONObjectOrNull("result");
                final int pageIdx = jsonResult.optInt("pageIdx");
                final int pageSize = jsonResult.optInt("pageSize");
                final int totalCount = jsonResult.optInt("totalCount");
                final int totalPage = jsonResult.optInt("totalPage");
                hasNext = jsonResult.optBoolean("hasNext");

                CouponListPage cp = new CouponListPage(jsonResult);
                // The page goes to UpdateEmptyStateRunnable through the activity's handler, so the
                // empty-view check runs as a posted task, not inside toList.
                activity.handler.post(new UpdateEmptyStateRunnable(this, cp));
                allList = cp.items;
            }
        } catch (Exception e) {
            // A parse failure is logged only in debug and leaves allList null.
            if (Log.D) {
                Log.d("JshopSearchListActivity", "JSONException -->> ", e);
            }
        }
        return allList;
    }

    @Override
    protected boolean judgeIsLastPage(final ArrayList<?> alList) {
        // The list passed in is ignored; only hasNext from the last parsed page decides.
        return !hasNext;
    }

    @Override
    protected void showEmpty(final boolean isShowEmpty) {
        this.activity.post(new ShowEmptyStateRunnable(this,isShowEmpty));
    }

    @Override
    protected MySimpleAdapter createAdapter(final IMyActivity activity, final HttpGroup aHttpGroup, final AdapterView listview, final ArrayList<?> allList) {
        // keyword and sourceEntity are copied once here, so reassigning them in the activity later
        // does not reach this adapter.
        final SearchListAdapter adapter = new SearchListAdapter(activity, allList, R.layout.jshop_searchlist_item_v50, new String[0], new int[0]);
        adapter.keyword = this.activity.keyword;
        adapter.sourceEntity = this.activity.sourceEntity;
        return adapter;
    }

    @Override
    protected void showError() {
        if (Log.D) {
            Log.d("JdNewsListActivity", "showError() -->> ?");
        }
        // Shows the empty view only if nothing was loaded before, so an error on a later page
        // leaves earlier results on screen.
        this.activity.post(new ShowEmptyIfNoDataRunnable(this));
    }

    /**
     * Empty override: setSelection on this loader leaves the list where it is.
     */
    @Override
    public void setSelection(final int position) {
    }

}
