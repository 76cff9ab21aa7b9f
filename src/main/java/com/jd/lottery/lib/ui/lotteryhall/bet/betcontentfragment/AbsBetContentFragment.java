/*
 * Abstract base for bet-content fragments; each subclass returns its selections as a single upload
 * string.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment;

import android.support.v4.app.Fragment;

/**
 * Class Note: 投注内容界面基类
 */
public abstract class AbsBetContentFragment extends Fragment {

    public abstract String getUploadLotteries();
}
