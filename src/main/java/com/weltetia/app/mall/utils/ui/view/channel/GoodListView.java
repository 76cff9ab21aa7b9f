/*
 * Shows a channel's goods in a list, keeping one ChannelGoodAdapter per category tag in
 * adapterCache and swapping the current adapter when a tab is picked. onTabSelected sets
 * currentTagId, then either creates and caches an empty adapter for a new tag or reuses the cached
 * one. requestData then replaces the loader with one built for that tag. The list is then either
 * refreshed or, when a cached adapter already holds goods, handed to the new loader through
 * onAdapterChanged. prepareAdapter seeds the first adapter from channelModel's data, and tab
 * clicks are reported through JDMtaUtils.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.weltetia.app.mall.mobileChannel.ChannelGoodAdapter;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * List view that shows the goods of a channel, one adapter per category tab.
 */
public class GoodListView extends CommonListView {

    /**
     * The cast holds for the adapters this class stores in currentAdapter, all of which are
     * ChannelGoodAdapter instances.
     */
    public final ChannelGoodAdapter getGoodAdapter() {
        return (ChannelGoodAdapter) currentAdapter;
    }

    public GoodListView(final Context context) {
        super(context);
    }

    @Override
    public final void prepareAdapter(final int tagId) {
        // A null cache makes this a no-op, so no adapter is built or set.
        if (adapterCache == null) {
            return;
        }

        ChannelGoodAdapter adapter = null;
        // When the channel model carries data, the adapter starts with those goods converted by
        // GoodProductModel.toList; otherwise it starts empty.
        if (channelModel.getDataList() != null) {
            adapter = new ChannelGoodAdapter(GoodProductModel.toList(channelModel.getDataList()), adapterConfig, activity);
        } else {
            adapter = new ChannelGoodAdapter(activity);
        }

        // The adapter is cached under tagId and made current, so a later onTabSelected for the
        // same tag reuses it instead of creating another.
        adapterCache.put(tagId, adapter);
        currentAdapter = adapter;
        setAdapter(currentAdapter);
    }

    @Override
    public final void requestData() {
        // An existing loader is destroyed and GoodProductModel.sFloorNumber reset to 0 before the
        // new loader replaces it; on the first request there is nothing to destroy and the counter
        // is left as is.
        if (loader != null) {
            loader.onDestroy();
            GoodProductModel.sFloorNumber = 0;
        }
        JSONObjectProxy params = new JSONObjectProxy();
        try {
            params.put("home", 0);
            params.put("tagID", currentTagId);
            // A null or empty bid is sent as an empty string. A JSONException only prints its
            // stack trace, and the loader is still created with whatever params were put.
            params.put("bid", TextUtils.isEmpty(bid) ? "" : bid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader = new GoodListLoader(this, activity, this, channelType, params);
        super.attachLoader(loader);
    }

    @Override
    public final void onAdapterChanged(final BaseAdapter adapter) {
        // hand the adapter's goods to the loader
        if (adapter != null && loader != null) {
            // Both casts are unchecked: the adapter must be a ChannelGoodAdapter whose goods list
            // is an ArrayList of GoodProductModel.
            loader.load((ArrayList<GoodProductModel>) ((ChannelGoodAdapter) adapter).getGoodList(),
                    ((ChannelGoodAdapter) adapter).getPageInfo());
        }
    }

    @Override
    public final synchronized void onTabSelected(final int tag, final RadioButton radioButton,
            final ChannelTabInfo tabInfo) {

        if (adapterCache == null) {
            return;
        }
        // currentTagId is set before requestData runs, because requestData reads it for the tagID
        // param.
        currentTagId = tag;
        setRefreshState(0);
        // Example: the first selection of tag 5 finds no key, so an empty adapter is cached and a
        // full refresh runs. Selecting 5 again reuses that adapter and, if it already has rows,
        // only passes them to the new loader without refreshing.
        if (adapterCache.indexOfKey(tag) < 0) {
            ChannelGoodAdapter newAdapter = new ChannelGoodAdapter(activity);
            adapterCache.put(tag, newAdapter);
            currentAdapter = newAdapter;
            setAdapter(currentAdapter);
            requestData();
            refresh();
        } else {
            currentAdapter = adapterCache.get(tag);
            setAdapter(currentAdapter);

            requestData();
            if (currentAdapter.getCount() == 0) {
                refresh();
            } else {
                onAdapterChanged(currentAdapter);
            }
        }
        // Only the niceGoods channel type reports through sendCommonData; every other type,
        // including an empty one, uses onClick. Both read the button's text, so radioButton must
        // not be null.
        if (!TextUtils.isEmpty(channelType) && channelType.equals("niceGoods")) {
            JDMtaUtils.sendCommonData(activity, "ChannelHome_CategoryTab", radioButton.getText().toString(), "", activity.getThisActivity().getClass().getName(), "", "", "", "XunMi_ChannelHome", "");
        } else {
            JDMtaUtils.onClick(activity, "ChannelHome_CategoryTab", activity.getThisActivity().getClass().getName(), radioButton.getText().toString());
        }
    }
}
