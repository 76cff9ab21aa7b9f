/*
 * A JDDialog holding a ListView found by id jd_dialog_list, with checked rows tracked in
 * checkItems as row position mapped to row text. initListView must run after the dialog's layout
 * contains that list; otherwise the lookup returns null and nothing is set up. The built-in
 * adapter draws every check mark from checkItems, so setDefaultSelectItem refreshes the adapter
 * after replacing the map. Callers read the outcome through getSingleResult or getCheckItems.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 带勾选列表的对话框（style4 / style6）；checkItems 以位置为键保存已选项
 */
public class JDCheckDialog extends JDDialog {

	public ListView listView;
	/** 是否允许多选 */
	public boolean isAllowListCheckMultiItem;
	/**
	 * Keys are row positions rather than item identity, so they only match the right rows while
	 * the item list keeps its order.
	 */
	public HashMap<Integer, String> checkItems = new HashMap<Integer, String>();

	public JDCheckDialog(Context context) {
		super(context);
	}

	public JDCheckDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * adapter 不为空时直接使用，否则以 items 建立勾选列表
	 */
	public void initListView(Context context, BaseAdapter adapter, ArrayList<String> items, String style) {
		listView = (ListView) findViewById(R.id.jd_dialog_list);
		if (listView == null) {
			return;
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		} else if (items != null) {
			listView.setAdapter(new JDCheckDialogAdapter(this, context, items, style));
		}
	}

	/**
	 * 预先选中的项，键为位置
	 */
	public void setDefaultSelectItem(Map<Integer, String> items) {
		// Cleared before copying so earlier picks don't survive; a null map leaves nothing
		// selected.
		checkItems.clear();
		if (items != null) {
			checkItems.putAll(items);
		}
		// The refresh only happens once initListView has found the list; before that, the new map
		// is simply used at the first bind.
		if (listView != null && listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * 单选时的结果，未选返回 null
	 */
	public Object getSingleResult() {
		if (checkItems.isEmpty()) {
			return null;
		}
		// HashMap order is undefined, so this result is only meaningful when at most one entry is
		// present.
		return checkItems.values().iterator().next();
	}

	public HashMap<Integer, String> getCheckItems() {
		// Returns the live map, so changes made by the caller show up in the check marks the next
		// time rows are bound.
		return checkItems;
	}

	public static class JDCheckDialogAdapter extends BaseAdapter {

		final JDCheckDialog checkDialog;
		final String style;
		private final ArrayList<String> items;
		private final LayoutInflater inflater;

		JDCheckDialogAdapter(JDCheckDialog checkDialog, Context context, ArrayList<String> items, String style) {
			this.checkDialog = checkDialog;
			this.items = items;
			this.style = style;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Any style other than "style6", null included, uses the style4 row layout and ids.
			boolean style6 = "style6".equals(style);
			JDCheckDialogViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(style6 ? R.layout.jd_common_dialog_style_6_item : R.layout.jd_common_dialog_style_4_item, parent, false);
				holder = new JDCheckDialogViewHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(style6 ? R.id.jd_common_dialog_style_6_item_check : R.id.jd_common_dialog_style_4_item_check);
				holder.textView = (TextView) convertView.findViewById(style6 ? R.id.jd_common_dialog_style_6_item_text : R.id.jd_common_dialog_style_4_item_text);
				convertView.setTag(holder);
			} else {
				holder = (JDCheckDialogViewHolder) convertView.getTag();
			}
			String value = items.get(position);
			holder.textView.setText(value);
			// 选中状态只取自 checkItems，复用的行不会带旧状态
			holder.checkBox.setChecked(checkDialog.checkItems.get(position) != null);
			// New listeners are made on each bind so they capture this row's current position and
			// value; listeners on a recycled row are replaced.
			holder.checkBox.setOnClickListener(new JDCheckDialogItemClickListener(this, holder, position, value));
			convertView.setOnClickListener(new JDCheckDialogRowClickListener(this, holder));
			return convertView;
		}

		public static class JDCheckDialogViewHolder {
			public CheckBox checkBox;
			public TextView textView;
		}
	}
}
