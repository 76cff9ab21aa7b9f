package com.jd.lib.story.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 等同于BaseAdapter.getView的抽象
 */
public interface AdapterAble {
    /**
     * 获取一项
     * @param position
     * @param convertView
     * @param parent
     * @param context
     * @param entities
     * @return
     */
    View getListItemView(int position, View convertView, ViewGroup parent, Context context, ArrayList entities);
}
