/*
 * Generic RecyclerView holder that caches child views by id in a SparseArray, so a found view is
 * looked up with findViewById only once per holder. setText2 and setOnClickListener reuse the same
 * cache and return this for chaining.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }
    //findViewById才算消耗比较大，而在Holder中已经存储得到的View，可以直接返回
    public final <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public final ViewHolder setText2(int viewId, String value) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        // The id must name a TextView or the cast throws; a missing id throws NullPointerException
        // at setText.
        TextView view = (TextView) v;
        view.setText(value);
        return this;
    }

    public final ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }

        // A missing id throws NullPointerException here.
        v.setOnClickListener(listener);
        return this;
    }
}
