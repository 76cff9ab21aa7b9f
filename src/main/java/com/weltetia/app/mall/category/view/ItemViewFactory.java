/*
 * Supplies the view for a list position, given an existing view and its parent container.
 */
package com.weltetia.app.mall.category.view;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewFactory {

	public View getView(final int pos, View contentView, final ViewGroup viewGroup);
}
