/*
 * Caches child views looked up by id in a SparseArray kept as the root view's tag, so later
 * lookups skip findViewById.
 */
package com.weltetia.common.ui;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
	public static <T extends View> T findCachedView(View rootView, int viewResId) {
		SparseArray<View> viewHolder;
		try {
			// The cast checks only the SparseArray class. A tag of any other type throws here and
			// is replaced by a new cache, losing the old tag.
			viewHolder = (SparseArray<View>) rootView.getTag();
		} catch (Exception e) {
			e.printStackTrace();
			viewHolder = null;
		}

		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			rootView.setTag(viewHolder);
		}

		View targetView = viewHolder.get(viewResId);
		if (targetView == null) {
			targetView = rootView.findViewById(viewResId);
			// null results are stored as well, but get still returns null for them, so a missing
			// id is searched again on every call.
			viewHolder.put(viewResId, targetView);
		}
		// This cast is unchecked, so a wrong T only fails with ClassCastException where the caller
		// assigns the result.
		return (T) targetView;
	}
}
