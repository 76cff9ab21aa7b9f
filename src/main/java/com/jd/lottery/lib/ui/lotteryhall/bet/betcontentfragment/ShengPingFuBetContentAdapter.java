/*
 * Binds each selected match of a win/draw/lose bet to a list row. A row shows the team names, up
 * to two handicap lines with the outcomes chosen for each, and whether the match is marked "dan".
 * Match data and the dan set come from the ShengPingFuManager for the owner's lottery type. The
 * chosen outcomes are read from the owner fragment's basket field, so that field must be set
 * before rows are drawn. Each list element is a match key string, used against both the data and
 * the basket.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengpingfuData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ShengPingFuBetContentAdapter extends BaseAdapter {
    final ShengPingFuBetContentFragment owner;
    private Context mContext;
    private LayoutInflater mInflater;
    private List mBetList;
    private ShengpingfuData shengpingfuData;
    private Set danSet;

    public ShengPingFuBetContentAdapter(ShengPingFuBetContentFragment owner,Context context, List list) {
        this.owner = owner;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mBetList = list;
        // The data object and the dan set are fetched once, at construction, from the manager for
        // the owner's type. The owner's mLotteryType must already be set, which its onCreate does.
        shengpingfuData = ShengPingFuManager.getInstance(owner.mLotteryType).getShengpingfuData();
        danSet = ShengPingFuManager.getInstance(owner.mLotteryType).getDanSet();
    }

    @Override
    public int getCount() {
        return mBetList == null ? 0 : mBetList.size();
    }

    @Override
    public Object getItem(int position) {
        // List entries are match key strings, so the cast holds.
        return mBetList == null ? null : (String) mBetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        BetContentViewHolder holder = null;
        // A new row is inflated and its views cached in a holder tag; a recycled row reuses its
        // holder.
        if (convertView == null) {
            holder = new BetContentViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_shengpingfu_bet_content, null);
            holder.mTeamsTextView = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_teams);
            holder.mRangTextView[0] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_rang);
            holder.mTouzhuTextView[0] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_content);
            holder.mRangView2 = convertView.findViewById(R.id.shengpingfu_bet_content_rang2view);
            holder.mRangTextView[1] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_rang2);
            holder.mTouzhuTextView[1] = (TextView) convertView.findViewById(R.id.shengpingfu_bet_content_content2);
            holder.mDanImageView = (ImageView) convertView.findViewById(R.id.shengpingfu_bet_content_dan);
            convertView.setTag(holder);
        } else {
            holder = (BetContentViewHolder) convertView.getTag();
        }
        // The display names and the bet entries below are looked up by this match key.
        String match = (String) mBetList.get(position);
        holder.mTeamsTextView.setText(shengpingfuData.getHostName(match) + "\nVS\n" + shengpingfuData.getGuestName(match));

        // Each bet entry of the match has a handicap value. Only handicaps with at least one
        // chosen outcome in the basket give an item, so the list holds only the entries the user
        // actually bet on.
        int entryCount = shengpingfuData.getBetEntryCount(match);
        List<SelectedRangItem> list = new ArrayList<SelectedRangItem>();
        for (int i = 0; i < entryCount; i++) {
            int r = shengpingfuData.getRangCount(match, i);
            SelectedRangItem item = getSelectedRang(match, r);
            if (item != null) {
                list.add(item);
            }
        }
        // With one selected handicap, the second line is hidden; with two, both lines are filled
        // in list order.
        if (list.size() == 1) {
            holder.mRangView2.setVisibility(View.GONE);
            SelectedRangItem item0 = list.get(0);
            // Positive handicaps get an explicit sign: 1 shows "+1", -1 shows "-1", and 0 shows
            // "0".
            holder.mRangTextView[0].setText(item0.rangCount > 0 ? "+" + item0.rangCount : String.valueOf(item0.rangCount));
            holder.mTouzhuTextView[0].setText(item0.showString);
        } else if (list.size() == 2) {
            holder.mRangView2.setVisibility(View.VISIBLE);
            SelectedRangItem item0 = list.get(0);
            holder.mRangTextView[0].setText(item0.rangCount > 0 ? "+" + item0.rangCount : String.valueOf(item0.rangCount));
            holder.mTouzhuTextView[0].setText(item0.showString);
            SelectedRangItem item1 = list.get(1);
            holder.mRangTextView[1].setText(item1.rangCount > 0 ? "+" + item1.rangCount : String.valueOf(item1.rangCount));
            holder.mTouzhuTextView[1].setText(item1.showString);
        }

        //dan
        boolean dan = false;
        // A null dan set is treated as no match being marked.
        if (danSet != null) {
            dan = danSet.contains(match);
        }
        if (dan) {
            holder.mDanImageView.setImageResource(R.drawable.lottery_order_selected);
        } else {
            holder.mDanImageView.setImageResource(R.drawable.lottery_order_unselected);
        }
        return convertView;
    }

    /**
     * Returns null when the basket has nothing for this match and handicap. Otherwise it builds
     * the chosen outcomes, always in win, draw, lose order, as comma-joined labels.
     */
    private SelectedRangItem getSelectedRang(String match, int rang) {
        SelectedRangItem item = null;
        if (owner.basket.contains(match, rang)) {
            boolean selectedWin = owner.basket.contains(match, rang, Constants.MatchResult.Victory);
            boolean selectedDraw = owner.basket.contains(match, rang, Constants.MatchResult.Draw);
            boolean selectedLose = owner.basket.contains(match, rang, Constants.MatchResult.Lose);
            StringBuilder selectedResultStringBuilder = new StringBuilder();
            // A non-zero handicap uses the handicap-prefixed labels; zero uses the plain ones. For
            // example, rang -1 with win and lose chosen gives "让胜,让负".
            if (rang != 0) {
                if (selectedWin) {
                    selectedResultStringBuilder.append("让胜");
                    selectedResultStringBuilder.append(",");
                }
                if (selectedDraw) {
                    selectedResultStringBuilder.append("让平");
                    selectedResultStringBuilder.append(",");
                }
                if (selectedLose) {
                    selectedResultStringBuilder.append("让负");
                    selectedResultStringBuilder.append(",");
                }
            } else {
                if (selectedWin) {
                    selectedResultStringBuilder.append("胜");
                    selectedResultStringBuilder.append(",");
                }
                if (selectedDraw) {
                    selectedResultStringBuilder.append("平");
                    selectedResultStringBuilder.append(",");
                }
                if (selectedLose) {
                    selectedResultStringBuilder.append("负");
                    selectedResultStringBuilder.append(",");
                }
            }
            // Every label is followed by a comma, so the last character is dropped: "胜,平," becomes
            // "胜,平".
            selectedResultStringBuilder.setLength(selectedResultStringBuilder.length() - 1);
            item = new SelectedRangItem();
            item.rangCount = rang;
            item.showString = selectedResultStringBuilder.toString();
        }
        return item;
    }
}
