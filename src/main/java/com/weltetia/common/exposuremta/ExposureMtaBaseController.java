/*
 * Watches a RecyclerView and, when scrolling comes to rest, walks the visible adapter positions.
 * Each position whose view type was registered as special goes to the subclass's
 * handleVisibleItem, and doMta follows. attachRecyclerView reads the layout manager and adapter
 * once, so the list must already have both; otherwise every scan returns early. Subclasses gather
 * entries in mtaSet, which reset clears, and release removes the scroll listener.
 */
package com.weltetia.common.exposuremta;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class ExposureMtaBaseController<T, E, A extends RecyclerView.Adapter, L extends LinearLayoutManager>
		implements AdditionalCallback {

	/**
	 * Entries collected by subclasses; the HashSet drops duplicates by equals, and reset empties
	 * it.
	 */
	protected final HashSet<E> mtaSet = new HashSet<>();

	@SuppressWarnings("unchecked")
	public ExposureMtaBaseController attachRecyclerView(
			@NonNull RecyclerView recyclerView) {
		if (recyclerView == null) {
			throw new IllegalArgumentException(
					"Attach RecyclerView must be not null!");
		}
		setupView(recyclerView);
		return this;
	}

	private RecyclerView recyclerView;
	private L layoutManager;
	private A adapter;
	private final ArrayList<T> specialItemTypes = new ArrayList<>();

	private void setupView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		layoutManager = (L) this.recyclerView.getLayoutManager();
		adapter = (A) this.recyclerView.getAdapter();

		this.recyclerView.addOnScrollListener(onScrollListener);
	}

	private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// A zero dy comes from layout changes to the visible range rather than user scrolling,
			// so those also trigger a scan.
			if (dy == 0) {
				findItem();
			}
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			findItem();
		}
	};

	@SuppressWarnings("unchecked")
	public ExposureMtaBaseController addSpecialItemType(
			T modelViewType) {
		specialItemTypes.add(modelViewType);
		return this;
	}

	@SuppressWarnings("unchecked")
	public ExposureMtaBaseController addSpecialItemTypes(
			T... modelViewTypes) {
		Collections.addAll(specialItemTypes, modelViewTypes);
		return this;
	}

	public ExposureMtaBaseController addSpecialItemTypes(
            Collection<? extends T> collection) {
		specialItemTypes.addAll(collection);
		return this;
	}

	public void manualFindItem() {
		findItem();
	}

	final void findItem() {
		if (adapter == null || layoutManager == null) {
			return;
		}
		// Dragging and settling state changes do nothing; only the final change to IDLE performs
		// the scan.
		if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
			int firstVisibleItemPosition = layoutManager
					.findFirstVisibleItemPosition();
			int lastVisibleItemPosition = layoutManager
					.findLastVisibleItemPosition();
			// An empty list gives first position -1, and the index != -1 guard stops the loop. The
			// item-count check skips positions past the adapter's end.
			for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition && index != -1; index++) {
				if (index < adapter.getItemCount()) {
					int itemViewType = adapter.getItemViewType(index);
					if (isSpecialItemType(itemViewType)) {
						handleVisibleItem(index, itemViewType);
					}
				}
			}
			doMta();
		}
	}

	private boolean isSpecialItemType(int itemViewType) {
		// contains boxes the int, so a type matches only when it was registered as an Integer of
		// equal value.
		return specialItemTypes.contains(itemViewType);
	}

	public abstract void handleVisibleItem(int position, int itemViewType);

	public boolean isViewFullyVisible(View view) {
		boolean result = false;
		try {
			if (view != null) {
				Rect rect = new Rect();
				view.getGlobalVisibleRect(rect);
				Rect listViewRect = new Rect();
				recyclerView.getGlobalVisibleRect(listViewRect);
				// Both edges must lie strictly inside the list's visible rect. For example, with
				// the list top at 100, a view whose top is also 100 is not counted.
				if (rect.bottom < listViewRect.bottom
						&& rect.top > listViewRect.top) {
					result = true;
				}
			}
		} catch (Exception ignored) {
		}
		return result;
	}

	@Nullable
	public L getLayoutManager() {
		return layoutManager;
	}

	@Nullable
	public A getAdapter() {
		return adapter;
	}

	@Override
	public void reset() {
		mtaSet.clear();
	}

	@Override
	public void release() {
		if (recyclerView != null) {
			recyclerView.removeOnScrollListener(onScrollListener);
		}
	}
}
