/*
 * Base list adapter that keeps a context, a raw data list and one row layout id. getView gets a
 * row from CommonViewHolder.obtain, looks the item up through getItem and passes both to the
 * subclass's bindView.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.app.mall.settlement.CommonViewHolder;

import java.util.List;

/**
 * Rows are inflated from one layout through CommonViewHolder; subclasses only fill them in bindView.
 * A null list counts as empty.
 */
public abstract class BaseViewAdapter extends BaseAdapter {
    protected Context context;
    /**
     * This is a raw List, so items reach bindView as Object and subclasses must cast them.
     */
    protected List list;
    protected int layoutId;

    public BaseViewAdapter(Context context, List list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position, including a negative one, gives null instead of throwing, so
        // bindView can receive null data.
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is handed to obtain, and the view returned comes from the
        // holder's getCurrentView.
        CommonViewHolder holder = CommonViewHolder.obtain(context, convertView, parent, layoutId, position);
        bindView(holder, getItem(position));
        return holder.getCurrentView();
    }

    public abstract void bindView(CommonViewHolder holder, Object data);
}
