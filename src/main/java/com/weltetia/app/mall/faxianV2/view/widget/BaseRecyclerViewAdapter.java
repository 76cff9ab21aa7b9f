/*
 * Base adapter for paged lists with an optional header view. setData adds each loaded page to one
 * shared list, and getItemCount counts a set header as one extra row beside the items.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    protected List mList = new ArrayList();
    protected View headerView;
    private Context mContext;
    private int page;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setData(List<?> list, int page) {
        // Page 1 clears the list so that a refresh replaces the data; any other page appends, so
        // 10 items on page 2 after 20 make 30. Sending the same later page twice appends it twice.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(list);
        this.page = page;
        notifyDataSetChanged();
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the backing list itself, not a copy; the cast holds while mList stays the ArrayList
     * it starts as.
     */
    public ArrayList getData() {
        return (ArrayList) mList;
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SimpleViewHolder(final View itemView) {
            super(itemView);
            // textView stays null when the item view is not a TextView.
            if (itemView instanceof TextView) {
                textView = (TextView) itemView;
            }
        }

    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (headerView != null) {
            count += 1;
        }
        if (mList == null) {
            count += 0;
        } else {
            count += mList.size();
        }
        return count;
    }



}
