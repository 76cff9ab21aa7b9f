/*
 * Turns one OrderDetail into display data for a win/draw/lose order: each match, each handicap
 * line it was bet on, the chosen outcomes with their odds, the actual outcome and the play-code
 * text. The constructor runs init once. Issues go into mIssueData first. Then every detail's
 * selection string becomes RangEntry objects in mRangData, keyed by issue number plus handicap,
 * and real odds overwrite the reference odds. Last, the play-code strings, the sorted issue
 * numbers and the per-issue handicap lists are derived. Public methods only read this state, and
 * getRangKey's text is the rangType the line getters expect.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.PlayType;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants.MatchResult;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType.ChuangGuan;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail.JCDetail;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail.JCIssues;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail.ReferOddsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state is built by init from the constructor; the methods of this class only read it
 * afterwards and fall back to null, 0, false or "--" for unknown issues.
 */
public class ShengpingfuOrder {

    /** 比赛数据 */
    private Map mIssueData = new HashMap();

    /** 比赛编号 */
    private List mIssueNumbers = new ArrayList();

    /** 比赛数据 */
    public Map mRangData = new HashMap();

    /** 让球数量集合 */
    public Map mRangCountSet = new HashMap();

    /** 让球数量列表 */
    public Map mRangCountList = new HashMap();

    /** 串数据 */
    private List mChuanString = new ArrayList();

    /** 串数据 */
    private Set mChuanCode = new HashSet();


    /**
     * A null order, or one lacking jcissues or jcdetails, leaves every collection empty. The
     * getters then return 0, null or "--", and getChuanString returns an empty string.
     */
    public ShengpingfuOrder(OrderDetail orderDetail) {
        init(orderDetail);
    }


    /**
     * 返回比赛数量
     */
    public int getIssueCount() {
        // Counts the issue numbers collected by updateIssueDataValue, one per distinct issue in
        // the order.
        return mIssueNumbers == null ? 0 : mIssueNumbers.size();
    }


    /**
     * 返回编号
     */
    public String getIssueNumber(int index) {
        // Indexes the sorted list, so index 0 is the lexicographically smallest issue number; an
        // index outside 0..count-1 yields null instead of throwing.
        return index >= 0 && index <= mIssueNumbers.size() - 1 ? (String) mIssueNumbers.get(index) : null;
    }


    /**
     * 获得联赛赛事名称
     *
     * @param issueNumber
     *            比赛编号
     * @return
     */
    public String getMatchName(String issueNumber) {
        // Looks up the entry stored by parseJCIssue; an issue number absent from the order gives
        // null, as in the other name getters below.
        IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
        return issueEntry == null ? null : issueEntry.mMatchName;
    }


    /**
     * 获得联赛赛事全称
     *
     * @param issueNumber
     *            比赛编号
     * @return
     */
    public String getFullMatchName(String issueNumber) {
        IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
        return issueEntry == null ? null : issueEntry.mFullMatchName;
    }


    /**
     * 获得主队
     */
    public String getHostName(String issueNumber) {
        IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
        return issueEntry == null ? null : issueEntry.mHostName;
    }


    /**
     * 获得客队
     */
    public String getGuestName(String issueNumber) {
        IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
        return issueEntry == null ? null : issueEntry.mGuestName;
    }


    /**
     * 取得是否胆码
     */
    public boolean getIsDan(String issueNumber) {
        // An unknown issue reports false, the same as an issue whose isdan was 0.
        IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
        return issueEntry == null ? false : issueEntry.mIsDan;
    }


    /**
     * 获得比赛行数
     * @param issueNumber
     *            比赛编号
     * @return
     */
    public int getRangLines(String issueNumber) {
        // Number of distinct handicaps this issue was bet on, as collected by fillSelectedResult.
        // For example, a mixed bet with an NSP line and an RSP line at handicap -1 gives 2.
        List rangCount = (List) mRangCountList.get(issueNumber);
        return rangCount == null ? 0 : rangCount.size();
    }


