/*
 * Supplies rows for the subscription list, each with a title, an icon, and either an add button or
 * a cancel button. The subscribed state of each position lives in the static subscribeStates map:
 * the constructor resets it to false for every item, FollowSuccessRunnable sets it to true, and
 * getView reads it to choose which button shows. Each bind attaches a new FollowClickListener to
 * the add button and tags the button with its position so the listener can find the item.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.SubscriptionItem;
import com.weltetia.app.mall.utils.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubscriptionAdapter extends BaseAdapter {
	MyActivity activity;
	ArrayList<SubscriptionItem> items;

	private LayoutInflater inflater;

	/**
	 * Static, so every instance shares it; building a new adapter discards the previous adapter's
	 * states.
	 */
	public static Map<Integer, Boolean> subscribeStates;

	public SubscriptionAdapter(ArrayList<com.weltetia.app.mall.messagecenter.model.SubscriptionItem> items,
							   MyActivity activity) {
		this.items = items;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		init();
	}

	/**
	 * Keys are positions 0 to size-1. items must not be null here even though getCount allows
	 * null, since size() is called on it.
	 */
	private void init() {
		subscribeStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < items.size(); i++) {
			subscribeStates.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? 0 : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscriptionViewHolder holder = null;
		if (convertView == null) {
			holder = new SubscriptionViewHolder();

			convertView = inflater.inflate(R.layout.message_center_shield_subscription_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_msg_item);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_msg_subscription);
			holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.img_msg_subscription);
			holder.addButton = (TextView) convertView.findViewById(R.id.tv_add_subscription);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.tv_canle_subscription);

			convertView.setTag(holder);
		} else {
			holder = (SubscriptionViewHolder) convertView.getTag();
		}

		// 判断该项是否订阅
		boolean isSubscribe = subscribeStates.get(position);
		// The stored state is applied on every bind, because a recycled row may still show the
		// other button from its earlier position.
		if (isSubscribe) {
			holder.addButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.VISIBLE);
		} else {
			holder.addButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setVisibility(View.GONE);
		}

		// FollowClickListener reads this position to pick the item.
		holder.addButton.setTag(position);

		bindItem(holder, position);

		return convertView;
	}

	/**
	 * Sets the title and icon from the item and installs a new click listener tied to this holder,
	 * so a reply changes the buttons of the row view it was bound with.
	 */
	private void bindItem(SubscriptionViewHolder holder, int position) {
		SubscriptionItem item = items.get(position);
		holder.titleView.setText(item.subName);
		if (!TextUtils.isEmpty(item.squareIconUrl)) {
			holder.iconView.setImageURI(Uri.parse(item.squareIconUrl));
		} else {
			// A fixed drawable resource URI is used when there is no icon URL, so a recycled row
			// never keeps an old icon.
			holder.iconView.setImageURI(Uri.parse("res://drawable-xhdpi/2130839971"));
		}

		// 订阅按钮监听
		holder.addButton.setOnClickListener(new FollowClickListener(this, holder));
	}

	/**
	 * Child views found once per inflated row and stored as its tag; FollowSuccessRunnable reaches
	 * the buttons through it.
	 */
	static class SubscriptionViewHolder {
		RelativeLayout itemLayout;
		TextView titleView;
		SimpleDraweeView iconView;
		TextView addButton;
		TextView cancelButton;
	}
}
