/*
 * Fills the category popup once categories have loaded. It hides the error layout and shows the
 * grid, creates the category adapter, and stores the raw response text in pageName, broadcasting
 * it on the EventBus. It then wires item clicks and outside-tap dismissal before handing the list
 * to the adapter. Creating titleAdapter here is what stops CategoryButtonClickListener from
 * requesting the categories again.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoshaCategoryAdapter;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

import java.util.List;

class CategoryLoadedRunnable implements Runnable {

     final CategoryRequestListener listener;
     final HttpResponse response;
     /**
      * Holds the non-empty list that CategoryRequestListener parsed from response; it is raw-typed
      * and passed straight to setData.
      */
     final List categories;

     CategoryLoadedRunnable(CategoryRequestListener listener, HttpResponse response, List categories) {
    	this.listener = listener;
    	this.response = response;
    	this.categories = categories;
    }

     @Override
    public void run() {
        if (listener.activity.contentLayout != null) {
             listener.activity.contentLayout.setVisibility(View.GONE);
         }

         // The same gridView check guards all the adapter setup below, so nothing is bound when
         // the popup was never built.
         if (listener.activity.gridView != null) {
             listener.activity.gridView.setVisibility(View.VISIBLE);
         }

         //添加分类数据
         if (listener.activity.gridView != null) {
             ((MiaoShaWithCommonTitleActivity) listener.activity).gridView.setVisibility(View.VISIBLE);
             ((MiaoShaWithCommonTitleActivity) listener.activity).titleAdapter = new MiaoshaCategoryAdapter(listener.activity, 1, -1);
             // pageName is overwritten with the whole response JSON, which
             // CategoryItemClickListener later sends as the "categoryJson" extra.
             listener.activity.pageName = response.getJSONObject().toString();
             // Subscribers receive the same text under "MIAOSHA_TITLE_CATEGORY_WHOLE_DATA". The
             // lines after this register the click listener before setAdapter and replace the
             // outside-tap listener set by CategoryButtonClickListener. setData comes last, once
             // the adapter is attached to the grid.
             EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_TITLE_CATEGORY_WHOLE_DATA", listener.activity.pageName));
             ((MiaoShaWithCommonTitleActivity) listener.activity).titleAdapter.setCategoryClickListener(new CategoryItemClickListener(this));
             ((MiaoShaWithCommonTitleActivity) listener.activity).gridView.setAdapter(((MiaoShaWithCommonTitleActivity) listener.activity).titleAdapter);

             ((MiaoShaWithCommonTitleActivity) listener.activity).loadingView.setOnClickListener(new CategoryPopupDismissClickListener(this));
             ((MiaoShaWithCommonTitleActivity) listener.activity).titleAdapter.setData(categories);
         }
     }
}
