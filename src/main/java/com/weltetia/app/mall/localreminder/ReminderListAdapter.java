/*
 * Shows reminder items as list rows. Each row has an hourly time header, a type label and a
 * description whose quoted part is drawn darker. Rows reuse their child views through a holder
 * stored in the view tag. A reminder within two minutes of the previous row hides its header, so
 * one header covers a cluster. Tapping a row logs the click and opens a destination chosen by the
 * reminder's type.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.miaosha.activity.MiaoShaMyConcernInnerActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReminderListAdapter extends ArrayAdapter {
	private ArrayList<ReminderItem> reminders;
	private Context context;
	private int resource;

	/**
	 * textViewResourceId is ignored; the row layout is always reminder_list_item.
	 */
	public ReminderListAdapter(Context context, int textViewResourceId,
			ArrayList<ReminderItem> objects) {
		super(context, R.layout.reminder_list_item, objects);
		this.context = context;
		this.resource = R.layout.reminder_list_item;
		this.reminders = objects;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView still index it directly.
		return reminders == null ? 0 : reminders.size();
	}

	@Override
	public Object getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder2 holder;
		// A new row inflates the layout and caches its children in a holder. A recycled row reads
		// its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder2();
			view = LayoutInflater.from(context).inflate(resource, parent,
					false);
			holder.timeLayout = (LinearLayout) view
					.findViewById(R.id.layout_time);
			holder.startTimeView = (TextView) view
					.findViewById(R.id.tv_startTime);
			holder.typeView = (TextView) view.findViewById(R.id.tv_itemType);
			holder.descView = (TextView) view.findViewById(R.id.tv_item_des);
			holder.contentLayout = (RelativeLayout) view
					.findViewById(R.id.rl_content);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder2) view.getTag();
		}
		ReminderItem item = reminders.get(position);
		// The header shows the start hour rounded as in formatHour; the check below decides
		// whether it is visible.
		holder.startTimeView.setText(formatHour(item.getStartTime()));
		// 与上一条提醒的时间差不超过 120000L 就不显示时间 否则显示
		if (position != 0
				&& (Math.abs(item.getStartTime()
						- reminders.get(position - 1).getStartTime()) <= 120000L)) {
			holder.timeLayout.setVisibility(View.GONE);
		} else {
			holder.timeLayout.setVisibility(View.VISIBLE);
		}
		holder.typeView.setText(item.getType().toString());
		SpannableString descString = new SpannableString(
				item.getDescription());
		// The span runs from the first double quote through the last one, inclusive. For a
		// description such as 关注的"手机"开始了, it darkens "手机" together with both quotes.
		int startIndex = item.getDescription().indexOf("\"");
		int endIndex = item.getDescription().lastIndexOf("\"") + 1;
		// 防止出现没有双引号得情况
		startIndex = startIndex < 0 ? 0 : startIndex;
		// With no quote, both indexes become 0 and the span is empty. With a single quote at index
		// k, the span is k to k+1 and covers just that quote.
		endIndex = endIndex < 0 ? 0 : endIndex;
		descString.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.c_252525)), startIndex, endIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.descView.setText(descString);
		// A new listener is bound on every call, so a recycled row opens the reminder it now
		// shows.
		holder.contentLayout.setOnClickListener(new ItemClickListener(item));
		return view;
	}

	/**
	 * Caches a row's child views so a recycled row skips findViewById.
	 */
	static final class ViewHolder2 {
		LinearLayout timeLayout;
		TextView startTimeView;
		TextView typeView;
		TextView descView;
		RelativeLayout contentLayout;
	}

	/**
	 * Adds two minutes, then keeps only the hour in the device time zone. So 9:58 becomes "10:00"
	 * and 9:30 becomes "09:00", with a leading zero for hours below 10.
	 */
	private static String formatHour(long startTime) {
		// 加2分钟后取整点显示
		Date date = new Date(startTime + 120000L);
		int hour = date.getHours();
		String str = hour + ":00";
		if (hour < 10)
			str = "0" + str;
		return str;
	}

	final class ItemClickListener implements View.OnClickListener {
		private ReminderItem reminder;

		public ItemClickListener(ReminderItem reminder) {
			this.reminder = reminder;
		}

		@Override
		public void onClick(View v) {
			long startTime = this.reminder.getStartTime();
			String type = this.reminder.getType().toString();
			// For example, a Miaosha reminder at 9:58 gives the label "10:00_秒杀".
			String label = formatHour(startTime) + "_" + type;
			JDMtaUtils.onClick(ReminderListAdapter.this.context,
					"NotificationMessage_OpenMessage",
					ReminderListAdapter.this.context.getClass()
							.getSimpleName(), label);

			Intent intent = null;
			// Zhibo, Miaoshazhibo and Duobaodao have no case, so tapping them only logs the click.
			switch (this.reminder.getType()) {

			case Coupon:
				JumpUtil.toTargetPage(ReminderListAdapter.this.context, 129,
						null);
				break;

			case Shop:
				// The adapter's context must be a JDReminderActivity, or this cast throws.
				JDReminderActivity activity = (JDReminderActivity) ReminderListAdapter.this.context;
				String shopId = this.reminder.shopId + "";
				intent = new Intent();
				JSONObject jsonObject = new JSONObject();
				try {
					// Putting a null value into an org.json JSONObject removes the key, so the
					// JSON carries only shopId.
					jsonObject.put("venderId", null);
					jsonObject.put("shopId", shopId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The Intent only carries the "brand.json" extra into a Bundle for the helper; it
				// is never started itself.
				intent.putExtra("brand.json", jsonObject.toString());
				DeepLinkJShopHomeHelper.gotoJShopHome(activity,
						intent.getExtras());
				break;

			case Shangou:
			case Paimai:
			case Huodong:
				// As in the Shop case, the adapter's context must be a JDReminderActivity.
				CommercialJumper.jump(
						(BaseActivity) (JDReminderActivity) ReminderListAdapter.this.context,
						this.reminder.targetURL, (Commercial) null);
				break;

			case Miaosha:
				// Miaosha rows open the followed-items seckill screen with no extras.
				intent = new Intent();
				intent.setClass(ReminderListAdapter.this.context,
						MiaoShaMyConcernInnerActivity.class);
				ReminderListAdapter.this.context.startActivity(intent);
				break;
			}
		}
	}

}
