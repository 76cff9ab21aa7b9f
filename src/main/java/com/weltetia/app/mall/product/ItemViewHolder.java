/*
 * Holds the check box and text view of one list item for reuse.
 */
package com.weltetia.app.mall.product;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ItemViewHolder {
	
	/**
	 * item的选择控件
	 */
	CheckBox checkBox;
	
	/**
	 * item的文本控件
	 */
	TextView textView;
}
