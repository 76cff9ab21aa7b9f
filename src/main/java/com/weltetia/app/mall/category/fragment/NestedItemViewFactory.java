/*
 * Forwards each row view request, with its position, recycled view and parent, to the fragment's
 * getView.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.category.view.ItemViewFactory;

final class NestedItemViewFactory implements ItemViewFactory {
	final NestedOrdinaryL2CategoryFragment fragment;
	
	NestedItemViewFactory(NestedOrdinaryL2CategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		return fragment.getView(i, view, parent);
	}
}
