/*
 * Base list adapter for winning-number rows backed by a raw List of AwardDataEntity objects.
 * getView reuses a recycled row or asks the subclass for a new one through generateConvertView. It
 * then reads the holder stored in the row's tag and passes it, with that position's entry, to
 * initViewHolderDatas. Each subclass must tag its rows with its own ViewHolder subclass, because
 * binding casts the tag back.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.AwardDataEntity;
import com.jd.lottery.lib.tools.utils.LotteryNumberDecor;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;

import java.util.List;

public abstract class AbsWinningNumbersAdapter extends BaseAdapter {
	public Context mContext;
	private List mAwardDatas;
	public LayoutInflater inflater;

	public AbsWinningNumbersAdapter(Context ctx, List datas) {
		this.mContext = ctx;
		this.mAwardDatas = datas;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return mAwardDatas == null ? 0 : mAwardDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mAwardDatas == null ? null : (AwardDataEntity) mAwardDatas
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = generateConvertView();
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		initViewHolderDatas(position, viewHolder,
				(AwardDataEntity) mAwardDatas.get(position));
		return convertView;
	}

	abstract void initViewHolderDatas(int position, ViewHolder holder,
			AwardDataEntity data);

	abstract View generateConvertView();

	static class ViewHolder {
	}

	/**
	 * Formats the raw award code with the formatter for the given lottery type, then passes the
	 * result through LotteryNumberDecor for display.
	 */
	protected CharSequence getFormatedAwardCode(LotteryType type,
			String awardCode) {
		Formatter formatter = Formatter.getFormatter(type, -1);
		return LotteryNumberDecor.decorLotteryNumber(formatter
				.show_formatter(awardCode));
	}
}
