/*
 * Exposes one HomeConfig as an expandable list. Its chindItem list supplies the groups, and each
 * group's showItem list supplies the children. Group rows are spacer TextViews. Child rows show an
 * icon, a title, a side message and a red-dot icon. Account info arrives through accountListener
 * and is stored in realNameStatus and vatStatus, which child rows for two function IDs display.
 * refresh() sends an empty message to RefreshHandler, whose handling calls notifyDataSetChanged.
 */
package com.weltetia.app.mall.personel.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.app.mall.personel.home.content.PersonalHomeState;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class PersonalItemAdapter extends BaseExpandableListAdapter {
	public static final String TAG = PersonalItemAdapter.class.getSimpleName();
	/**
	 * Side text for the "shimingrenzheng" row; empty until UserAccountRunnable copies a message
	 * in.
	 */
	String realNameStatus = "";
	/**
	 * Side text for the "zengshuizizhi" row, filled the same way as realNameStatus.
	 */
	String vatStatus = "";
	/**
	 * Callback handed out for account info requests; its response updates the two status fields
	 * above.
	 */
	public AuthHttpManager.AccountInfoCallback accountListener = new UserAccountResponseHandler(this);
	private Handler handler;
	private HomeConfig config;
	/**
	 * When true, group 0 has zero height and child icons are visible. When false, every group gets
	 * the 10-dimen gap and child icons are GONE.
	 */
	private boolean showTopSpacer = true;
	Context mContext;

	public PersonalItemAdapter(Context context, HomeConfig homeConfig) {
		this.config = homeConfig;
		this.mContext = context;
		this.handler = new RefreshHandler(this);
	}

	/**
	 * The boolean argument is not read; calling this constructor always turns showTopSpacer off.
	 */
	public PersonalItemAdapter(Context context, HomeConfig homeConfig, boolean ignored) {
		this(context, homeConfig);
		this.showTopSpacer = false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		HomeConfig group;
		// Returns null when there are no groups or the group has no showItem entries.
		if ((config.chindItem != null) && (config.chindItem.size() > 0)) {
			group = config.chindItem.get(groupPosition);
			if ((group.showItem != null) && (group.showItem.size() > 0)) {
				return group.showItem.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolder2 holder;
		if (convertView == null) {
			convertView = ImageUtil.inflate(R.layout.personal_view_item_title, null);
			holder = new ViewHolder2();
			holder.titleView = ((TextView) convertView.findViewById(R.id.personal_item_title));
			holder.moreMsgView = ((TextView) convertView.findViewById(R.id.personal_item_more_msg));
			holder.iconView = ((ImageView) convertView.findViewById(R.id.personal_item_icon));
			holder.iconView.setVisibility(View.VISIBLE);
			// Icon visibility is decided once at inflation; recycled rows keep it through the
			// holder.
			if (!this.showTopSpacer) {
				holder.iconView.setVisibility(View.GONE);
			}
			holder.newIconView = ((ImageView) convertView.findViewById(R.id.personal_item_new_icon));
			holder.topLineView = convertView.findViewById(R.id.personal_item_top_line);
			holder.bottomLineView = convertView.findViewById(R.id.personal_item_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		HomeConfig itemConfig = (HomeConfig) getChild(groupPosition, childPosition);
		// This function ID uses a bundled drawable instead of loading lableImage.
		if ("zhuanshukefu".equals(itemConfig.functionId)) {
			holder.iconView.setImageResource(R.drawable.ic_kf_service);
		} else {
			JDImageUtils.displayImage(itemConfig.lableImage, holder.iconView);
		}
		holder.titleView.setText(itemConfig.lableName);
		// Divider lines are hidden on every bind, including recycled rows.
		holder.bottomLineView.setVisibility(View.GONE);
		holder.topLineView.setVisibility(View.GONE);
		// The two status fields override config content only for their matching function IDs.
		if ("shimingrenzheng".equals(itemConfig.functionId)) {
			holder.moreMsgView.setText(this.realNameStatus);
		} else if ("zengshuizizhi".equals(itemConfig.functionId)) {
			holder.moreMsgView.setText(this.vatStatus);
		} else {
			holder.moreMsgView.setText(itemConfig.content);
		}
		long lReddotversion = RedDotStore.getRedDotTime(itemConfig.functionId);
		// Same rule as the grid: the icon shows only while reddotversion exceeds the stored
		// red-dot time for this functionId.
		if ((itemConfig.isRedDotFlag()) && (itemConfig.reddotversion > lReddotversion)) {
			holder.newIconView.setVisibility(View.VISIBLE);
		} else {
			holder.newIconView.setVisibility(View.GONE);
		}
		// Runs after the red-dot check, so for the "guanyu" row an available update with a version
		// tip can turn the icon on even when the red-dot rule turned it off. When an update
		// exists, the side text is replaced with a fixed string.
		if ("guanyu".equals(itemConfig.functionId)) {
			PersonalHomeState homeState = PersonalHomeState.getInstance();
			if ((homeState.hasUpdate()) && (PersonalHomeState.hasVersionTip())) {
				holder.newIconView.setVisibility(View.VISIBLE);
			}
			if (homeState.hasUpdate()) {
				holder.moreMsgView.setVisibility(View.VISIBLE);
				holder.moreMsgView.setText("发现新版本");
			}
		}
		String color = itemConfig.color;
		// A non-empty per-item color wins; otherwise the default personal_color_more resource is
		// applied, which resets any color left on a recycled row.
		if (!TextUtils.isEmpty(color)) {
			applyTextColor(color, holder.moreMsgView);
		} else {
			holder.moreMsgView.setTextColor(this.mContext.getResources().getColor(R.color.personal_color_more));
		}

		return convertView;
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for an unparseable string; both catches
	 * swallow errors, so the view keeps its current color.
	 */
	private static void applyTextColor(String hexString, TextView textView) {
		try {
			textView.setTextColor(Color.parseColor(hexString));
		} catch (IllegalArgumentException e) {

		} catch (Throwable e) {
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		HomeConfig group;
		// Zero children when the config has no groups, the list is empty, or the group's showItem
		// is null.
		List<HomeConfig> chindItem = this.config.chindItem;
		if (chindItem == null) {
			return 0;
		}
		if (chindItem.size() <= 0) {
			return 0;
		}
		group = chindItem.get(groupPosition);
		if (group.showItem == null) {
			return 0;
		}
		return group.showItem.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if ((this.config.chindItem != null) && (this.config.chindItem.size() > 0)) {
			return this.config.chindItem.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		// A null config or null chindItem yields no groups.
		if (this.config == null) {
			return 0;
		}
		if (this.config.chindItem == null) {
			return 0;
		}
		return this.config.chindItem.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows are bare TextViews used as gaps; height is set on every call, so a recycled
		// view gets the height for its current position.
		if (convertView == null) {
			convertView = ImageUtil.inflate(R.layout.personal_view_item_group, null);
		}
		TextView txtView = (TextView) convertView;
		if ((this.showTopSpacer) && (groupPosition == 0)) {
			txtView.setHeight(0);
		} else {
			// Dimension values come back in pixels as a float; the cast truncates, e.g. 27.5
			// becomes 27.
			float gapHeight = this.mContext.getResources().getDimension(R.dimen.dimen_10);
			txtView.setHeight((int) gapHeight);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// IDs are plain positions, so they do not follow items when the list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public final void refresh() {
		if (this.handler != null) {
			// The handler was created in the constructor, so notifyDataSetChanged runs on that
			// thread's Looper.
			this.handler.sendMessage(new Message());
		}
	}

	public static final class ViewHolder2 {
		public TextView titleView;
		public ImageView iconView;
		public TextView moreMsgView;
		public ImageView newIconView;
		public View topLineView;
		public View bottomLineView;

	}
}
