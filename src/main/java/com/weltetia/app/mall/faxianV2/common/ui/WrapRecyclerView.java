/*
 * A RecyclerView that keeps its own header and footer lists and wraps any adapter given to
 * setAdapter in a WrapRecyclerAdapter that shares those lists. getWrapAdapter returns the most
 * recent wrapper, or null before the first setAdapter call.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class WrapRecyclerView extends RecyclerView {

    private ArrayList<View> headerViews = new ArrayList<View>();
    private ArrayList<View> footerViews = new ArrayList<View>();
    private WrapRecyclerAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final WrapRecyclerAdapter getWrapAdapter() {
        return wrapAdapter;
    }

    public final void addFooterView(View v) {
        // If this runs after setAdapter, the wrapper already holds this same list, but this method
        // sends no change notification.
        footerViews.add(v);

    }

    // 判断某个View是不是底部View
    public final boolean isFooterView(View v) {
        boolean result = false;

        for (int i = 0, size = footerViews.size(); i < size; ++i) {
            // Compares with v.equals, so v must be non-null, and the loop stops at the first
            // match.
            if (v.equals(footerViews.get(i))) {
                result = true;
                break;
            }
        }

        return result;
    }
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call builds a new wrapper, and a null adapter is accepted, which leaves only
        // headers and footers.
        wrapAdapter = new WrapRecyclerAdapter(headerViews, footerViews, adapter);
        super.setAdapter(wrapAdapter);
    }

}
