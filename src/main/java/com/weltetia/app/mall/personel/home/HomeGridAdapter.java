/*
 * Adapts a list of HomeConfig entries to a three-column grid, padding the count with blank cells
 * so the last row is always full. Each real cell shows the entry's image, label and content. A
 * response passed to setUserInfo can replace that content with a per-function message. A "new"
 * icon appears when the entry's red-dot version is newer than the time stored for its function ID.
 * Padding cells keep their layout space but show nothing and are disabled.
 */
package com.weltetia.app.mall.personel.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class HomeGridAdapter extends BaseAdapter {
	/**
	 * Backing list; null is treated as empty by getCount and getConfigCount.
	 */
	public List<HomeConfig> configs;
	/**
	 * Optional extra user info; stays null until setUserInfo is called and is looked up per
	 * functionId in getView.
	 */
	private ExtUserInfoResponse userInfoResponse = null;

	public HomeGridAdapter(List<HomeConfig> product) {
		this.configs = product;
	}

	public final void setUserInfo(ExtUserInfoResponse response) {
		this.userInfoResponse = response;
	}

	@Override
	public final int getCount() {
		if (this.configs == null) {
			return 0;
		}
		// Example: 7 configs gives 7 % 3 = 1, so the count becomes 3 * (1 + 2) = 9, which adds two
		// blank cells; 6 configs stays 6.
		if (getConfigCount() % 3 == 0) {
			return getConfigCount();
		}
		// Pad up to full rows of three cells.
		return 3 * (1 + getConfigCount() / 3);
	}

	public final int getConfigCount() {
		if (this.configs == null) {
			return 0;
		}
		return this.configs.size();
	}

	@Override
	public final boolean isEnabled(int position) {
		// Padding positions at or past the real count are not clickable.
		return position < getConfigCount();
	}

	@Override
	public final Object getItem(int position) {
		if (this.configs == null) {
			return null;
		}
		return this.configs.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;

		// Inflates and caches child views only on first use; a recycled view reuses its holder
		// from the tag.
		if (convertView == null) {
			convertView = ImageUtil.inflate(R.layout.app_my_wallet_grid_item, null);
			holder = new ViewHolder2();
			holder.iconView = ((ImageView) convertView.findViewById(R.id.item_thumbnail));
			holder.detailView = ((TextView) convertView.findViewById(R.id.item_detail));
			holder.titleView = ((TextView) convertView.findViewById(R.id.item_title));
			holder.newIconView = ((SimpleDraweeView) convertView.findViewById(R.id.personal_item_new_icon));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		if (position < getConfigCount()) {
			HomeConfig config = this.configs.get(position);
			// The real-cell branch sets the views back to VISIBLE, because a recycled view may
			// come from a padding cell that was made INVISIBLE.
			holder.titleView.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(config.lableImage, holder.iconView);
			holder.titleView.setText(config.lableName);
			holder.detailView.setText(config.content);

			ExtUserInfo userInfo = AuthHttpManager.findExtUserInfo(this.userInfoResponse, config.functionId);
			// The per-function message overrides the config content only when it is non-empty;
			// otherwise content stays.
			if (userInfo != null && !TextUtils.isEmpty(userInfo.message)) {
				holder.detailView.setText(userInfo.message);
			}

			long reddotversion = RedDotStore.getRedDotTime(this.configs.get(position).functionId);
			// Example: reddotversion 5 with stored time 3 shows the icon; once the stored time
			// reaches 5 it hides.
			if ((this.configs.get(position).isRedDotFlag()) && (this.configs.get(position).reddotversion > reddotversion)) {
				holder.newIconView.setVisibility(View.VISIBLE);
			} else {
				holder.newIconView.setVisibility(View.GONE);
			}
		} else {
			// INVISIBLE rather than GONE keeps the blank cell the same size as the real cells.
			holder.titleView.setVisibility(View.INVISIBLE);
			holder.detailView.setVisibility(View.INVISIBLE);
			holder.iconView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public static final class ViewHolder2 {
		ImageView iconView;
		TextView titleView;
		TextView detailView;
		public SimpleDraweeView newIconView;
	}
}
