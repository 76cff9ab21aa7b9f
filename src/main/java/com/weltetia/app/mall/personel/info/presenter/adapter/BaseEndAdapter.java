/*
 * Base for adapters that show a list of items followed by one fixed end item. Items get view type
 * 0 and the final position gets view type 1. Creation and binding are sent to subclass methods by
 * that type. Subclasses work on the shared data list and the end icon and text fields kept here.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEndAdapter<T extends RecyclerView.ViewHolder, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {


    /**
     * Starts as an empty list and is only cleared and refilled here, never replaced. Code holding
     * this reference keeps seeing current contents.
     */
    protected List data = new ArrayList();
    protected String endText = "";
    protected String iconUrl = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return createItemHolder(parent, viewType);
        } else {
            return createEndHolder(parent, viewType);
        }
    }

    abstract T createItemHolder(ViewGroup parent, int viewType);

    abstract E createEndHolder(ViewGroup parent, int viewType);

    abstract void bindItemHolder(T holder, int position);

    abstract void bindEndHolder(E holder, int position);

    @Override
    public int getItemCount() {
        // Always includes one extra slot for the end item. An empty list yields 1, so the end item
        // alone is shown.
        return data == null ? 1 : data.size() + 1;
    }

    // the last position is the end item (view type 1)
    @Override
    public int getItemViewType(int position) {
        // For example, with 3 data items the count is 4, so position 3 is type 1 and positions 0
        // to 2 are type 0.
        return getItemCount() == position + 1 ? 1 : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same last-position test as getItemViewType, so each holder is cast to the type
        // it was created as.
        if (getItemCount() == position + 1) {
            bindEndHolder((E) holder, position);
        } else {
            bindItemHolder((T) holder, position);
        }
    }

    public void setData(List data) {
        // Clearing before adding means a null or empty argument leaves the list empty and still
        // triggers a refresh.
        this.data.clear();
        addData(data);
    }

    public void addData(List data) {
        if (data != null && data.size() != 0) {
            this.data.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    public void setEndTexts(String iconUrl, String endText) {
        // An empty argument keeps the earlier value instead of clearing it. The method makes no
        // notify call, so the end item only shows new values on its next bind.
        if (!TextUtils.isEmpty(iconUrl)) {
            this.iconUrl = iconUrl;
        }
        if (!TextUtils.isEmpty(endText)) {
            this.endText = endText;
        }
    }
}
