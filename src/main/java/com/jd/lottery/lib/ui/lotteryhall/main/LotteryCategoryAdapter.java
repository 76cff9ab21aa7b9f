package com.jd.lottery.lib.ui.lotteryhall.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;
import com.jd.lottery.lib.tools.utils.TimeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery hall's grid: one cell per game on sale (the server's list of current issues), with
 * its icon, name and when it draws. A cell whose issue has stopped selling asks for fresh data.
 */
public class LotteryCategoryAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<LotteryEntity> mItems = new ArrayList<LotteryEntity>();

	public LotteryCategoryAdapter(Context context) {
		this.mContext = context;
	}

	public void setContent(List result) {
		mItems.clear();
		for (Object item : result) {
			LotteryEntity entity = (LotteryEntity) item;
			if (entity.getLotteryType() != null && entity.getLotteryType() != LotteryType.NONE) {
				mItems.add(entity);
			}
		}
		notifyDataSetChanged();
	}

	public LotteryType getLotteryType(int position) {
		return mItems.get(position).getLotteryType();
	}

	public boolean isClickable(int position) {
		return position < mItems.size() && getLotteryType(position) != LotteryType.NONE;
	}

	/** True while there is nothing to show or an issue shown has stopped selling. */
	public boolean isNeedRequestDataFromNetwork() {
		if (mItems.isEmpty()) {
			return true;
		}
		long now = TimeManager.getInstace().getTime();
		for (LotteryEntity item : mItems) {
			if (item.endtime != null && item.getEndTime().getTime() <= now) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lottery_category_item, parent, false);
		}
		LotteryType type = getLotteryType(position);
		((ImageView) convertView.findViewById(R.id.lottery_category_icon)).setImageResource(type.getIconId());
		((TextView) convertView.findViewById(R.id.lottery_category_name)).setText(type.getName());
		((TextView) convertView.findViewById(R.id.lottery_category_info)).setText(type.getAwardCycle());
		return convertView;
	}
}
