/*
 * Keeps a row's TextView so recycled category rows skip findViewById.
 */
package com.weltetia.app.mall.category.adapter;

import android.widget.TextView;

public final class ViewHolder2 {
	public TextView textView;
}
