/*
 * Fills a ListView-style list with help rows, one per HelpItem. Each row is a title with an icon
 * and exactly four child text entries. getView inflates a row once, binds its views into a
 * ViewHolder and attaches one shared click listener, built at construction, to the title area and
 * all four children. On every call, including recycled rows, it rewrites texts and tags from the
 * item at that position, so each clickable view's tag holds the item or child it currently shows.
 * The icon comes from the item's URL, or from a per-position drawable when the URL is empty.
 */
package com.weltetia.app.mall.personel.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * 帮助反馈adapter
 */
public class HelpAndFeedbackAdapter extends BaseAdapter {

	/**
	 * Held by reference, so a caller that edits the list must notify the adapter.
	 */
	private List<HelpItem> data;
	private Context context;
	private View.OnClickListener clickListener;


	public HelpAndFeedbackAdapter(List<HelpItem> groupData, Context context) {
		this.data = groupData;
		this.context = context;
		// One listener instance, which is given this adapter and the context, serves every
		// clickable view in every row.
		clickListener = new HelpItemClickListener(this, context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view rather than a crash, and getView is never asked for
		// a row.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions are not mapped to items here, so getItem gives null and getItemId gives 0 for
		// every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Listeners and the holder are set up only when a row is first inflated, and recycled rows
		// reuse them through the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.personal_help_feedback_item, null);
			holder = new ViewHolder(convertView);
			holder.feedbackTitleParent.setOnClickListener(clickListener);
			holder.feedbackChild1.setOnClickListener(clickListener);
			holder.feedbackChild2.setOnClickListener(clickListener);
			holder.feedbackChild3.setOnClickListener(clickListener);
			holder.feedbackChild4.setOnClickListener(clickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Texts and tags are reassigned on every call, because a recycled row still carries the
		// previous item's values.
		HelpItem item = data.get(position);
		holder.feedbackTitle.setText(item.name);
		holder.feedbackTitleParent.setTag(item);
		// Four child slots are always filled, indices 0 to 3, whatever the item holds; what
		// getChildName and getChild return for an absent index is decided inside HelpItem.
		holder.feedbackChild1.setText(item.getChildName(0));
		holder.feedbackChild1.setTag(item.getChild(0));
		holder.feedbackChild2.setText(item.getChildName(1));
		holder.feedbackChild2.setTag(item.getChild(1));
		holder.feedbackChild3.setText(item.getChildName(2));
		holder.feedbackChild3.setTag(item.getChild(2));
		holder.feedbackChild4.setText(item.getChildName(3));
		holder.feedbackChild4.setTag(item.getChild(3));
		loadIcon(holder.feedbackTitleIcon, position, item.iconUrl);
		return convertView;
	}

	/**
	 * 加载图标
	 */
	private void loadIcon(ImageView iconView, int position, String iconUrl) {

		// A non-empty iconUrl is always loaded from the network. When it is null or empty,
		// positions 0 to 4 use icons 1 to 5, and positions 5 and up reuse icon 1.
		switch (position) {
			case 0:
				if (TextUtils.isEmpty(iconUrl)) {
					iconView.setImageResource(R.drawable.help_feedback_icon_1);
				} else {
					JDImageUtils.displayImage(iconUrl, iconView);
				}
				break;
			case 1:
				if (TextUtils.isEmpty(iconUrl)) {
					iconView.setImageResource(R.drawable.help_feedback_icon_2);
				} else {
					JDImageUtils.displayImage(iconUrl, iconView);
				}
				break;
			case 2:
				if (TextUtils.isEmpty(iconUrl)) {
					iconView.setImageResource(R.drawable.help_feedback_icon_3);
				} else {
					JDImageUtils.displayImage(iconUrl, iconView);
				}
				break;
			case 3:
				if (TextUtils.isEmpty(iconUrl)) {
					iconView.setImageResource(R.drawable.help_feedback_icon_4);
				} else {
					JDImageUtils.displayImage(iconUrl, iconView);
				}
				break;
			case 4:
				if (TextUtils.isEmpty(iconUrl)) {
					iconView.setImageResource(R.drawable.help_feedback_icon_5);
				} else {
					JDImageUtils.displayImage(iconUrl, iconView);
				}
				break;
			default:
				if (TextUtils.isEmpty(iconUrl)) {
					iconView.setImageResource(R.drawable.help_feedback_icon_1);
				} else {
					JDImageUtils.displayImage(iconUrl, iconView);
				}
		}
	}

	/**
	 * The fields are left non-private because the generated binder assigns them directly.
	 */
	class ViewHolder {
		@Bind(R.id.feedback_title_icon)
		ImageView feedbackTitleIcon;
		@Bind(R.id.feedback_title)
		TextView feedbackTitle;
		@Bind(R.id.feedback_title_parent)
		LinearLayout feedbackTitleParent;
		@Bind(R.id.feedback_child1)
		TextView feedbackChild1;
		@Bind(R.id.feedback_child3)
		TextView feedbackChild3;
		@Bind(R.id.feedback_child2)
		TextView feedbackChild2;
		@Bind(R.id.feedback_child4)
		TextView feedbackChild4;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
