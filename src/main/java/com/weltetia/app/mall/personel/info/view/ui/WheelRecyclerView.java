/*
 * RecyclerView subclass adding no behaviour; with only the attribute constructor, it is built from
 * layout XML.
 */
package com.weltetia.app.mall.personel.info.view.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 档案选项对话框的滚轮列表；对齐到整行由页面的滚动监听完成
 */
public class WheelRecyclerView extends RecyclerView {

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
