package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;

/**
 * A pull past the list's end opens the same more page as a tap on its footer.
 */
class HorizontalRecyclerMoreListener implements HorizontalMoreRecyclerView.OnLoadMoreListener {
	final BabelHorizontalRecyclerView recyclerView;

	HorizontalRecyclerMoreListener(BabelHorizontalRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onTriggered() {
		new RecyclerMoreClickListener(recyclerView).onClick(recyclerView);
	}
}