    /**
     * 获得第i个让球数的key
     * @param issueNumber
     * @param i
     * @return
     */
    public String getRangKey(String issueNumber, int index) {
        // index must be below getRangLines; the text returned is the handicap itself, the same suffix
        // used in mRangData keys.
        List rangCount = (List) mRangCountList.get(issueNumber);
        return rangCount == null ? null : String.valueOf(((Integer) rangCount.get(index)).intValue());
    }


    /**
     * 获得让球数
     * @param issueNumber
     * @param rangType
     * @return
     */
    public int getRangCount(String issueNumber, String rangType) {
        int result = 0;
        // rangType is expected to be the text from getRangKey, so the key matches the issueNumber
        // + rangCount form built in fillSelectedResult.
        if (mRangData != null && !mRangData.isEmpty()) {
            String key = issueNumber + rangType;
            RangEntry rangEntry = (RangEntry) mRangData.get(key);
            // A missing line also returns 0, which cannot be told apart from a non-handicap line.
            result = rangEntry == null ? 0 : rangEntry.mRangCount;
        }
        return result;
    }


    /**
     * 获得已选中的投注字符串
     * @param context   上下文对象
     * @param issueNumber  期号
     * @param rangType
     * @return
     */
    public SpannableStringBuilder getSelectedBetString(Context context, String issueNumber, String rangType) {
        // Stays null when there is no line data at all, and null is also returned for a missing
        // key, so callers must handle null.
        SpannableStringBuilder result = null;
        if (mRangData != null && !mRangData.isEmpty()) {
            String key = issueNumber + rangType;
            RangEntry rangEntry = (RangEntry) mRangData.get(key);
            if (rangEntry == null) {
                return null;
            }
            boolean isYanqi = isYanQi(issueNumber);
            result = new SpannableStringBuilder();
            int redBetBegintIndex = -1;
            int redBetEndIndex = -1;
            // One text line per selected outcome, in the iteration order of the HashMap keyed by
            // result ordinal. For example, handicap -1 with Victory at 1.85 and Draw at 3.20 gives
            // "让胜(1.85)" and "让平(3.20)" on separate lines.
            for (Iterator iterator = rangEntry.mSelectedRates.values().iterator(); iterator.hasNext();) {
                TheRate theRate = (TheRate) iterator.next();
                String matchStrng = getMatchString(theRate.mMatchResult, rangEntry.mRangCount);
                if (matchStrng != null) {
                    if (result.length() != 0) {
                        result.append("\n");
                    }
                    // Records where the line for the actual result starts. At most one selection
                    // can match, because mSelectedRates holds one rate per result, and Unknown
                    // never matches since rates are only Victory, Draw or Lose.
                    if (theRate.mMatchResult == rangEntry.mMatchResult) {
                        redBetBegintIndex = result.length();
                    }
                    result.append(matchStrng);
                    // A postponed match shows every selection at odds 1 instead of its rate.
                    // Otherwise the rate is printed to two decimals: the real rate if
                    // parseReferOdds found it, the reference rate otherwise.
                    if (isYanqi) {
                        result.append("(1)");
                    } else if (theRate.mHasRate) {
                        result.append(String.format("(%.2f)", new Object[] { Float.valueOf(theRate.mRate) }));
                    }
                    if (theRate.mMatchResult == rangEntry.mMatchResult) {
                        redBetEndIndex = result.length();
                    }
                }
            }
            // For a postponed match the whole text is highlighted, replacing any single-line range
            // found above.
            if (isYanqi && result.length() != 0) {
                redBetBegintIndex = 0;
                redBetEndIndex = result.length();
            }
            // Without a matching actual result both indices stay -1 and no colour is applied.
            if (redBetBegintIndex != -1 && redBetEndIndex != -1) {
                result.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bonus_red)),
                        redBetBegintIndex, redBetEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }


