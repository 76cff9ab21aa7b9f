/*
 * Reacts to a tap in the category grid by showing the new tab for that category and starting a
 * fresh loader for its catalog ids. The position indexes menuItems, which CatalogLoadListener
 * fills.
 */
package com.weltetia.app.mall.activities;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitiesHandler handler;
	CategoryItemClickListener(ActivitiesHandler handler) {
		super();
		this.handler = handler;
	}

    @Override
	public final void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		handler.activities.unusedCounter = position;
		// Forces the new tab whatever tab was showing before; the following lines set the tab
		// highlights and list visibility to match.
		handler.activities.currentTab = Activities.TAB_NEW;
		JDMtaUtils.sendCommonData(handler.activities,
				"Activities_CategoryID",
				handler.activities.menuItems.get(position).getCatalogIds()
						.toString(), "", handler.activities,
				"", Activities.class, "");
		// 活动栏目
		handler.activities.titleText
				.setText(handler.activities.menuItems.get(position).name);
		// 显示“最新”活动标签页
		handler.activities.tabLeft.setSelected(true);
		handler.activities.tabRight.setSelected(false);
		handler.activities.tabLeftLine.setVisibility(View.VISIBLE);
		handler.activities.tabRightLine.setVisibility(View.INVISIBLE);
		handler.activities.newList.setVisibility(View.VISIBLE);
		handler.activities.hotList.setVisibility(View.INVISIBLE);
		// 清空“热门”列表项适配器
		handler.activities.hotList.setAdapter(null);
		// Reset before makeLoader is called; makeLoader receives the old currentNewLoader and its
		// return value replaces it.
		handler.activities.loadCount = 1;
		// 新的加载器
		handler.activities.currentNewLoader = handler.activities
				.makeLoader(
						handler.activities.menuItems.get(position)
								.getCatalogIds(), Activities.TAB_NEW,
						handler.activities.currentNewLoader);
	}
}
