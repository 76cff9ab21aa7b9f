/*
 * Base for adapters whose backing data subclasses can empty through clear().
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.widget.BaseAdapter;

/**
 * 可清空数据源的 adapter
 */
public abstract class ClearableAdapter extends BaseAdapter {
    public abstract void clear();
}
