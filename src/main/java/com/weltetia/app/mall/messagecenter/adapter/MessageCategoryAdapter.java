/*
 * List adapter for the subscription settings screen. It draws one recycled row per
 * SubscribeChannel, with the channel name and a switch image picked from isSubscribed(). Each
 * switch carries its row position as a tag and gets an OptionToggleListener built from this
 * adapter. subscribe and unsubscribe write the "isPush" preference, so that flag follows whichever
 * toggle calls them.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.SubscribeChannel;
import com.weltetia.app.mall.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 消息中心订阅设置Adapter：每行一个订阅分类和它的开关
 */
public final class MessageCategoryAdapter extends BaseAdapter {
	/**
	 * The caller's list object itself, not a copy. Changes the caller makes show after
	 * notifyDataSetChanged, and a null list yields an empty screen instead of an error.
	 */
	ArrayList<SubscribeChannel> categories;
	Context context;
	Handler handler = new Handler();
	SubscribeChannel selectedChannel;
	private LayoutInflater inflater;

	public MessageCategoryAdapter(ArrayList<SubscribeChannel> list, Context context) {
		categories = list;
		this.context = context;
		// Built once here so getView does not look up the inflater for every new row.
		inflater = LayoutInflater.from(context);
	}

	/** 优惠类（type "2"）订阅打开时同时打开推送 */
	void subscribe() {
		CommonUtil.putBooleanToPreference("isPush", true);
	}

	/**
	 * Writes false to the same "isPush" key that subscribe sets to true, so the last call wins.
	 */
	void unsubscribe() {
		CommonUtil.putBooleanToPreference("isPush", false);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never called for it.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or an out-of-range position instead of throwing. For
		// example, position 3 in a 3-item list gives null.
		return categories == null || position < 0 || position >= categories.size() ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Reuses a recycled row when one is given. Only a new row pays for the inflate and the
		// findViewById calls, and it keeps the holder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so layout params from the item's root are not applied
			// against the ListView.
			convertView = inflater.inflate(R.layout.message_setting_listview_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.message_setting_category_item_tv);
			holder.switchView = (ImageView) convertView.findViewById(R.id.message_setting_category_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Retagged on every bind because a recycled switch still holds its previous row's
		// position. A click handler that only gets the view can read the row from this tag.
		holder.switchView.setTag(Integer.valueOf(position));
		SubscribeChannel channel = categories.get(position);
		holder.nameView.setText(channel.name);
		// Subscribed channels show button_h_01 and the rest show button_h_02. The image is reset
		// each bind so a recycled row never keeps the old state.
		holder.switchView.setBackgroundResource(channel.isSubscribed() ? R.drawable.button_h_01 : R.drawable.button_h_02);
		// A fresh listener is attached on each bind. It gets only the adapter, so it relies on the
		// position tag set above.
		holder.switchView.setOnClickListener(new OptionToggleListener(this));
		return convertView;
	}

	static final class ViewHolder {
		TextView nameView;
		ImageView switchView;
	}
}
