/*
 * Displays football matches in an expandable list: each group is one big issue (a match day) and
 * each child is one match row with win/draw/lose selectors and a detail panel that can be toggled.
 * Match data is read from ShengpingfuData, keyed by each child's issue number string. Selections
 * are written into the ShengPingFuBasket taken from ShengPingFuManager for the given lottery type,
 * and are read back whenever a row is bound. Detail content (betting rates, standings,
 * head-to-head record) and the open or closed state of each panel live in a DetailInfoManager.
 * Network callbacks and fillTouZhuRate update that manager, and then notifyDataSetChanged rebinds
 * the rows so the new values appear.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants.MatchResult;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleCachedRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.zucai.FootballStandings;
import com.jd.lottery.lib.engine.jdlop.model.zucai.OverallRecord;
import com.jd.lottery.lib.tools.utils.DateUtils;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.DetailInfoManager;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.DetailInfoManager.LiShiJiaoFengShow;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.DetailInfoManager.Rate;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuBasket;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengpingfuData;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget.RateOfTouzhu;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget.SelectMatch;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget.SelectMatch.SelectMatchListener;

import java.util.List;

public class ShengPingFuExListViewAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    Context mContext;

    /**
     * May be null; every count, item and view override then reports zero items or returns null
     * instead of touching it.
     */
    private ShengpingfuData mData;
    /**
     * Holds the user's selections; fillSelector reads it to set checkbox states and
     * updateDataToBasket writes to it.
     */
    private ShengPingFuBasket mBasket;
    /**
     * Per-adapter store of which issues have their detail panel open and the detail data received
     * for them.
     */
    DetailInfoManager mDetailInfoManager;

    public ShengPingFuExListViewAdapter(Context context, ShengpingfuData data, LotteryType lotteryType) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        mData = data;

        mDetailInfoManager = new DetailInfoManager();
        mBasket = ShengPingFuManager.getInstance(lotteryType).getShengPingFuBasket();
    }

    /**
     * Swaps in new match data and redraws; detail panel state is kept unless resetDetailInfo is
     * also called.
     */
    public void refreshData(ShengpingfuData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void resetDetailInfo() {
        mDetailInfoManager.resetData();
    }

    /**
     * Only stores the rates; they appear on the next redraw of a row whose detail panel is open,
     * since no notifyDataSetChanged is made here.
     */
    public void fillTouZhuRate(List<DetailInfoManager.Rate> rateList) {
        mDetailInfoManager.updateRateOfTouzhu(rateList);
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.getBigIssueCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData == null ? null : mData.getBigIssueNumber(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group position itself serves as the id.
        return mData == null ? 0 : groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData == null ? 0 : mData.getSmallIssueCount(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData == null ? null : mData.getIssueNumber(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the issue number parsed as a long, so a non-numeric issue number makes
        // Long.valueOf throw NumberFormatException.
        return mData == null ? 0 : Long.valueOf(mData.getIssueNumber(groupPosition, childPosition));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (mData == null) {
            return null;
        }

        ViewHolderGroup holder;
        // View holder pattern: a freshly inflated row caches its child views in a tag, and a
        // recycled row reuses them.
        if (convertView == null) {
            holder = new ViewHolderGroup();
            convertView = mInflater.inflate(R.layout.lottery_item_shengpingfu_listgroup, null);
            holder.mDateTextView = (TextView) convertView.findViewById(R.id.dateText);
            holder.mWeekTextView = (TextView) convertView.findViewById(R.id.weekText);
            holder.mGameCountTextView = (TextView) convertView.findViewById(R.id.gameCountText);
            holder.mRightGroupIndicator = (ImageView) convertView.findViewById(R.id.rightGroupIndicator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }
        String bigIssue = mData.getBigIssueNumber(groupPosition);
        holder.mDateTextView.setText(String.valueOf(mData.getDateDay(bigIssue)));
        holder.mWeekTextView.setText(DateUtils.getWeekDay(bigIssue));
        // The count shown is the same child count the list uses for this group.
        holder.mGameCountTextView.setText(mContext.getString(R.string.lottery_gamecountshow, getChildrenCount(groupPosition)));
        if (isExpanded) {
            holder.mRightGroupIndicator.setImageResource(R.drawable.lottery_date_arrow_up);
        } else {
            holder.mRightGroupIndicator.setImageResource(R.drawable.lottery_date_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (mData == null) {
            return null;
        }

        ViewHolderItem holder;
        if (convertView == null) {
            holder = new ViewHolderItem();
            convertView = mInflater.inflate(R.layout.lottery_item_shengpingfu_listitem, null);
            holder.mLeftTopLinearLayout = (LinearLayout) convertView.findViewById(R.id.TopLeftLinearLayout);
            holder.mTitleInfo = (TextView) convertView.findViewById(R.id.titleInfo);
            holder.mImageIfShowDetail = (ImageView) convertView.findViewById(R.id.imageIfShowDetail);

            holder.mSelectMatch = (SelectMatch) convertView.findViewById(R.id.SelectMatch);
            holder.mBelowTableLayout = convertView.findViewById(R.id.BelowTableLayout);
            holder.mRateOfTouzhu = (RateOfTouzhu) convertView.findViewById(R.id.detail_rateOfTouzhu);
            holder.mPaiMingHost = (TextView) convertView.findViewById(R.id.paiming_host);
            holder.mPaiMingGuest = (TextView) convertView.findViewById(R.id.paiming_guest);
            holder.mLiShiJiaoFengVictory = (TextView) convertView.findViewById(R.id.lishijiaofeng_victory);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }
        // The issue number is the key for every lookup below: title text, detail state, selectors
        // and basket entries.
        String issueNumber = mData.getIssueNumber(groupPosition, childPosition);

        String smallIssue = mData.getSmallIssueNumber(issueNumber);
        // Builds four lines: small issue, match name, deadline, and the fixed word "截止" on its own
        // last line.
        StringBuilder titleInfo = new StringBuilder().append(smallIssue);
        titleInfo.append("\n");
        titleInfo.append(mData.getMatchName(issueNumber));
        titleInfo.append("\n");
        titleInfo.append(mData.getDeadLine(issueNumber));
        titleInfo.append("\n截止");
        holder.mTitleInfo.setText(titleInfo);

        // Arrow direction and panel visibility both follow the per-issue detail flag, so a
        // recycled view always shows the state of its current match.
        if (mDetailInfoManager.isShowDetail(issueNumber)) {
            holder.mImageIfShowDetail.setImageResource(R.drawable.lottery_detail_arrow_up);
            holder.mBelowTableLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mImageIfShowDetail.setImageResource(R.drawable.lottery_detail_arrow_down);
            holder.mBelowTableLayout.setVisibility(View.GONE);
        }

        // The issue is stored on the clickable header so the click handler reads it from the view
        // rather than from the bind-time variable.
        holder.mLeftTopLinearLayout.setTag(issueNumber);
        holder.mLeftTopLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String issueNumber = (String) v.getTag();
                if (issueNumber != null) {
                    // Fetching happens only when a closed panel is being opened. Two independent
                    // requests start, and each cached or fresh result is stored and triggers a
                    // redraw, so the panel fills in as the results arrive.
                    if (!mDetailInfoManager.isShowDetail(issueNumber)) {
                        RequestManager.getInstance(mContext).requestOverallRecord(LotteryType.Zucai_HUNHE.getValue(),
                                issueNumber, new SimpleCachedRequestListener<OverallRecord>() {
                            @Override
                            public void onCached(OverallRecord request) {
                                mDetailInfoManager.addLiShiJiaoFeng(request.issue, request.victory, request.draw, request.lose);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(OverallRecord request) {
                                mDetailInfoManager.addLiShiJiaoFeng(request.issue, request.victory, request.draw, request.lose);
                                notifyDataSetChanged();
                            }
                        });

                        RequestManager.getInstance(mContext).requestFootballStandings(LotteryType.Zucai_HUNHE.getValue(),
                                issueNumber, new SimpleCachedRequestListener<FootballStandings>() {
                            @Override
                            public void onCached(FootballStandings request) {
                                mDetailInfoManager.addPaiMing(request);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(FootballStandings request) {
                                mDetailInfoManager.addPaiMing(request);
                                notifyDataSetChanged();
                            }
                        });
                    }
                    // The toggle runs whether or not requests were made, so the panel opens at
                    // once showing placeholders and closes with no request.
                    mDetailInfoManager.revertShowDetail(issueNumber);
                    notifyDataSetChanged();
                }
            }
        });

        // Only one or two selector rows are filled, one per handicap entry; for any other count no
        // rows are filled in this bind.
        int selectorNum = mData.getBetEntryCount(issueNumber);
        holder.mSelectMatch.setTeamNames(mData.getHostName(issueNumber), mData.getGuestName(issueNumber));
        if (selectorNum == 1) {
            holder.mSelectMatch.setShengPingFuSelectorCtrlCount(selectorNum);
            fillSelector(mData, issueNumber, 0, holder.mSelectMatch);
        } else if (selectorNum == 2) {
            holder.mSelectMatch.setShengPingFuSelectorCtrlCount(selectorNum);
            fillSelector(mData, issueNumber, 0, holder.mSelectMatch);
            fillSelector(mData, issueNumber, 1, holder.mSelectMatch);
        }

        // A new listener is registered on every bind; each callback forwards to updateDataToBasket
        // with its own MatchResult.
        holder.mSelectMatch.registerListener(new SelectMatchListener() {
            @Override
            public void onVictoryChanged(int tagIndex, View objectWithTag, boolean isChecked) {
                updateDataToBasket(tagIndex, objectWithTag, isChecked, MatchResult.Victory);
            }

            @Override
            public void onDrawChanged(int tagIndex, View objectWithTag, boolean isChecked) {
                updateDataToBasket(tagIndex, objectWithTag, isChecked, MatchResult.Draw);
            }

            @Override
            public void onLoseChanged(int tagIndex, View objectWithTag, boolean isChecked) {
                updateDataToBasket(tagIndex, objectWithTag, isChecked, MatchResult.Lose);
            }
        });

        // Detail widgets are filled only while the panel is open, since it is hidden otherwise.
        if (mDetailInfoManager.isShowDetail(issueNumber)) {
            String none = mContext.getString(R.string.lottery_nouse);

            List<Rate> rateList = mDetailInfoManager.getRateOfTouzhu(issueNumber);
            // 清空
            for (int i = 0; i < 2; ++i) {
                // Both rate rows are reset first so that values from the match this view showed
                // before cannot remain.
                holder.mRateOfTouzhu.setText(i, none, none, none, none);
            }
            // Rate row i is written to widget row i, with the handicap count shown as text ahead
            // of the win, draw and lose rates.
            if (rateList != null) {
                for (int i = 0; i < rateList.size(); ++i) {
                    Rate rate = rateList.get(i);
                    holder.mRateOfTouzhu.setText(i, String.valueOf(rate.mRangCount), rate.mVictoryRate, rate.mDrawRate,
                            rate.mLoseRate);
                }
            }

            // The ranking fields start as placeholders and are replaced only once standings have
            // been stored for this issue.
            holder.mPaiMingHost.setText(none);
            holder.mPaiMingGuest.setText(none);
            DetailInfoManager.PaiMing paiMing = mDetailInfoManager.getPaiMing(issueNumber);
            if (paiMing != null) {
                holder.mPaiMingHost.setText(String.valueOf(paiMing.mHost));
                holder.mPaiMingGuest.setText(String.valueOf(paiMing.mGuest));
            }

            // The head-to-head text falls back to its own placeholder string until an
            // OverallRecord for this issue has been stored.
            String noneDetailLiShiJiaoFeng = mContext.getString(R.string.lottery_nouse_lishijiaofeng);
            holder.mLiShiJiaoFengVictory.setText(noneDetailLiShiJiaoFeng);
            LiShiJiaoFengShow lishiJiaofengShow = mDetailInfoManager.getLiShiJiaoFeng(mContext, issueNumber,
                    mData.getHostName(issueNumber));
            if (lishiJiaofengShow != null) {
                holder.mLiShiJiaoFengVictory.setText(lishiJiaofengShow.mAllContentString);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list can handle clicks on match rows.
        return true;
    }

    /**
     * Tag payload attached to each selector row so that checkbox callbacks know which issue and
     * handicap they belong to.
     */
    static class IssueNumberRangCount {
        public String mIssueNumber;
        public int mRangCount;
    }

    /**
     * Reads the handicap for the given row, then tags the row with the issue and handicap. Pay
     * rates are looked up by that handicap, and the checkboxes mirror the basket entries for the
     * same issue and handicap. For example, if row 0 has handicap 0 and row 1 has handicap -1,
     * checking Victory in each row produces two separate basket entries for the same issue.
     */
    private void fillSelector(ShengpingfuData data, String issueNumber, int rowIndex, SelectMatch selectMatch) {
        int rangCount = data.getRangCount(issueNumber, rowIndex);

        IssueNumberRangCount inrc = new IssueNumberRangCount();
        inrc.mIssueNumber = issueNumber;
        inrc.mRangCount = rangCount;
        selectMatch.setTag(selectMatch.getTagIdByRow(rowIndex), inrc);

        selectMatch.setRangQiuCount(rowIndex, rangCount);
        selectMatch.setPayRate(rowIndex, data.getPayRateVictory(issueNumber, rangCount),
                data.getPayRateDraw(issueNumber, rangCount), data.getPayRateLose(issueNumber, rangCount));
        selectMatch.setChecked(rowIndex, mBasket.contains(issueNumber, rangCount, MatchResult.Victory),
                mBasket.contains(issueNumber, rangCount, MatchResult.Draw),
                mBasket.contains(issueNumber, rangCount, MatchResult.Lose));
    }

    /**
     * Adding a match is capped at 10 matches in the basket. A check on an issue not yet in the
     * basket while 10 matches are already selected shows a toast and redraws. The redraw re-runs
     * fillSelector, which unchecks the box again because the basket never received the entry.
     * Checks on a match already in the basket, and every uncheck, go straight through. For
     * example, with 10 matches selected, checking Draw on one of them is added, while checking a
     * box on an eleventh match is refused.
     */
    final void updateDataToBasket(int tagIndex, View objectWithTag, boolean isChecked, MatchResult matchResult) {
        IssueNumberRangCount tag = (IssueNumberRangCount) objectWithTag.getTag(tagIndex);
        if (isChecked && mBasket.getSelectMatchCount() >= 10 && !mBasket.contains(tag.mIssueNumber)) {
            ToastUtil.shortToast(mContext,
                    mContext.getResources().getString(R.string.gamePrompt_selecttoomatch_toast, 10));
            notifyDataSetChanged();
        } else {
            if (isChecked) {
                mBasket.addOne(tag.mIssueNumber, tag.mRangCount, matchResult);
            } else {
                mBasket.removeOne(tag.mIssueNumber, tag.mRangCount, matchResult);
            }
        }
    }

    /**
     * Cached child views of a group header row, stored in the row's tag.
     */
    static class ViewHolderGroup {
        public TextView mDateTextView;
        public TextView mWeekTextView;
        public TextView mGameCountTextView;
        public ImageView mRightGroupIndicator;
    }

    /**
     * Cached child views of a match row, including the selector widget and the widgets of the
     * collapsible detail panel.
     */
    static class ViewHolderItem {
        public LinearLayout mLeftTopLinearLayout;
        public TextView mTitleInfo;
        public ImageView mImageIfShowDetail;

        public SelectMatch mSelectMatch;
        /**
         * Container of the detail panel, shown or hidden according to the issue's detail flag.
         */
        public View mBelowTableLayout;
        public RateOfTouzhu mRateOfTouzhu;
        public TextView mPaiMingHost;
        public TextView mPaiMingGuest;
        public TextView mLiShiJiaoFengVictory;
    }
}
