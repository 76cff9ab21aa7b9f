/*
 * Binds award entries to rows of a winning-numbers board. generateConvertView inflates a row and
 * attaches a WinningNumbersViewHolder, and initViewHolderDatas fills that holder from an
 * AwardDataEntity. Zucai_RSP and Zucai_NSP entries get a single text line. Other entries get an
 * issue label, a date and a WinningNumber ball strip. Tapping a row logs a click through MaiDian
 * and opens the results screen for the entry's lottery type.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.AwardDataEntity;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.ui.awardannounce.WinningNumbersFootballActivity;
import com.jd.lottery.lib.ui.awardannounce.WinningNumbersListActivity;
import com.jd.lottery.lib.ui.awardannounce.widget.WinningNumber;

import java.util.List;

public class WinningNumbersBoardAdapter extends AbsWinningNumbersAdapter {

    public WinningNumbersBoardAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    void initViewHolderDatas(int pos, ViewHolder holder, final AwardDataEntity entity) {
        // The cast assumes the holder was built by generateConvertView in this class.
        WinningNumbersViewHolder winningNumbersViewHolder = (WinningNumbersViewHolder) holder;

        // Both branches set all three visibilities, so a row view bound first to one kind of entry
        // still displays correctly when bound to the other.
        if (entity.lotteryType == LotteryType.Zucai_RSP || entity.lotteryType == LotteryType.Zucai_NSP) {
            winningNumbersViewHolder.winningNumberView.setVisibility(View.GONE);
            winningNumbersViewHolder.winningNumberFootball.setVisibility(View.VISIBLE);
            winningNumbersViewHolder.awardTime.setVisibility(View.GONE);
            winningNumbersViewHolder.looteryName.setText(entity.getLotteryType().getName());
            // Football rows show the award date in the issue label and hide the separate time
            // view. The issue name moves into the text line below, e.g. issue name "A" and code
            // "3:1" show as "A 3:1".
            winningNumbersViewHolder.issueName.setText(mContext.getString(R.string.winning_numbers_issue_name_football, getAwardDate(entity.awardtime)));
            winningNumbersViewHolder.winningNumberFootball.setText(entity.issuename + " " + entity.awardcode);
        } else {
            winningNumbersViewHolder.winningNumberView.setVisibility(View.VISIBLE);
            winningNumbersViewHolder.winningNumberFootball.setVisibility(View.GONE);
            winningNumbersViewHolder.awardTime.setVisibility(View.VISIBLE);
            LotteryType lotteryType = entity.getLotteryType();
            // A null type shows an empty name here instead of failing.
            winningNumbersViewHolder.looteryName.setText(lotteryType != null ? lotteryType.getName() : "");
            winningNumbersViewHolder.issueName.setText(mContext.getString(R.string.winning_numbers_issue_name, String.valueOf(entity.issuename)));
            winningNumbersViewHolder.awardTime.setText(getAwardDate(entity.awardtime));
            // awardcode goes in as one string, and WinningNumber splits it on commas.
            winningNumbersViewHolder.winningNumberView.setWinningNumber(String.valueOf(entity.awardcode), entity.getLotteryType());
        }

        // Copied into a final local so the anonymous listener can capture it.
        final LotteryType lotteryType = entity.getLotteryType();
        winningNumbersViewHolder.rootLayaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no lottery type there is no screen to open, so the tap is ignored and
                // nothing is logged.
                if (lotteryType == null) {
                    return;
                }
                // Only Zucai_HUNHE opens the football screen. Every other non-null type, including
                // Zucai_RSP and Zucai_NSP, opens the list screen for that type, and the type value
                // is also sent as the third MaiDian argument.
                if (lotteryType == LotteryType.Zucai_HUNHE) {
                    MaiDian.sendClickPoint(mContext, "", WinningNumbersFootballActivity.class, "", "onClick", LotteryMaiDianEvent.EventID.LotteryResult_Result, String.valueOf(lotteryType.getValue()), null);
                    WinningNumbersFootballActivity.launch(mContext);
                } else {
                    MaiDian.sendClickPoint(mContext, "", WinningNumbersListActivity.class, String.valueOf(lotteryType.getValue()), "onClick", LotteryMaiDianEvent.EventID.LotteryResult_Result, String.valueOf(lotteryType.getValue()), null);
                    WinningNumbersListActivity.launch(mContext, lotteryType);
                }
            }
        });
    }

    @Override
    View generateConvertView() {
        WinningNumbersViewHolder viewHolder = new WinningNumbersViewHolder();
        View convertView = inflater.inflate(R.layout.list_item_winning_number_board, null);
        viewHolder.rootLayaout = (RelativeLayout) convertView.findViewById(R.id.winning_number_board_item);
        viewHolder.looteryName = (TextView) convertView.findViewById(R.id.lottery_type_name);
        viewHolder.issueName = (TextView) convertView.findViewById(R.id.issue_name);
        viewHolder.awardTime = (TextView) convertView.findViewById(R.id.award_time);
        viewHolder.winningNumberView = (WinningNumber) convertView.findViewById(R.id.award_code_view);
        viewHolder.winningNumberFootball = (TextView) convertView.findViewById(R.id.award_code_view_football);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private String getAwardDate(String awardTime) {
        // Keeps only the first ten characters, e.g. a 19-character time string is cut to its first
        // 10. A string of 10 or fewer characters comes back unchanged.
        if (awardTime.length() >= 10) {
            return awardTime.substring(0, 10);
        }
        return awardTime;
    }

    /**
     * Keeps direct references to the row's child views so binding does not repeat findViewById.
     */
    static class WinningNumbersViewHolder extends ViewHolder {
        RelativeLayout rootLayaout;
        TextView looteryName;
        TextView issueName;
        TextView awardTime;
        WinningNumber winningNumberView;
        TextView winningNumberFootball;
    }

}
