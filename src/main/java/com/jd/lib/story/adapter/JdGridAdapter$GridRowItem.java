/*
 * Holds one grid row's entries, each a map from column index to flat content position, built by
 * setColumn.
 */
package com.jd.lib.story.adapter;

import java.util.ArrayList;

/**
 * 保存每一列数据的元素
 */
public class JdGridAdapter$GridRowItem {
    final JdGridAdapter adapter;
    public ArrayList list;

    public JdGridAdapter$GridRowItem(JdGridAdapter adapter) {
        this.adapter = adapter;
        list = new ArrayList();
    }
}
