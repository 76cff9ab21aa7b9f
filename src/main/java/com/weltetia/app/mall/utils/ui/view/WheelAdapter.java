package com.weltetia.app.mall.utils.ui.view;

import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {
    /**
     * 数据列表的总条目数，该方法会被频繁调用，应避免内部的多余逻辑，保证快速、低耗返回值
     * @return "Return 0" if there're no item.
     */
    int getItemCount();
    
    /**
     * Get a View that displays the data at the specified position, same as Adapter.getView
     * @param position
     * @param convertView
     * @param parent
     */
    View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Like getItemView, it takes a convertView to reuse, but it has no position.
     */
    View getEmptyView(View convertView, ViewGroup parent);
}
