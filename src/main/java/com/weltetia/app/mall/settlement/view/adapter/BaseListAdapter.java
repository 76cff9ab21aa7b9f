/*
 * Base for list adapters that hold a replaceable ArrayList and an enabled flag for subclasses to
 * read; a null list counts as empty.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    ArrayList<T> items;
    protected boolean enabled = true;

    public BaseListAdapter(ArrayList<T> items, boolean enabled) {
        this.items = items;
        this.enabled = enabled;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Returns null when the list is null or the position is at or past its size, e.g. position
        // 3 with size 3.
        return (items != null) && (items.size() > position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }
}
