/*
 * Backs a list of chosen lottery bets, one row per item, for a given lottery type. Each row asks
 * Formatter for the formatter matching the lottery type and the item's play type, then shows the
 * formatted numbers, the play name (with the add-on suffix when setIsZhuijiatouzhu is on), and the
 * bet count with its cost. total applies the same counts to the whole list. setLotterys must be
 * called before the adapter is used, since mList starts null.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.utils.LotteryNumberDecor;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket.Item;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket.LotteryItem;

import java.util.List;

public class BetcontentistAdapter extends BaseAdapter {

	private List mList;
	private Context mContext;
	private LotteryType mKind;
	private boolean mIsZhuijiatouzhu;
	/**
	 * Price of one bet; setIsZhuijiatouzhu updates it along with the add-on flag, and both getView
	 * and total multiply counts by it.
	 */
	private PerbetValue mPerbetValue;

	public BetcontentistAdapter(Context context, LotteryType kind) {
		this.mContext = context;
		this.mKind = kind;
		mPerbetValue = new PerbetValue(false);
	}

	public void setLotterys(List list) {
		this.mList = list;
	}

	public List getLotterys() {
		return mList;
	}
	
	public void setIsZhuijiatouzhu(boolean isZhuiJia){
		mIsZhuijiatouzhu = isZhuiJia;
		mPerbetValue.setZhujiatouzhu(isZhuiJia);
	}

	public void addLottery(LotteryItem item) {
		mList.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are recycled, so every field below is set on each call, including the divider's
		// visibility.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lottery_bet_content_numbers_list_item, null);
		}
		Item item = (Item) mList.get(position);
		TextView lotteryText = (TextView) convertView.findViewById(R.id.lottery);

		Formatter formatter = Formatter.getFormatter(mKind, item.getType());
		String lotteryNo = formatter.show_formatter(item.getNumbers());
		// Only DoubleColor and DaLeTou numbers go through LotteryNumberDecor; other types show the
		// plain formatted string.
		if (mKind == LotteryType.DoubleColor || mKind == LotteryType.DaLeTou) {
			lotteryText.setText(LotteryNumberDecor.decorLotteryNumber(lotteryNo));
		} else {
			lotteryText.setText(lotteryNo);
		}

		TextView typeText = (TextView) convertView.findViewById(R.id.type);
		String typeStr = formatter.typeName(mContext, item.getNumbers());
		if (mIsZhuijiatouzhu) {
			typeText.setText(typeStr + mContext.getString(R.string.zhuijia));
		} else {
			typeText.setText(typeStr);
		}

		TextView moneyText = (TextView) convertView.findViewById(R.id.money);
		// Example: an item the formatter counts as 4 bets shows 4 followed by the bet unit, then 4
		// times the per-bet value followed by the currency unit.
		long zhuShu = formatter.calculate(item.getNumbers());
		moneyText.setText(zhuShu + mContext.getString(R.string.zhu) + (zhuShu * mPerbetValue.getValue()) + mContext.getString(R.string.yuan));

		View titleLine = convertView.findViewById(R.id.title_line);
		// The divider above a row is hidden only for the first row.
		if (position == 0) {
			titleLine.setVisibility(View.GONE);
		} else {
			titleLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Sums the bet counts of all items, then multiplies once by the per-bet value; for example,
	 * items of 2 and 3 bets give 5 times that value, and an empty list gives 0.
	 */
	public int total() {
		int zhuShu = 0;
		for (int i=0;i<mList.size();i++) {
			List number = ((Item) mList.get(i)).getNumbers();
			zhuShu += Formatter.getFormatter(mKind, ((Item) mList.get(i)).getType()).calculate(number);
		}
		return zhuShu * mPerbetValue.getValue();
	}
}
