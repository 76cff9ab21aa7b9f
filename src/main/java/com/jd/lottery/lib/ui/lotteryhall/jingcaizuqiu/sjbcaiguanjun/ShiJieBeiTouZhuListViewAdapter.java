/*
 * Supplies list rows for the SHIJIEBEI entries in the shared LotteryBasket and reports the lowest
 * and highest rate among them. It reads the basket on every call and keeps no copy of its own.
 * Built with a ShiJieBeiTouZhuActivity, each row has a cancel control that removes its entry and
 * asks the activity to recompute the cost and bonus display. Built with a plain Context, the
 * adapter is in order mode and hides that control.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;

import java.util.List;

public class ShiJieBeiTouZhuListViewAdapter extends BaseAdapter {
    /**
     * Set only by the activity constructor. It stays null in order mode, where the cancel control
     * that reads it is hidden.
     */
    ShiJieBeiTouZhuActivity mActivity;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * True only for the plain-Context constructor; it makes getView hide each row's cancel
     * control.
     */
    private boolean mIsUseByOrder;

    public ShiJieBeiTouZhuListViewAdapter(ShiJieBeiTouZhuActivity context) {
        this.mActivity = context;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mIsUseByOrder = false;
    }

    public ShiJieBeiTouZhuListViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mIsUseByOrder = true;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // The count comes from getLotterys while rows come from getShowLotterys, so positions up
        // to getCount() - 1 must exist in the latter.
        return LotteryBasket.getInstance().getLotterys(LotteryType.SHIJIEBEI);
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return LotteryBasket.getInstance().getShowLotterys(LotteryType.SHIJIEBEI).get(position);
    }

    public double getMinBonus() {
        // Starts from the first entry's rate, parsed with Double.valueOf, and keeps the smaller of
        // each later one; an empty basket gives 0.0. For example, rates 4.5, 12 and 7 give 4.5.
        double bonusmin = 0.0d;
        int total = getCount();
        if (total > 0) {
            List<LotteryBasket.Item> lotterys = LotteryBasket.getInstance().getShowLotterys(LotteryType.SHIJIEBEI);
            bonusmin = Double.valueOf(lotterys.get(0).getRate()).doubleValue();
            for (int i = 1; i < total; i++) {
                bonusmin = bonusmin > Double.valueOf(lotterys.get(i).getRate()).doubleValue() ? Double.valueOf(lotterys.get(i).getRate()).doubleValue() : bonusmin;
            }
        }
        return bonusmin;
    }

    public double getMaxBonus() {
        // Same walk as getMinBonus but keeps the larger rate, so rates 4.5, 12 and 7 give 12; an
        // empty basket gives 0.0.
        double bonusmax = 0.0d;
        int total = getCount();
        if (total > 0) {
            List<LotteryBasket.Item> lotterys = LotteryBasket.getInstance().getShowLotterys(LotteryType.SHIJIEBEI);
            bonusmax = Double.valueOf(lotterys.get(0).getRate()).doubleValue();
            for (int i = 1; i < total; i++) {
                bonusmax = bonusmax < Double.valueOf(lotterys.get(i).getRate()).doubleValue() ? Double.valueOf(lotterys.get(i).getRate()).doubleValue() : bonusmax;
            }
        }
        return bonusmax;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call. Every SHIJIEBEI entry is cast to WorldCupItem, so
        // the basket must hold only that kind for this type.
        View view = this.mInflater.inflate(R.layout.lottery_item_shijiebeitouzhu_listitem, null);
        LotteryBasket.WorldCupItem worldCupItem = (LotteryBasket.WorldCupItem) LotteryBasket.getInstance().getShowLotterys(LotteryType.SHIJIEBEI).get(position);
        TextView nameText = (TextView) view.findViewById(R.id.name);
        TextView rateText = (TextView) view.findViewById(R.id.rate);
        nameText.setText(worldCupItem.getName());
        // The rate line is the champion_rate string followed directly by the entry's rate.
        rateText.setText(this.mContext.getResources().getString(R.string.champion_rate) + worldCupItem.getRate());
        View cancelView = view.findViewById(R.id.cancel);
        // The entry travels as the view's tag, so the click handler knows which entry to remove.
        cancelView.setTag(worldCupItem);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                LotteryBasket.WorldCupItem item = (LotteryBasket.WorldCupItem) v.getTag();
                // After the removal, notifyDataSetChanged redraws the rows from the basket, and
                // the activity recomputes with the smaller count. For example, 2 rows left at
                // times 3 cost 2 * 2 * 3 = 12.
                LotteryBasket.getInstance().removeLottery(item);
                ShiJieBeiTouZhuListViewAdapter.this.notifyDataSetChanged();
                ShiJieBeiTouZhuListViewAdapter.this.mActivity.updateBetAndBonus(ShiJieBeiTouZhuListViewAdapter.this.getCount(), ShiJieBeiTouZhuListViewAdapter.this.getCount() * 2 * ShiJieBeiTouZhuListViewAdapter.this.mActivity.getBeiShu(), ShiJieBeiTouZhuListViewAdapter.this.mActivity.getBeiShu() * 2 * ShiJieBeiTouZhuListViewAdapter.this.getMinBonus(), ShiJieBeiTouZhuListViewAdapter.this.mActivity.getBeiShu() * 2 * ShiJieBeiTouZhuListViewAdapter.this.getMaxBonus());
            }
        });
        if (this.mIsUseByOrder) {
            view.findViewById(R.id.cancel).setVisibility(View.GONE);
        }
        return view;
    }
}
