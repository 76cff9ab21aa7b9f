/*
 * Refreshes a BabelModuleRecyclerAdapter by rebuilding its extend index first, then notifying, so
 * rebinding sees the new index.
 */
package com.weltetia.common.babel.view.adapter;

import com.weltetia.common.babel.contract.Refreshable;

/**
 * 刷新监听器
 */
class ModuleRefreshListener implements Refreshable {
	final BabelModuleRecyclerAdapter adapter;

	ModuleRefreshListener(BabelModuleRecyclerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void refresh() {
		adapter.rebuildExtendIndex();
		adapter.notifyDataSetChanged();
	}
}
