/*
 * Runs UI updates for the activities screen, chosen by the msg.what codes that listeners such as
 * CatalogLoadListener and LikeResponseListener send. Codes 0 and 5 show failure toasts. Code 1
 * applies a like result to the loaded items of the current tab. Codes 6 and 7 hide, or build and
 * show, the category menu. Codes 8 and 9 switch between the new and hot lists. Code 10 adds the
 * shared footer to one list.
 */
package com.weltetia.app.mall.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.weltetia.app.mall.R;

final class ActivitiesHandler extends Handler {
	/**
	 * The screen whose views and loaders every message case reads or changes.
	 */
	final Activities activities;
	
	ActivitiesHandler(Activities activities) {
		super();
		this.activities = activities;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				Toast.makeText(activities, Activities.menuFailMsg,
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// arg1 carries the event id and arg2 the like outcome. Only the loader of the tab
				// now showing receives the callback.
				final LikeResultCallback callBack = new LikeResultCallback(this,msg);
				if (activities.currentTab == Activities.TAB_NEW) {
					if (activities.currentNewLoader != null) {
						activities.currentNewLoader.modifyData(callBack);
					}
				}
				if (activities.currentTab == Activities.TAB_HOT) {
					if (activities.currentHotLoader != null) {
						activities.currentHotLoader.modifyData(callBack);
					}
				}
				break;
			case 5:
				Toast.makeText(activities, Activities.listFailMsg,
						Toast.LENGTH_SHORT).show();
				break;
			case 6:
				
				activities.menuLayout.setVisibility(View.GONE);
				
				break;
			// 活动栏目
			case 7:
				// The grid, its adapter and its click listener are built once, on the first
				// catalog result; later code-7 messages skip this and reuse them.
				if (activities.menuGrid == null) {
					// 栏目网格视图
					activities.menuGrid = (GridView) activities.findViewById(R.id.app_activities_menu_grid);
					activities.menuAdapter = activities.new MenuAdapter();
					activities.menuGrid.setAdapter(activities.menuAdapter);
					activities.menuGrid.setOnItemClickListener(new CategoryItemClickListener(this));
				}
				// arg1 is the flag given to CatalogLoadListener. Only 1 opens the menu, so other
				// values fill the grid without showing it.
				if (msg.arg1 == 1) {
					// 显示菜单布局
					activities.menuLayout.setVisibility(View.VISIBLE);
				}
				break;
			// 最新活动
			case 8:
				activities.newList.setVisibility(View.VISIBLE);
				activities.hotList.setVisibility(View.INVISIBLE);
				break;
			// 热门活动
			case 9:
				activities.newList.setVisibility(View.INVISIBLE);
				activities.hotList.setVisibility(View.VISIBLE);
				break;
			case 10:
				// arg1 picks which list receives the footer; any other value adds none.
				if (msg.arg1 == Activities.TAB_NEW) {
					((ListView)activities.newList.getRefreshableView()).addFooterView(activities.footer);
				} else if (msg.arg1 == Activities.TAB_HOT) {
					((ListView)activities.hotList.getRefreshableView()).addFooterView(activities.footer);
				}
				break;
		}
	}
}
