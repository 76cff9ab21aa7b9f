/*
 * Presents header views, then the items of an inner adapter, then footer views, all as one
 * continuous list. Each position is shifted by the header count before it is passed to the inner
 * adapter. Header and footer rows get negative view types, and onCreateViewHolder turns those back
 * into the stored views. The header and footer lists are kept by reference, so later additions by
 * the caller show up in the next count query.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class WrapRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every instance and used in place of a null list, so each size() call below has a
     * list to work on.
     */
    static final ArrayList<View> emptyViews = new ArrayList<>();
    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;
    /**
     * May be null, in which case the list holds only headers and footers.
     */
    private RecyclerView.Adapter mAdapter;

    public WrapRecyclerAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
        this.mAdapter=adapter;

        if (headerViews == null) {
            this.headerViews = emptyViews;
        } else {
            this.headerViews = headerViews;
        }

        if (footerViews == null) {
            this.footerViews = emptyViews;
        } else {
            this.footerViews = footerViews;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the header type and -2 downward (one per footer) are the footer types from
        // getItemViewType, so inner adapter types must not use them.
        if (viewType == -1) {
            return new ViewHolder(headerViews.get(0));
        } else if (viewType <= -2 && -2 - viewType < footerViews.size()) {
            // The footer type encodes its index as -2 - index. Type -3 gives index 1, which is the
            // second footer.
            return new ViewHolder(footerViews.get(-2 - viewType));
        } else if (mAdapter == null) {
            // Reached only with no inner adapter and a type that matches no footer, so it returns
            // a blank placeholder view.
            return new ViewHolder(new View(parent.getContext()));
        } else {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int count = headerViews.size();
        // Header and footer rows are fixed views, so only rows that fall inside the inner
        // adapter's range are bound.
        if (position >= count) {
            position = position - count;
            if (mAdapter != null && position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mAdapter != null) {
            return headerViews.size() + footerViews.size() + mAdapter.getItemCount();
        } else {
            return headerViews.size() + footerViews.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int count = headerViews.size();
        if(position<count){
            return -1;
        }else{
            position = position - count;
            if(null != mAdapter && position < mAdapter.getItemCount()){
                return mAdapter.getItemViewType(position);
            }else{
                // With 2 headers, 3 inner items and position 6, the shifted position is 4, the
                // footer index is 4 - 3 = 1, and the type is -3.
                return -2 - (null != mAdapter ? position - mAdapter.getItemCount() : position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        final int count = headerViews.size();
        if (mAdapter != null && position >= count) {
            int adjPosition = position - count;
            if (adjPosition < mAdapter.getItemCount()) {
                return mAdapter.getItemId(adjPosition);
            }
        }
        // Header and footer rows, and every row when there is no inner adapter, report -1 as their
        // id.
        return -1;
    }


}
