/*
 * Feeds the side index list with short names, one text row per name. When the host is the game
 * list screen, rows are shrunk if needed so the whole index fits in the parent layout's height
 * minus a fixed allowance.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public final class ShortNameAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> shortNames;
	private LinearLayout parentLayout;

	public ShortNameAdapter(Context mContext, ArrayList<String> shortNames, LinearLayout parentLayout) {
		super();
		this.mContext = mContext;
		this.shortNames = shortNames;
		this.parentLayout = parentLayout;
	}

	@Override
	public final int getCount() {
		return shortNames == null ? 0 : shortNames.size();
	}

	@Override
	public final Object getItem(int position) {
		return getShortName(position);
	}

	private String getShortName(int position) {
		return shortNames == null ? null : shortNames.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShortNameViewHolder holder;
		if (convertView == null
				|| !(convertView.getTag() instanceof ShortNameViewHolder)) {
			convertView = LinearLayout.inflate(mContext, R.layout.lib_game_charge_game_shortname_item, null);
			holder = new ShortNameViewHolder();
			holder.shortNameText = (TextView) convertView.findViewById(R.id.shortname_txt);
			convertView.setTag(holder);
		} else {
			holder = (ShortNameViewHolder) convertView.getTag();
		}
		String str = getShortName(position);
		holder.shortNameText.setText(str);
		// Any other host keeps the inflated row height.
		if (mContext instanceof GameListSelectActivity) {
			// shrink the items so the whole index fits into the available height
			int gameCategoryHeight = parentLayout.getHeight() - DPIUtil.dip2px(50.0F) - 10;
			int needHeight = DPIUtil.dip2px(shortNames.size() * 24);
			// When the rows already fit, the height is left alone.
			if (needHeight > gameCategoryHeight) {
				ViewGroup.LayoutParams layoutParams = holder.shortNameText.getLayoutParams();
				layoutParams.height = gameCategoryHeight / shortNames.size();
				holder.shortNameText.setLayoutParams(layoutParams);
			}
		}
		return convertView;
	}

	static final class ShortNameViewHolder {
		TextView shortNameText;
	}

}
