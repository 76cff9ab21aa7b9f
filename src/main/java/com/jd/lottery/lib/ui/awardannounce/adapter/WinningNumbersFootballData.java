/*
 * Holds football results grouped into big issues, each with a weekday label, an issue number, a
 * game count and an untyped list of small issues; clean empties the grouping.
 */
package com.jd.lottery.lib.ui.awardannounce.adapter;

import java.util.ArrayList;

public class WinningNumbersFootballData {
    public ArrayList<BigIssue> mAllBigIssues = new ArrayList<BigIssue>();

    public static class BigIssue {
        public String mDayOfWeek;
        public String mBigIssueNumber;
        public int mGames;
        public ArrayList mSmallIssues = new ArrayList();
    }

    public void clean() {
        if (mAllBigIssues != null) {
            mAllBigIssues.clear();
        }
    }
}
