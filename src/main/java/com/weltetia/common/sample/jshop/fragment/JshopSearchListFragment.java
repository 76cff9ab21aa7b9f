/*
 * Searches shops for a keyword through NextPageLoader, which loads the searchShop function from
 * the search host page by page into the list view. doSearch stores the keyword, shuts any earlier
 * loader down and starts a new one at page one. The inner loader turns each response into the shop
 * list and passes the count to the search listener. It builds the adapter with the keyword and
 * source, and swaps the list for the no-data text when results are empty or an error leaves
 * nothing on screen.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.adapter.JshopSearchListAdapter;
import com.weltetia.common.sample.jshop.utils.SearchFragmentListener;
import com.weltetia.common.sample.json.ShopList;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shops found for a keyword ("keyword" argument), page by page, or a no-result text. Each
 * doSearch starts again from page one.
 */
public class JshopSearchListFragment extends BaseFragment {

    private String keyword;
    private SourceEntity source;
    private ListView shopListView;
    private TextView emptyView;
    private ShopSearchLoader loader;
    private SearchFragmentListener searchListener;

    public void setSearchListener(SearchFragmentListener listener) {
        searchListener = listener;
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("keyword");
            // instanceof also rejects a missing source, leaving source null.
            if (args.getSerializable("source") instanceof SourceEntity) {
                source = (SourceEntity) args.getSerializable("source");
            }
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        shopListView = new ListView(inflater.getContext());
        emptyView = new TextView(inflater.getContext());
        emptyView.setText(R.string.jshop_no_data);
        emptyView.setVisibility(View.GONE);
        root.addView(shopListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing or empty keyword starts no search, and the screen stays blank until doSearch
        // is called.
        if (keyword != null && keyword.length() > 0) {
            doSearch(keyword);
        }
    }

    public void doSearch(String keyword) {
        this.keyword = keyword;
        // Before the views exist, or without an IMyActivity host, only the keyword is kept and
        // nothing is requested.
        if (shopListView == null || !(getActivity() instanceof IMyActivity)) {
            return;
        }
        if (loader != null) {
            // The previous loader is shut down before a new one takes over the same list view.
            loader.onDestroy();
        }
        // Clearing the adapter and hiding the no-data text removes what the last search left on
        // screen.
        shopListView.setAdapter(null);
        emptyView.setVisibility(View.GONE);
        shopListView.setVisibility(View.VISIBLE);
        JSONObject params = new JSONObject();
        try {
            params.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader = new ShopSearchLoader((IMyActivity) getActivity(), shopListView, params);
        loader.setHost(Configuration.getSearchHost());
        // A new loader is built on each search, so it always begins at page one.
        loader.showPageOne();
    }

    /**
     * Back on the screen, the rows are drawn again, so follow marks changed elsewhere show.
     */
    public void onParentResume() {
        if (loader != null) {
            loader.notifyDataSetChanged();
        }
    }

    public void onParentPause() {
        if (shopListView != null) {
            shopListView.clearFocus();
        }
    }

    final class ShopSearchLoader extends NextPageLoader {

        ShopSearchLoader(IMyActivity activity, AdapterView adapterView, JSONObject params) {
            super(activity, adapterView, null, "searchShop", params);
        }

        @Override
        protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
            ShopList shopList = new ShopList(response.getJSONObject());
            // A response without a shop list counts as 0, and the count reaches the listener in a
            // posted runnable.
            final int count = shopList.shops == null ? 0 : shopList.shops.size();
            if (searchListener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        searchListener.onSearchResult(count);
                    }
                });
            }
            return shopList.shops;
        }

        @Override
        protected MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> list) {
            // The empty from/to arrays map no fields. The adapter gets the keyword and source that
            // are current when it is made.
            JshopSearchListAdapter adapter = new JshopSearchListAdapter(activity, list, R.layout.jshop_searchlist_item_v50, new String[0], new int[0]);
            adapter.keyword = keyword;
            adapter.mSource = source;
            return adapter;
        }

        @Override
        protected void showEmpty(final boolean isNetWorkError) {
            // Empty results and network errors both show the same no-data text, since
            // isNetWorkError is not read.
            post(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.VISIBLE);
                    shopListView.setVisibility(View.GONE);
                }
            });
        }

        @Override
        protected void showError() {
            post(new Runnable() {
                @Override
                public void run() {
                    // An error hides the list only when it has no rows. For example, a failure on
                    // a later page keeps the rows already shown.
                    if (shopListView.getAdapter() == null || shopListView.getAdapter().getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        shopListView.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Left empty, so a call to it leaves the list where it is.
         */
        @Override
        public void setSelection(int position) {
        }
    }
}
