/*
 * Ties ProductLoader's paging to a GuangguangItemFragment. Each parsed page sets the fragment's
 * isLoaded flag and posts the loaded state. The adapter it creates is stored on the fragment so
 * that other runnables can reach the rows. An error posts the unloaded state after the base
 * class's own error handling.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.guangguang.GuangguangItemDetailActivity;
import com.weltetia.app.mall.guangguang.adapter.FeedAdapter;
import com.weltetia.app.mall.guangguang.loader.ProductLoader;
import com.weltetia.app.mall.guangguang.model.ProductFeed;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The label's product list: its rows (FeedAdapter) open their article's page and send the
 * loader's event; a page marks the fragment loaded, a failure shows its error view.
 */
final class ProductPageLoader extends ProductLoader {
    final GuangguangItemFragment fragment;

    ProductPageLoader(GuangguangItemFragment fragment, IMyActivity myActivity, AdapterView adapterView, View loadingView,
            String functionId, JSONObject params, String noDataTip, long cacheTime, String eventId, View emptyView) {
        super(myActivity, adapterView, loadingView, functionId, params, noDataTip, cacheTime, eventId, emptyView);
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
        // The parent parses first, and the flag is set whatever the page holds, so a page with no
        // rows still counts as loaded.
        ArrayList<?> list = super.toList(response);
        fragment.isLoaded = true;
        GuangguangItemFragment.postLoadState(fragment, true);
        return list;
    }

    @Override
    protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView,
            ArrayList<?> list) {
        // The adapter is kept on the fragment because LoadedStateRunnable and FollowStateRunnable
        // read the rows through fragment.adapter.
        fragment.adapter = new FeedAdapter(myActivity, list);
        adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition is used instead of the raw index, so a list with header views
                // still maps a tap to its row. Items that aren't a ProductFeed are ignored.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ProductFeed) {
                    ProductFeed feed = (ProductFeed) item;
                    // The event id is the eventId that the base loader holds, with the feed's id
                    // as its parameter.
                    JDMtaUtils.sendCommonData(fragment.getActivity(), eventId, feed.getId());
                    Intent intent = new Intent(fragment.getActivity(), GuangguangItemDetailActivity.class);
                    intent.putExtra("sku", feed.getId());
                    intent.putExtra("lx", feed.getLx());
                    intent.putExtra("flag", "1");
                    fragment.startActivity(intent);
                }
            }
        });
        // This runs after fragment.adapter is assigned, so whatever postIfLoaded sets off already
        // sees the new adapter.
        GuangguangItemFragment.postIfLoaded(fragment);
        return fragment.adapter;
    }

    @Override
    protected void showError() {
        super.showError();
        // Runs after the base error handling, showing the empty view and hiding the content.
        fragment.post(new LoadStateRunnable(fragment, false));
    }
}
