/*
 * Applies server responses to DashMainActivity's lists on the handler's thread: what 1 carries the
 * bound-device list and what 2 the order list, each as a JSON object whose "list" array is parsed
 * item by item into DashAO with JDJSON. After each update it switches between the list and empty
 * views, resizes the list view to its children and calls refreshView.onRefreshComplete(), so the
 * refresh ends even when message.obj is null.
 */
package com.jd.lib.now;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.now.domian.DashAO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DashListHandler extends Handler {

	final DashMainActivity activity;

	DashListHandler(DashMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1) {
            StringBuilder b = new StringBuilder();
            b.append("dash list handler: ").append(message.obj);
			if (message.obj != null) {
				try {
					// The array is read before dashList is cleared, so a response without a "list"
					// array leaves the old items in place.
					JSONArray msgs = (new JSONObject(message.obj.toString()))
							.getJSONArray("list");
					activity.dashList.clear();
					for (int i = 0; i < msgs.length(); i++) {
						DashAO dashAO = JDJSON.parseObject(msgs.get(i)
								.toString(), DashAO.class);
						activity.dashList.add(dashAO);
					}
					activity.dashAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			if (activity.dashAdapter.getCount() > 0) {
				activity.titleText.setText("已绑定的来点");
				activity.dashListView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				activity.setListViewHeightBasedOnChildren(activity.dashListView);
			} else {
				activity.titleText.setText("如何绑定并设置示例来点");
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.dashListView.setVisibility(View.GONE);
			}
			activity.refreshView.onRefreshComplete();
		} else if (message.what == 2) {

            StringBuilder b = new StringBuilder();
            b.append("order list handler: ").append(message.obj);
			// Orders are cleared and the adapter reset before parsing, so a null or unparsable
			// response leaves orderItems empty.
			activity.orderItems.clear();
			activity.orderAdapter.setData(activity.orderItems);
            StringBuilder b2 = new StringBuilder();
            b2.append("=============order 0 pDatas.size: ").append(activity.orderItems.size()).append(",")
            .append(activity.orderAdapter.getCount());
			if (message.obj != null) {
				try {
					JSONArray msgs = (new JSONObject(message.obj.toString()))
							.getJSONArray("list");
					for (int i = 0; i < msgs.length(); i++) {
						DashAO dashAO = JDJSON.parseObject(msgs.get(i)
								.toString(), DashAO.class);
						activity.orderItems.add(dashAO);
					}
				} catch (Exception e) {
					e.toString();
				}
			}
			// With more than two orders and orderExpanded set, the toggle row is shown and the
			// adapter gets only the first two; for example, five orders show items 0 and 1. Two or
			// fewer orders hide the toggle row.
			if (activity.orderItems.size() > 2) {
				if (activity.orderExpanded) {
					activity.findViewById(R.id.order_ll).setVisibility(
							View.VISIBLE);
					((TextView) activity.findViewById(R.id.total_order))
							.setText("展开");
					((ImageView) activity.findViewById(R.id.img_get))
							.setBackgroundResource(R.drawable.down);
					activity.orderAdapter.setData(activity.orderItems.subList(0,
							2));
				}
			} else {
				activity.findViewById(R.id.order_ll).setVisibility(View.GONE);
			}

			activity.orderAdapter.notifyDataSetChanged();
			if (activity.orderAdapter.getCount() > 0) {
				activity.orderSection.setVisibility(View.VISIBLE);
				activity.setListViewHeightBasedOnChildren(activity.orderListView);
			} else {
				activity.orderSection.setVisibility(View.GONE);
			}
			activity.refreshView.onRefreshComplete();
		}
		super.handleMessage(message);
	}

}
