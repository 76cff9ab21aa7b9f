/*
 * Feeds the World Cup team grid: setData sorts the fetched games, numbers them and splits them
 * into active, frozen and eliminated groups, which getItem lays end to end in that order. getView
 * fills each cell, marks it checked when a LotteryBasket item carries the cell's position, and
 * attaches a click handler only to active teams that are neither champion nor second. That handler
 * adds or removes a WorldCupItem, with a cap of 24 teams.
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
import com.jd.lottery.lib.engine.jdlop.model.zucai.GameData;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket.WorldCupItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WorldCupTeamAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * All three are null until setData; getCount returns 0 then, so getItem is not reached.
     */
    private List<GameDataWithIndex> mActiveTeams;
    private List<GameDataWithIndex> mEliminatedTeams;
    private List<GameDataWithIndex> mFrozenTeams;

    public WorldCupTeamAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<GameData> data) {
        // Sort by the last three digits of the issue id
        Collections.sort(data, new Comparator<GameData>() {
            @Override
            public int compare(GameData o1, GameData o2) {
                return (Integer.valueOf(o1.jcissueid.substring(o1.jcissueid.length() - 3))
                        - Integer.valueOf(o2.jcissueid.substring(o2.jcissueid.length() - 3)));
            }
        });

        mActiveTeams = new ArrayList<GameDataWithIndex>();
        mEliminatedTeams = new ArrayList<GameDataWithIndex>();
        mFrozenTeams = new ArrayList<GameDataWithIndex>();
        for (int i = 0; i < data.size(); ++i) {
            GameDataWithIndex item = new GameDataWithIndex();
            item.data = data.get(i);
            // Numbers follow the sorted order across all groups, so the fourth sorted game shows 4
            // even if it is frozen and drawn after the active teams.
            item.index = i + 1;
            // Eliminated is tested first, so a game that is both eliminated and frozen goes to the
            // eliminated group.
            if (data.get(i).isEliminated()) {
                mEliminatedTeams.add(item);
            } else if (data.get(i).isFrozen()) {
                mFrozenTeams.add(item);
            } else {
                mActiveTeams.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return (mActiveTeams != null && mEliminatedTeams != null && mFrozenTeams != null)
                ? (mActiveTeams.size() + mEliminatedTeams.size() + mFrozenTeams.size()) : 0;
    }

    // Active teams first, then frozen teams, then eliminated teams
    @Override
    public Object getItem(int position) {
        // For example, with 5 active and 3 frozen teams, position 6 gives mFrozenTeams.get(1) and
        // position 9 gives mEliminatedTeams.get(9 - 5 - 3 = 1).
        return (position < mActiveTeams.size()) ? mActiveTeams.get(position) :
                (position >= mActiveTeams.size() && position < mActiveTeams.size() + mFrozenTeams.size())
                        ? mFrozenTeams.get(position - mActiveTeams.size())
                        : mEliminatedTeams.get(position - mActiveTeams.size() - mFrozenTeams.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.team_item, null);
        }

        TextView index = (TextView) convertView.findViewById(R.id.index);
        TextView team = (TextView) convertView.findViewById(R.id.team);
        TextView rate = (TextView) convertView.findViewById(R.id.rate);
        CheckableLinearLayout linearLayout = (CheckableLinearLayout) convertView.findViewById(R.id.layout);
        // Recycled views may carry an earlier cell's disabled or checked state, so both are reset
        // before being set for this position.
        convertView.setEnabled(true);
        linearLayout.setChecked(false);

        // Items are added below with the adapter position, so the check compares against position
        // rather than the displayed number.
        for (int i = 0; i < LotteryBasket.getInstance().getLotterys(LotteryType.SHIJIEBEI); i++) {
            if (((LotteryBasket.Item) LotteryBasket.getInstance().getShowLotterys(LotteryType.SHIJIEBEI).get(i))
                    .getIndex() == position) {
                linearLayout.setChecked(true);
            }
        }

        GameDataWithIndex gameDataWithIndex = (GameDataWithIndex)getItem(position);
        index.setText(gameDataWithIndex.index + "");
        final GameData data = gameDataWithIndex.data;
        team.setText(data.hometeamname);
        // Default odds text, overwritten below for eliminated, champion and second teams.
        rate.setText(mContext.getResources().getString(R.string.champion_rate) + data.referodds);
        if (data.isEliminated()) {
            rate.setText(mContext.getResources().getString(R.string.out));
            convertView.setEnabled(false);
        } else if (data.isFrozen()) {
            // Frozen teams keep the odds text but can't be picked.
            convertView.setEnabled(false);
        } else {
            if (data.isChampion()) {
                rate.setText(mContext.getResources().getString(R.string.champion));
                convertView.setEnabled(false);
            } else if (data.isSecond()) {
                rate.setText(mContext.getResources().getString(R.string.second));
                convertView.setEnabled(false);
            } else {
                // Only selectable teams get a click handler; it reads the checked state from the
                // clicked view, not from the basket.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckableLinearLayout checkableLinearLayout = (CheckableLinearLayout) v.findViewById(R.id.layout);
                        if (checkableLinearLayout.isChecked()) {
                            checkableLinearLayout.setChecked(false);
                            // The removed item is built from the same position and game fields as
                            // the one added.
                            LotteryBasket.getInstance().removeLottery(new WorldCupItem(position, data.hometeamname, data.jcissueid, data.referodds));
                        } else {
                            // 最多选择24支球队
                            if (LotteryBasket.getInstance().getLotterys(LotteryType.SHIJIEBEI) >= 24) {
                                // Same 24-team cap the bet button enforces; the cell stays
                                // unchecked.
                                ToastUtil.shortToast(mContext, R.string.toast_confirm_order_error_shijiebei_less_24);
                            } else {
                                checkableLinearLayout.setChecked(true);
                                LotteryBasket.getInstance().addLottery(new WorldCupItem(position, data.hometeamname, data.jcissueid, data.referodds));
                            }
                        }
                    }
                });
            }
        }
        return convertView;
    }

}
