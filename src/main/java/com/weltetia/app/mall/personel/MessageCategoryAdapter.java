/*
 * Adapter for the message-center categories. Each row shows a category name and a switch image
 * whose background shows whether that category is subscribed. Rows reuse inflated views through a
 * ViewHolder2 stored as the tag. Each bind stamps the switch with its position and attaches a new
 * CategorySubscribeClickListener. Two static helpers write the shared isPush preference.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.MessageCenterCategory;

import java.util.ArrayList;

/**
 * 消息中心订阅设置Adapter
 * */
public final class MessageCategoryAdapter extends BaseAdapter {
	ArrayList<MessageCenterCategory> categories;// 显示订阅的内容
	Context context;
	Handler handler = new Handler();
	private LayoutInflater inflater;

	static void enablePush(MessageCategoryAdapter adapter) {
		CommonUtil.putBooleanToPreference("isPush", true);
	}

	static void disablePush(MessageCategoryAdapter adapter) {
		CommonUtil.putBooleanToPreference("isPush", false);
	}

	public MessageCategoryAdapter(ArrayList<MessageCenterCategory> list,
			Context context) {
		categories = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) { // 类别选项

		// A negative position, or one at or past the size, returns null instead of throwing.
		return categories == null || position < 0
				|| position >= categories.size() ? null : categories
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// A null convertView means a new row. It is inflated without a parent and its two child
		// views are cached in a ViewHolder2 set as the row's tag; recycled rows read that holder
		// back.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = inflater.inflate(
					com.weltetia.app.mall.R.layout.message_setting_listview_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.message_setting_category_item_tv); // 设置“类别名”
			holder.switchView = (ImageView) convertView
					.findViewById(R.id.message_setting_category_item_image); // 控制“订阅、不订阅”
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// The tag is reset on every bind, including recycled rows, so it always matches the row
		// now shown, not the one the view was first built for.
		holder.switchView.setTag(Integer.valueOf(position));
		// Only positions inside the list get a name, a background and a listener; otherwise a
		// recycled row keeps its earlier content.
		if (position < categories.size()) {
			final MessageCenterCategory category = categories.get(position);
			holder.nameView.setText(category.getName()); // 设置类别名称

			if (category.hasSubcribed()) {
				holder.switchView
						.setBackgroundResource(R.drawable.button_h_01);
			} else {
				holder.switchView
						.setBackgroundResource(R.drawable.button_h_02);
			}

			final CategorySubscribeClickListener changListener = new CategorySubscribeClickListener(this);

			holder.switchView.setOnClickListener(changListener);
		}

		return convertView;
	}

	static final class ViewHolder2 {
		TextView nameView; // 消息分类名称
		ImageView switchView; // 消息订阅“是、否”的选项
	}

	MessageCenterCategory lastCategory;
}
