/*
 * Abstract base for one row of a RecyclerView. A subclass supplies the layout id, builds its
 * ViewHolder from the inflated view, and binds data and events to that holder. setData and
 * setEventListener store into public fields and return this, so the two calls can be chained
 * before binding.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AdapterItem<T, VH extends RecyclerView.ViewHolder> {

    public EventInfo2 eventListener;

    //设置EventInfo
    public final AdapterItem setEventListener(EventInfo2 eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    //绑定item里的数据实体。
    public final AdapterItem setData(T data) {
        this.data = data;
        return this;
    }

    public T data;

    public AdapterItem() {
    }

    //布局id
    @LayoutRes
    public abstract int getLayoutId();

    //初始化viewholder
    public abstract VH createViewHolder(View view);

    //绑定事件和数据
    public abstract void bindView(VH holder, Context context);

}
