/*
 * Base list adapter that keeps a caller-supplied list, context and image URL prefix for
 * subclasses; it answers count, item and id queries from the list and leaves row building to
 * getView.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * [功能]:BaseAdapter子类
 */
public class BaseListAdapter2<T> extends BaseAdapter {

    /**列表数据组*/
    protected List<T> items;
    /**上下文对象*/
    protected Context context;
    /**列表项的图片前缀url*/
    protected String imageDomain;

    public BaseListAdapter2(List<T> items, Context context, String imageDomain) {
        this.items = items;
        this.context = context;
        this.imageDomain = imageDomain;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        return convertView;
    }


}
