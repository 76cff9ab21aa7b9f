/*
 * Re-requests the product list by calling requestProducts on the sort/filter listener's fragment
 * with the saved params; the fragment's functionId is read when run executes, not when the task is
 * built.
 */
package com.weltetia.common.sample.jshop.fragment;

import org.json.JSONObject;

final class DynamicListReloadTask implements Runnable {
    final JshopProductListFrament.SortAndFilterClickListener holder;
    final JSONObject params;

    DynamicListReloadTask(JshopProductListFrament.SortAndFilterClickListener mylistener, JSONObject jSONObject) {
        this.holder = mylistener;
        this.params = jSONObject;
    }

    public final void run() {
        this.holder.fragment.requestProducts(this.holder.fragment.functionId, this.params);
    }
}
