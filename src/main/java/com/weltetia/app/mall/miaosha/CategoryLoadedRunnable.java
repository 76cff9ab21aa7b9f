/*
 * Applies a successful category response to the activity's popup. It hides the loading layout,
 * shows the grid and builds a fresh CategoryAdapter. It stores the response JSON text as
 * pageTitle, broadcasts that text on EventBus as MiaoShaEvent "23", and fills the adapter with the
 * parsed list. None of the steps after the visibility changes run when categoryGrid is null.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.adapter.CategoryAdapter;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.util.List;

final class CategoryLoadedRunnable implements Runnable {
    final CategoryHttpListener owner;
    final HttpGroup.HttpResponse response;
    final List list;

    CategoryLoadedRunnable(CategoryHttpListener categoryHttpListener, HttpGroup.HttpResponse httpResponse, List list) {
        this.owner = categoryHttpListener;
        this.response = httpResponse;
        this.list = list;
    }

    public final void run() {
        if (owner.activity.loadingLayout != null) {
            owner.activity.loadingLayout.setVisibility(View.GONE);
        }
        if (owner.activity.categoryGrid != null) {
            owner.activity.categoryGrid.setVisibility(View.VISIBLE);
        }
        if (owner.activity.categoryGrid != null) {
            owner.activity.categoryGrid.setVisibility(View.VISIBLE);
            // Each successful load replaces any earlier adapter. The click listener is attached
            // before setData.
            owner.activity.categoryAdapter = new CategoryAdapter(this.owner.activity, 1, -1);
            // The body is known to be non-null here, because CategoryHttpListener checked it
            // before posting this runnable.
            owner.activity.pageTitle = response.getJSONObject().toString();
            EventBus.getDefault().post(new MiaoShaEvent("23", owner.activity.pageTitle));
            owner.activity.categoryAdapter.setListener(new CategoryItemClickListener(this));
            owner.activity.categoryGrid.setAdapter(owner.activity.categoryAdapter);
            // This replaces the dismiss listener that was set when the popup was built.
            owner.activity.contentView.setOnClickListener(new CategoryPopupDismissListener(this));
            owner.activity.categoryAdapter.setData(list);
        }
    }
}
