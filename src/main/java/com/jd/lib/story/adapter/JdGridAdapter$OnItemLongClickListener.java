package com.jd.lib.story.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目长点击接口
 */
public interface JdGridAdapter$OnItemLongClickListener {
    /**
     * 条目长点击
     * @param parent
     * @param view
     * @param position
     */
    public void onItemLongClick(AdapterView parent, View view, int position);
}
