/*
 * Subclasses hold the whole selection as one sparse map from list position to its checked flag.
 */
package com.weltetia.app.mall.product;

import android.util.SparseBooleanArray;
import android.widget.BaseAdapter;

/**
 * 带多选状态的列表适配器：checked 里为 true 的位置显示为选中。
 */
public abstract class CheckableBaseAdapter extends BaseAdapter {

    public abstract SparseBooleanArray getChecked();

    public abstract void setChecked(SparseBooleanArray checked);
}
