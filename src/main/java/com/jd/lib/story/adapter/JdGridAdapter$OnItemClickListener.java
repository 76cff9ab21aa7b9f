package com.jd.lib.story.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目点击接口
 */
public interface JdGridAdapter$OnItemClickListener {
    /**
     *  条目点击
     * @param parent
     * @param view
     * @param position
     */
    public void onItemClick(AdapterView parent, View view, int position);
}