    /**
     * 返回勝平负的字符串
     *
     * @param matchResult
     * @param rangCount
     * @return
     */
    private String getMatchString(Constants.MatchResult matchResult, int rangCount) {
        // Builds the label as a "让" prefix for any nonzero handicap, then 胜, 平 or 负. For example,
        // Draw at -1 gives "让平" and Victory at 0 gives "胜". Unknown returns null even when the
        // prefix was added, because the builder is then discarded.
        String result = null;
        StringBuilder sb = new StringBuilder();
        if (rangCount != 0) {
            sb.append("让");
        }
        String resultStr = null;
        if (matchResult == Constants.MatchResult.Victory) {
            resultStr = "胜";
        } else if (matchResult == Constants.MatchResult.Draw) {
            resultStr = "平";
        } else if (matchResult == Constants.MatchResult.Lose) {
            resultStr = "负";
        }
        if (resultStr != null) {
            result = sb.append(resultStr).toString();
        }
        return result;
    }


    /**
     * 获得比赛结果的字符串
     * @param issueNumber
     * @param rangType
     * @return
     */
    public String getMatchResult(String issueNumber, String rangType) {
        // "--" is the fallback for no line data, a missing line or an unknown result. A postponed
        // match shows "延期" before any result label is tried.
        String resultString = "--";
        if (mRangData != null && !mRangData.isEmpty()) {
            String key = issueNumber + rangType;
            RangEntry rangEntry = (RangEntry) mRangData.get(key);
            if (rangEntry == null) {
                resultString = "--";
            } else if (isYanQi(issueNumber)) {
                resultString = "延期";
            } else {
                resultString = getMatchString(rangEntry.mMatchResult, rangEntry.mRangCount);
                if (resultString == null) {
                    resultString = "--";
                }
            }
        }
        return resultString;
    }


    /**
     * 获得編號的比赛是否延期
     * @param issueNumber
     * @return
     */
    private boolean isYanQi(String issueNumber) {
        boolean isYanQi = false;
        // The do-while(true) with breaks runs once and acts as an early-exit block: any missing
        // piece leaves the answer false.
        do {
            if (issueNumber == null) {
                break;
            }
            if (mIssueData == null) {
                break;
            }
            IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
            if (issueEntry == null) {
                break;
            }
            // parseJCIssue sets mIsYanqi only together with mHasResult and always creates
            // mTheMatchResult, so this is never null for a stored entry.
            isYanQi = issueEntry.mTheMatchResult.mHasResult && issueEntry.mTheMatchResult.mIsYanqi;
            break;
        } while (true);
        return isYanQi;
    }


