package com.weltetia.common.listui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One row of a BaseUIRecyleView list. The layout id is also the row's view type: the list inflates
 * getLayoutId(), hands the view to onCreateViewHolder and binds the row with onBindViewHolder.
 */
public abstract class AListItem {

    //布局id
    @LayoutRes
    public abstract int getLayoutId();

    //初始化viewholder
    public abstract RecyclerView.ViewHolder onCreateViewHolder(View convertView);

    //绑定事件和数据
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Context context);
}
