/*
 * Callback that binds a SimpleBeanAdapter sub-view holder and returns a boolean result.
 */
package com.weltetia.common.utils;

public interface ViewHolderBinder {

	public boolean bind(final SimpleBeanAdapter.SubViewHolder holder);
	
}
