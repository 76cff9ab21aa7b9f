/*
 * Feeds a ListView with one SelectBet row per selected match, mirroring each row's victory, draw
 * and lose choices into a shared ShengPingFuBasket and tracking a DanStatus per row. Issue numbers
 * come from the basket's getSelectMatches list, and mDanStatus is kept parallel to it, index for
 * index. Each change a row reports updates the basket or mDanStatus and then runs
 * updateAllCtrlStatus. That call publishes the set of matches marked as dan and asks the activity
 * to refresh its chuan selector. It then recomputes which dan toggles are allowed from the
 * smallest chuan value and pushes bet count, money and bonus range to the activity.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuBasket;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuFormatter;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengpingfuData;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget.SelectBet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShengPingFuTouZhuListViewAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private ShengpingfuData mShengpingfuData;
    /**
     * Issue numbers (read as String) of the shown matches, one per row; delete removes rows from
     * this list directly.
     */
    List mSelectMatches;
    /**
     * DanStatus per row, same size and index order as mSelectMatches, so every removal must hit
     * both lists at the same index.
     */
    List mDanStatus;
    ShengPingFuBasket mBasket;
    private LotteryType mLotteryType;
    ShengPingFuTouZhuActivity mShengPingFuTouZhuActivity;


    public ShengPingFuTouZhuListViewAdapter(ShengPingFuTouZhuActivity activity, LotteryType lotteryType) {
        mShengPingFuTouZhuActivity = activity;
        mLotteryType = lotteryType;
        mInflater = LayoutInflater.from(activity);
        this.mBasket = ShengPingFuManager.getInstance(lotteryType).getShengPingFuBasket();
        mSelectMatches = mBasket.getSelectMatches();
        this.mShengpingfuData = ShengPingFuManager.getInstance(lotteryType).getShengpingfuData();

        // One Dan_unSelected entry per match, so indexes line up with mSelectMatches from the
        // start.
        mDanStatus = new ArrayList();
        for (int i = 0; i < mSelectMatches.size(); i++) {
            mDanStatus.add(DanStatus.Dan_unSelected);
        }
    }

    @Override
    public int getCount() {
        return mSelectMatches.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int mPosition, View convertView, ViewGroup parent) {
        ViewHolderItem holder;
        if (convertView == null) {
            holder = new ViewHolderItem();
            convertView = mInflater.inflate(R.layout.lottery_item_shengpingfutouzhu_listitem, null);
            holder.mSelectBet = (SelectBet) convertView.findViewById(R.id.selectBet);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }

        String issueNumber = (String) mSelectMatches.get(mPosition);
        String hostName = mShengpingfuData.getHostName(issueNumber);
        String guestName = mShengpingfuData.getGuestName(issueNumber);
        holder.mSelectBet.setTeamNames(hostName, guestName);
        // The listener is cleared while this row's state is restored and a new one is registered
        // at the end, so any callback raised during restoring cannot reach the listener of the row
        // this view showed before.
        holder.mSelectBet.registerListener(null);

        // 胜平负
        int betEntryCount = mShengpingfuData.getBetEntryCount(issueNumber);
        if (betEntryCount == 1) {
            holder.mSelectBet.setShengPingFuSelectorCtrlCount(betEntryCount);
            fillSelector(mShengpingfuData, issueNumber, 0, holder.mSelectBet, mPosition);
        } else if (betEntryCount == 2) {
            holder.mSelectBet.setShengPingFuSelectorCtrlCount(betEntryCount);
            fillSelector(mShengpingfuData, issueNumber, 0, holder.mSelectBet, mPosition);
            fillSelector(mShengpingfuData, issueNumber, 1, holder.mSelectBet, mPosition);
        }

        // Only Dan_disabled turns the toggle off, and only Dan_selected checks it.
        DanStatus danStatu = (DanStatus) mDanStatus.get(mPosition);
        switch (danStatu) {
            case Dan_selected:
                holder.mSelectBet.setDanEnabled(true);
                holder.mSelectBet.setDanChecked(true);
                break;
            case Dan_unSelected:
                holder.mSelectBet.setDanEnabled(true);
                holder.mSelectBet.setDanChecked(false);
                break;
            case Dan_disabled:
                holder.mSelectBet.setDanEnabled(false);
                holder.mSelectBet.setDanChecked(false);
                break;
            default:
                break;
        }

        // Position and issue number go on the plain tag for the delete and dan callbacks; the
        // position is read at event time, so it is only correct while the list has not changed
        // since this bind.
        SelectBetData selectBetData = new SelectBetData();
        selectBetData.mPosition = mPosition;
        selectBetData.mIssueNumber = issueNumber;
        holder.mSelectBet.setTag(selectBetData);

        holder.mSelectBet.registerListener(new SelectBet.SelectBetListener() {
            @Override
            public void onVictoryChanged(int id, View view, boolean isChecked) {
                // The id names the tag slot that fillSelector filled for one row, giving the issue
                // number and rang count this outcome belongs to.
                IssueNumberRangCount issueNumberRangCount = (IssueNumberRangCount) view.getTag(id);
                if (isChecked) {
                    mBasket.addOne(issueNumberRangCount.mIssueNumber, issueNumberRangCount.mRangCount,
                            Constants.MatchResult.Victory);
                } else {
                    mBasket.removeOne(issueNumberRangCount.mIssueNumber, issueNumberRangCount.mRangCount,
                            Constants.MatchResult.Victory);
                }
                updateAllCtrlStatus();
            }

            @Override
            public void onDrawChanged(int id, View view, boolean isChecked) {
                IssueNumberRangCount issueNumberRangCount = (IssueNumberRangCount) view.getTag(id);
                if (isChecked) {
                    mBasket.addOne(issueNumberRangCount.mIssueNumber, issueNumberRangCount.mRangCount,
                            Constants.MatchResult.Draw);
                } else {
                    mBasket.removeOne(issueNumberRangCount.mIssueNumber, issueNumberRangCount.mRangCount,
                            Constants.MatchResult.Draw);
                }
                updateAllCtrlStatus();
            }

            @Override
            public void onLoseChanged(int id, View view, boolean isChecked) {
                IssueNumberRangCount issueNumberRangCount = (IssueNumberRangCount) view.getTag(id);
                if (isChecked) {
                    mBasket.addOne(issueNumberRangCount.mIssueNumber, issueNumberRangCount.mRangCount,
                            Constants.MatchResult.Lose);
                } else {
                    mBasket.removeOne(issueNumberRangCount.mIssueNumber, issueNumberRangCount.mRangCount,
                            Constants.MatchResult.Lose);
                }
                updateAllCtrlStatus();
            }

            @Override
            public void onDeleteThisMatch(View view) {
                // At least two matches must remain: with three, a delete leaves two; with two,
                // only a toast is shown.
                if (mSelectMatches.size() <= 2) {
                    ToastUtil.shortToast(mShengPingFuTouZhuActivity, R.string.cant_continue_delete_match);
                } else {
                    SelectBetData selectBetData = (SelectBetData) view.getTag();
                    // Same index out of both parallel lists, then every basket pick for that
                    // match, before state is recomputed and rows rebound.
                    mSelectMatches.remove(selectBetData.mPosition);
                    mDanStatus.remove(selectBetData.mPosition);
                    mBasket.removeAll(selectBetData.mIssueNumber);
                    updateAllCtrlStatus();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onDanChanged(View view, boolean isChecked) {
                // Only this row's entry is set here; updateAllCtrlStatus may then override it, for
                // example resetting every row when the count passes the limit.
                SelectBetData selectBetData = (SelectBetData) view.getTag();
                if (isChecked) {
                    mDanStatus.set(selectBetData.mPosition, DanStatus.Dan_selected);
                } else {
                    mDanStatus.set(selectBetData.mPosition, DanStatus.Dan_unSelected);
                }
                updateAllCtrlStatus();
            }
        });

        return convertView;
    }

    private void fillSelector(ShengpingfuData shengpingfuData, String issueNumber, int row, SelectBet selectBet,
                              int mPosition) {
        // Looks up the rang count for row 0 or 1 and stores it with the issue number under that
        // row's tag id for the outcome callbacks, then shows the rang count, the three pay rates
        // at that rang count and the basket's checked states.
        int rangCount = shengpingfuData.getRangCount(issueNumber, row);
        IssueNumberRangCount issueNumberRangCount = new IssueNumberRangCount();
        issueNumberRangCount.mIssueNumber = issueNumber;
        issueNumberRangCount.mRangCount = rangCount;
        selectBet.setTag(selectBet.getTagIdByRow(row), issueNumberRangCount);

        selectBet.setRangQiuCount(row, rangCount);
        selectBet.setPayRate(row,
                shengpingfuData.getPayRateVictory(issueNumber, rangCount),
                shengpingfuData.getPayRateDraw(issueNumber, rangCount),
                shengpingfuData.getPayRateLose(issueNumber, rangCount));

        selectBet.setChecked(row, mBasket.contains(issueNumber, rangCount, Constants.MatchResult.Victory),
                mBasket.contains(issueNumber, rangCount, Constants.MatchResult.Draw),
                mBasket.contains(issueNumber, rangCount, Constants.MatchResult.Lose));
    }

    public void updateAllCtrlStatus() {
        // Runs twice because updateDanStatus can change dan states and its limit comes from the
        // chuan list, so the second pass republishes the corrected dan set and refreshes chuan and
        // dan again before totals are computed.
        saveDanStatus();
        updateChuanStatus();
        updateDanStatus();
        saveDanStatus();
        updateChuanStatus();
        updateDanStatus();
        updateBetAndBonus();
    }

    private void updateChuanStatus() {
        mShengPingFuTouZhuActivity.updateChuanSelector();
    }

    private void saveDanStatus() {
        if (mDanStatus != null) {
            // Issue numbers of rows marked Dan_selected, passed as a set to the manager's data
            // change listener.
            Set set = new HashSet();
            for (int i = 0; i < mDanStatus.size(); i++) {
                if (DanStatus.Dan_selected == mDanStatus.get(i)) {
                    set.add(mSelectMatches.get(i));
                }
            }
            ShengPingFuManager.getInstance(mLotteryType).getDataChangeListener().onSelectedDanChanged(set);
        }
    }

    private void updateDanStatus() {
        if (mDanStatus != null) {
            for (int i = 0; i < mDanStatus.size(); i++) {
                // A match with no picks in the basket cannot be dan; one that regains picks moves
                // from Dan_disabled to unselected, and a Dan_selected row with picks keeps its
                // state.
                if (!mBasket.contains((String) mSelectMatches.get(i))) {
                    mDanStatus.set(i, DanStatus.Dan_disabled);
                } else {
                    if (mDanStatus.get(i) == DanStatus.Dan_disabled) {
                        mDanStatus.set(i, DanStatus.Dan_unSelected);
                    }
                }
            }

            final int realMatchCount = getRealMatchCount();
            final int minY = getMinY();
            // With chuan values {3, 4}, minY is 3 and at most 2 dans are allowed; with no chuan
            // values and 5 matches, 4; with 10 matches, 9 is capped to 7.
            int maxCanDanCount = minY < 0 ? realMatchCount - 1 : minY - 1;
            if (maxCanDanCount > 7) {
                maxCanDanCount = 7;
            }

            // When the smallest chuan value is at least the number of matches with picks, e.g.
            // minY 3 with 3 matches, every row is disabled.
            if (minY >= realMatchCount) {
                for (int i = 0; i < mDanStatus.size(); i++) {
                    mDanStatus.set(i, DanStatus.Dan_disabled);
                }
            } else {
                int selectDanCount = 0;
                for (int i = 0; i < mDanStatus.size(); i++) {
                    if (mDanStatus.get(i) == DanStatus.Dan_selected) {
                        selectDanCount++;
                    }
                }

                // At the limit, every row not already selected is disabled, so no further dan can
                // be picked.
                if (selectDanCount == maxCanDanCount) {
                    for (int i = 0; i < mDanStatus.size(); i++) {
                        if (mDanStatus.get(i) != DanStatus.Dan_selected) {
                            mDanStatus.set(i, DanStatus.Dan_disabled);
                        }
                    }
                } else if (selectDanCount > maxCanDanCount) {
                    // Over the limit, every choice is dropped and all rows become Dan_unSelected,
                    // including rows whose match has no picks.
                    for (int i = 0; i < mDanStatus.size(); i++) {
                        mDanStatus.set(i, DanStatus.Dan_unSelected);
                    }
                } else {
                    // Below the limit, rows disabled earlier become unselected again if their
                    // match has picks; only the first realMatchCount rows are revisited.
                    for (int i = 0; i < realMatchCount; i++) {
                        if (mDanStatus.get(i) != DanStatus.Dan_selected) {
                            if (mBasket.contains((String) mSelectMatches.get(i))) {
                                mDanStatus.set(i, DanStatus.Dan_unSelected);
                            }
                        }
                    }
                }
            }
            // Rebinds all rows so the toggles show the new statuses.
            notifyDataSetChanged();
        }
    }

    private void updateBetAndBonus() {
        // Totals come from the formatter requested with false; updateBetAndBonusOnlyBeiShuChanged
        // differs only by passing true.
        ShengPingFuFormatter formatter = ShengPingFuManager.getInstance(mLotteryType).getShengPingFuFormatter(
                false);
        mShengPingFuTouZhuActivity.updateBetAndBonus(formatter.getBetCount(), formatter.getBetMoney(),
                formatter.getMinBonus(), formatter.getMaxBonus());
    }

    /**
     * Public path that refreshes the totals alone, without publishing dan or recomputing chuan and
     * dan states.
     */
    public void updateBetAndBonusOnlyBeiShuChanged() {
        ShengPingFuFormatter formatter = ShengPingFuManager.getInstance(mLotteryType).getShengPingFuFormatter(
                true);
        mShengPingFuTouZhuActivity.updateBetAndBonus(formatter.getBetCount(), formatter.getBetMoney(),
                formatter.getMinBonus(), formatter.getMaxBonus());
    }

    private int getRealMatchCount() {
        return mBasket.getSelectMatchCount();
    }

    private int getMinY() {
        // Smallest value in the manager's chuan list, or -1 when the list is null or empty; for
        // [4, 2, 3] it returns 2.
        int min = -1;
        List<Integer> chuanList = ShengPingFuManager.getInstance(mLotteryType).getChuanList();
        if (chuanList != null && chuanList.size() != 0) {
            min = chuanList.get(0);
            for (int i : chuanList) {
                min = Math.min(min, i);
            }
        }

        return min;
    }

    private int getMaxY() {
        // Largest value in the chuan list, or -1 when it is null or empty; for [4, 2, 3] it
        // returns 4.
        int max = -1;
        List<Integer> chuanList = ShengPingFuManager.getInstance(mLotteryType).getChuanList();
        if (chuanList != null && chuanList.size() != 0) {
            max = chuanList.get(0);
            for (int i : chuanList) {
                max = Math.max(max, i);
            }
        }

        return max;
    }
}