    public String getChuanString() {
        // Joins the sorted play-code strings with ", " and cuts the trailing separator. For
        // example, ["A", "B"] becomes "A, B".
        String chuanString = "";
        if (mChuanString != null && !mChuanString.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Iterator iterator = mChuanString.iterator(); iterator.hasNext();) {
                String s = (String) iterator.next();
                sb.append(s);
                sb.append(", ");
            }
            chuanString = sb.substring(0, sb.length() - 2);
        }
        return chuanString;
    }


    private void init(OrderDetail orderDetail) {
        // Issues must be parsed before any detail, because every selection and odds parser looks
        // its issue up in mIssueData and drops bets for issues not found there.
        if (orderDetail == null || orderDetail.jcissues == null || orderDetail.jcdetails == null) {
            return;
        }
        OrderDetail.JCIssues[] jcIssuesArray = orderDetail.jcissues;
        int length = jcIssuesArray.length;
        OrderDetail.JCIssues jcIssues;
        for (int index = 0; index < length; index++) {
            jcIssues = jcIssuesArray[index];
            parseJCIssue(jcIssues);
        }
        OrderDetail.JCDetail[] jcDetailArray = orderDetail.jcdetails;
        length = jcDetailArray.length;
        for (int index = 0; index < length; index++) {
            OrderDetail.JCDetail jcDetail = jcDetailArray[index];
            if (jcDetail.selectresult == null) {
                continue;
            }
            if (jcDetail.selectresult != null) {
                // Strings starting "H|", "NSP|" or "RSP|" carry a type tag per group. Any other
                // string is read as bare groups stored under the issue's own handicap.
                if (jcDetail.selectresult.startsWith("H|") || jcDetail.selectresult.startsWith("NSP|")
                        || jcDetail.selectresult.startsWith("RSP|")) {
                    parseSelectedResult_HUN(jcDetail.selectresult, jcDetail.winstatus);
                } else {
                    parseSelectedResult_NSP_RSP(jcDetail.selectresult, jcDetail.winstatus);
                }
            }
            // Real odds must be applied right after this detail's selection, because they are
            // paired by position with mTmpSelectedBet, which a later detail for the same line
            // would replace.
            parseReferOdds(jcDetail.realreferodds);
            distinctChuanCode(jcDetail.playcode);
        }

        // These three derivations read the maps filled above, so they run only after every detail
        // has been parsed.
        parseChuanCode();
        updateIssueDataValue();
        updateRangCountList();
    }


    /**
     * Entries are keyed by jcissueid, so a repeated issue replaces the earlier one.
     */
    private void parseJCIssue(OrderDetail.JCIssues jcIssue) {
        IssueEntry issueEntry = new IssueEntry();
        issueEntry.mIssueNumber = jcIssue.jcissueid;
        issueEntry.mMatchName = jcIssue.simpletournamentname;
        issueEntry.mFullMatchName = jcIssue.tournamentname;
        issueEntry.mHostName = jcIssue.hometeamname;
        issueEntry.mGuestName = jcIssue.visitingteamname;
        issueEntry.mRangCount = jcIssue.handicapnum;
        issueEntry.mIsDan = jcIssue.isdan != 0;
        issueEntry.mTheMatchResult = new TheMatchResult();
        issueEntry.mTheMatchResult.mHasResult = false;
        // A postponed match counts as having a result but carries no scores, so code using the
        // scores must check mIsYanqi first, as fillSelectedResult does.
        if (jcIssue.isYanQi()) {
            issueEntry.mTheMatchResult.mHasResult = true;
            issueEntry.mTheMatchResult.mIsYanqi = true;
        } else if (jcIssue.getFinalBouns() != null) {
            String result = jcIssue.getFinalBouns();
            // A final score such as "2:1" gives host 2 and guest 1. Text that does not split into
            // exactly two parts leaves mHasResult false, and non-numeric parts throw
            // NumberFormatException out of the constructor.
            String scores[] = result.split(":");
            if (scores.length == 2) {
                issueEntry.mTheMatchResult.mHasResult = true;
                issueEntry.mTheMatchResult.mIsYanqi = false;
                issueEntry.mTheMatchResult.mResult = result;
                issueEntry.mTheMatchResult.mHostScore = Integer.valueOf(scores[0]).intValue();
                issueEntry.mTheMatchResult.mGuestScore = Integer.valueOf(scores[1]).intValue();
            }
        }
        // Reference odds come as "victory|draw|lose", such as "1.85|3.20|4.10". The NSP set feeds
        // non-handicap lines and the RSP set feeds handicap lines; any other number of parts
        // leaves the rates at 0.
        if (jcIssue.lotteryreferoddslist != null) {
            for (OrderDetail.ReferOddsInfo referOdds : jcIssue.lotteryreferoddslist) {
                if (referOdds.lotterytypeid == LotteryType.Zucai_NSP.getValue() && referOdds.referodds != null) {
                    String referOddsArr[] = referOdds.referodds.split("\\|");
                    if (referOddsArr.length == 3) {
                        issueEntry.mVictoryReferRate = Float.valueOf(referOddsArr[0]);
                        issueEntry.mDrawReferRate = Float.valueOf(referOddsArr[1]);
                        issueEntry.mLoseReferRate = Float.valueOf(referOddsArr[2]);
                    }
                } else if (referOdds.lotterytypeid == LotteryType.Zucai_RSP.getValue() && referOdds.referodds != null) {
                    String referOddsArr[] = referOdds.referodds.split("\\|");
                    if (referOddsArr.length == 3) {
                        issueEntry.mRangVictoryReferRate = Float.valueOf(referOddsArr[0]);
                        issueEntry.mRangDrawReferRate = Float.valueOf(referOddsArr[1]);
                        issueEntry.mRangLoseReferRate = Float.valueOf(referOddsArr[2]);
                    }
                }
            }

        }
        mIssueData.put(issueEntry.mIssueNumber, issueEntry);
    }


    /**
     * Each group after the first "|" holds a 3-letter type tag, one skipped character, a
     * 12-character issue number, then the bracketed bet codes.
     */
    private void parseSelectedResult_HUN(String selectResultStr, int winStatus) {
        if (selectResultStr == null) {
            return;
        }
        L.d("selectresult = %s", new Object[] { selectResultStr });
        String[] selectResult = selectResultStr.split("\\|");
        if (selectResult.length < 2) {
            L.e("比赛结果的长度不正确, %s", new Object[] { selectResultStr });
            return;
        } else {
            // Only the part after the first "|" is used; anything after a second "|" is ignored.
            selectResult = selectResult[1].split("\\/");
            String groups[] = selectResult;
            int length = groups.length;
            for (int index = 0; index < length; index++) {
                String group = groups[index];
                // Each group must be at least 16 characters long, or substring throws.
                String rangType = group.substring(0, 3);
                String issueNumber = group.substring(4, 16);
                // The bet starts at the issue number, so fillSelectedResult can read it back from
                // its first 12 characters.
                String bet = group.substring(4, group.length());
                IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
                if (issueEntry == null) {
                    continue;
                }
                int rangCount;
                // NSP uses handicap 0 and RSP uses the issue's handicap, so the two land on
                // different mRangData keys unless that handicap is 0. Other tags are skipped.
                if (rangType.equals("NSP")) {
                    rangCount = 0;
                } else {
                    if (!rangType.equals("RSP")) {
                        continue;
                    }
                    rangCount = issueEntry.mRangCount;
                }
                fillSelectedResult(bet, rangCount, winStatus);
            }

            return;
        }
    }


    /**
     * For untagged strings, every "/" group starts with the 12-character issue number and is
     * stored under the issue's own handicap, so a handicap of 0 lands on the non-handicap key.
     */
    private void parseSelectedResult_NSP_RSP(String selectResultStr, int winStatus) {
        if (selectResultStr == null) {
            return;
        }
        L.d("selectresult = %s", new Object[] { selectResultStr });
        String selectedResult[] = selectResultStr.split("\\/");
        String selectedResult_group[] = selectedResult;
        int length = selectedResult_group.length;
        for (int index = 0; index < length; index++) {
            String group = selectedResult_group[index];
            String issueNumber = group.substring(0, 12);
            IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
            if (issueEntry != null) {
                fillSelectedResult(group, issueEntry.mRangCount, winStatus);
            }
        }

    }


    /**
     * bet must start with the 12-character issue number and contain one [...] of comma-separated
     * codes. The entry for issueNumber + rangCount is created or reused, so a line repeated across
     * details keeps earlier selections, takes the latest winStatus and replaces mTmpSelectedBet.
     */
    private void fillSelectedResult(String bet, int rangCount, int winStatus) {
        String issueNumber = bet.substring(0, 12);
        IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
        if (issueEntry == null) {
            return;
        }
        // Records the handicap in the issue's set, which updateRangCountList later turns into the
        // list behind getRangLines and getRangKey.
        Set rangSet = (Set) mRangCountSet.get(issueNumber);
        if (rangSet == null) {
            rangSet = new HashSet();
        }
        rangSet.add(Integer.valueOf(rangCount));
        mRangCountSet.put(issueNumber, rangSet);
        String key = issueNumber + rangCount;
        RangEntry rangEntry = (RangEntry) mRangData.get(key);
        if (rangEntry == null) {
            rangEntry = new RangEntry();
        }
        rangEntry.mRangCount = rangCount;
        rangEntry.mWinStatus = winStatus;
        // Host score plus handicap is compared with the guest score. For example, host 2 and guest
        // 1 at handicap -1 gives 1 against 1, a Draw; at handicap 0 it gives 2 against 1, a
        // Victory. Postponed or unplayed matches stay Unknown.
        if (issueEntry.mTheMatchResult.mHasResult) {
            int realGuestScore = rangCount + issueEntry.mTheMatchResult.mHostScore;
            if (issueEntry.mTheMatchResult.mIsYanqi) {
                rangEntry.mMatchResult = Constants.MatchResult.Unknown;
            } else if (realGuestScore > issueEntry.mTheMatchResult.mGuestScore) {
                rangEntry.mMatchResult = Constants.MatchResult.Victory;
            } else if (realGuestScore == issueEntry.mTheMatchResult.mGuestScore) {
                rangEntry.mMatchResult = Constants.MatchResult.Draw;
            } else {
                rangEntry.mMatchResult = Constants.MatchResult.Lose;
            }
        } else {
            rangEntry.mMatchResult = Constants.MatchResult.Unknown;
        }
        float realVictoryReferRate;
        float realDrawReferRate;
        float realLoseReferRate;
        // Handicap 0 takes the NSP reference odds and any other handicap takes the RSP ones;
        // parseReferOdds may later replace them with real odds.
        if (rangCount == 0) {
            realVictoryReferRate = issueEntry.mVictoryReferRate;
            realDrawReferRate = issueEntry.mDrawReferRate;
            realLoseReferRate = issueEntry.mLoseReferRate;
        } else {
            realVictoryReferRate = issueEntry.mRangVictoryReferRate;
            realDrawReferRate = issueEntry.mRangDrawReferRate;
            realLoseReferRate = issueEntry.mRangLoseReferRate;
        }
        String s = bet.substring(bet.indexOf("[") + 1, bet.indexOf("]"));// 方括號內的字符串
        // The raw codes are kept in order so parseReferOdds can pair them by position with the
        // real odds.
        rangEntry.mTmpSelectedBet = s.split(",");
        String bets[] = rangEntry.mTmpSelectedBet;
        int i = bets.length;
        for (int j = 0; j < i; j++) {
            String betItem = bets[j];
            // Codes 3, 1 and 0 map to Victory, Draw and Lose; any other number is skipped, and
            // non-numeric text throws NumberFormatException.
            int op = Integer.valueOf(betItem).intValue();
            TheRate theRate = new TheRate();
            theRate.mHasRate = true;
            theRate.mIsRealRate = false;
            if (op == 3) {
                theRate.mMatchResult = Constants.MatchResult.Victory;
                theRate.mRate = realVictoryReferRate;
            } else if (op == 1) {
                theRate.mMatchResult = Constants.MatchResult.Draw;
                theRate.mRate = realDrawReferRate;
            } else if (op == 0) {
                theRate.mMatchResult = Constants.MatchResult.Lose;
                theRate.mRate = realLoseReferRate;
            } else {
                continue;
            }
            if (rangEntry.mSelectedRates == null) {
                rangEntry.mSelectedRates = new HashMap();
            }
            // Keyed by result ordinal, so a repeated code keeps only one rate per outcome.
            rangEntry.mSelectedRates.put(Integer.valueOf(theRate.mMatchResult.ordinal()), theRate);
        }

        mRangData.put(key, rangEntry);
    }


    /**
     * realreferodds uses the same group layout as tagged selections, with the bracket holding one
     * rate per bet code. For example, codes [3,1] with rates [1.85,3.20] set Victory to 1.85 and
     * Draw to 3.20 and mark both as real.
     */
    private void parseReferOdds(String referOddsStr) {
        if (referOddsStr == null) {
            return;
        }
        String realRate[] = referOddsStr.split("\\/");
        String realRate_group[] = realRate;
        int length = realRate_group.length;
        for (int index = 0; index < length; index++) {
            String group = realRate_group[index];
            String rangType = group.substring(0, 3);
            String issueNumber = group.substring(4, 16);
            IssueEntry issueEntry = (IssueEntry) mIssueData.get(issueNumber);
            if (issueEntry == null) {
                continue;
            }
            int rangCount;
            if (rangType.equals("NSP")) {
                rangCount = 0;
            } else {
                if (!rangType.equals("RSP")) {
                    continue;
                }
                rangCount = issueEntry.mRangCount;
            }
            String key = issueNumber + rangCount;
            RangEntry rangEntry = (RangEntry) mRangData.get(key);
            // Groups for lines never selected, or with a different number of rates than codes, are
            // skipped and keep their reference odds.
            if (rangEntry == null || rangEntry.mTmpSelectedBet == null) {
                continue;
            }
            String s = group.substring(group.indexOf("[") + 1, group.indexOf("]"));// 方括號內的字符串
            String rates[] = s.split(",");
            if (rates.length != rangEntry.mTmpSelectedBet.length) {
                continue;
            }
            for (int i = 0; i < rates.length; i++) {
                float rate = Float.valueOf(rates[i]);
                int op = Integer.valueOf(rangEntry.mTmpSelectedBet[i]).intValue();
                Constants.MatchResult matchResult = null;
                if (op == 3) {
                    matchResult = Constants.MatchResult.Victory;
                } else if (op == 1) {
                    matchResult = Constants.MatchResult.Draw;
                } else if (op == 0) {
                    matchResult = Constants.MatchResult.Lose;
                } else {
                    continue;
                }
                // Only an outcome already created by fillSelectedResult is updated; no new
                // selections are added here.
                if (rangEntry.mSelectedRates != null) {
                    TheRate theRate = (TheRate) rangEntry.mSelectedRates.get(Integer.valueOf(matchResult.ordinal()));
                    if (theRate != null) {
                        theRate.mRate = rate;
                        theRate.mIsRealRate = true;
                        rangEntry.mSelectedRates.put(Integer.valueOf(theRate.mMatchResult.ordinal()), theRate);
                    }
                }
            }

            mRangData.put(key, rangEntry);
        }

    }


    /**
     * The set drops play codes repeated across details, and null codes are ignored.
     */
    private void distinctChuanCode(String chuanCode) {
        if (chuanCode != null) {
            mChuanCode.add(chuanCode);
        }
    }


    /**
     * Codes are sorted as strings before conversion, so mChuanString follows that order. The
     * loop's update clause appends each converted string after the body runs.
     */
    private void parseChuanCode() {
        List chuanCode = new ArrayList(mChuanCode);
        Collections.sort(chuanCode);
        mChuanString.clear();
        String chuanString;
        for (Iterator iterator = chuanCode.iterator(); iterator.hasNext(); mChuanString.add(chuanString)) {
            String code = (String) iterator.next();
            chuanString = PlayType.ChuangGuan.getInstance().getChuanStringFromCode(code);
        }

    }


    /**
     * Rebuilt from the entries in mIssueData, whose issue numbers are unique keys, and sorted as
     * strings so that getIssueNumber has a stable order.
     */
    private void updateIssueDataValue() {
        if (mIssueNumbers == null) {
            mIssueNumbers = new ArrayList();
        }
        mIssueNumbers.clear();
        IssueEntry issueEntry;
        for (Iterator iterator = mIssueData.values().iterator(); iterator.hasNext(); mIssueNumbers
                .add(issueEntry.mIssueNumber)) {
            issueEntry = (IssueEntry) iterator.next();
        }

        Collections.sort(mIssueNumbers);
    }


    /**
     * Copies each issue's handicap set into a list for index access. The list keeps the HashSet's
     * iteration order and is not sorted.
     */
    private void updateRangCountList() {
        mRangCountList.clear();
        for (Iterator iterator = mRangCountSet.entrySet().iterator(); iterator.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            String issueNumber = (String) entry.getKey();
            Set rangCountSet = (Set) entry.getValue();
            List rangCountList = new ArrayList();
            for (Iterator iterator1 = rangCountSet.iterator(); iterator1.hasNext();) {
                Integer rangCount = (Integer) iterator1.next();
                rangCountList.add(Integer.valueOf(rangCount.intValue()));
            }

            mRangCountList.put(issueNumber, rangCountList);
        }

    }

}
