/*
 * JDDialog subclass holding a ListView found by id jd_dialog_list. The list is filled either with
 * the caller's adapter or with EntityAdapter, which binds each ListDialogEntity to a row with a
 * title and a content text. initListView needs the layout containing that list to be set already,
 * or it returns without doing anything. A null adapter together with null entities also leaves the
 * list without an adapter.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.R;

import java.util.List;

/**
 * 展示“标题-内容”列表的对话框（style8）
 */
public class JDListDialog extends JDDialog {

	public ListView listView;

	public JDListDialog(Context context) {
		super(context);
	}

	/**
	 * adapter 不为空时直接使用，否则以 entities 建立列表
	 */
	public void initListView(Context context, BaseAdapter adapter, List<ListDialogEntity> entities) {
		listView = (ListView) findViewById(R.id.jd_dialog_list);
		if (listView == null) {
			return;
		}
		if (adapter != null) {
			listView.setAdapter(adapter);
		} else if (entities != null) {
			listView.setAdapter(new EntityAdapter(context, entities));
		}
	}

	static class EntityAdapter extends BaseAdapter {
		private final List<ListDialogEntity> entities;
		private final LayoutInflater inflater;

		EntityAdapter(Context context, List<ListDialogEntity> entities) {
			this.entities = entities;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return entities.size();
		}

		@Override
		public Object getItem(int position) {
			return entities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates only when there is no recycled row to reuse.
				convertView = inflater.inflate(R.layout.jd_common_dialog_style_8_item, parent, false);
			}
			ListDialogEntity entity = entities.get(position);
			TextView title = ViewHolderUtil.findCachedView(convertView, R.id.jd_common_dialog_style_8_item_title);
			TextView text = ViewHolderUtil.findCachedView(convertView, R.id.jd_common_dialog_style_8_item_text);
			// 无标题时隐藏标题行
			title.setVisibility(TextUtils.isEmpty(entity.getTitle()) ? View.GONE : View.VISIBLE);
			title.setText(entity.getTitle());
			text.setText(entity.getContent());
			return convertView;
		}
	}
}
