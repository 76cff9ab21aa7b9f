/*
 * Supplies the pages of a football lottery pager: a mixed-pass page at position 0 and, only when
 * the show flag is set, a second page at position 1. The flag decides what getCount returns (1 or
 * 2), and getItem and getPageTitle check it again for position 1. instantiateItem keeps a
 * reference to each ShengPingFuFragment the pager attaches, and getShengPingFuFragment hands these
 * out. The other per-position helpers map a position to a filter-icon flag and a LotteryType.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.base.RefreshBaseFragment;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.ShengPingFuFragment;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun.SjbCaiGuanjunFragment;

public class ZucaiAdapter extends FragmentPagerAdapter {

	/**
	 * Page count without the optional page; with the flag set the count becomes FRAGMENT_COUNT + 1
	 * = 2, giving positions 0 and 1.
	 */
	private static final int FRAGMENT_COUNT = 1;

	public static final int THEPOSITION_HUNHEGUOGUAN = 0;
	public static final int THEPOSITION_NSP = 100;
	public static final int THEPOSITION_RSP = 200;
	public static final int THEPOSITION_GUANJUN = 1;

	private Context mContext;
	private int mFragmentCount;
	/**
	 * Each stays null until instantiateItem has run for its position.
	 */
	private ShengPingFuFragment mHunheGuoguanFragment,mRspFragment,mNspFragment;

	public ZucaiAdapter(FragmentManager fragmentManager,Context context,boolean isShowSjbCaiGuanjun) {
		super(fragmentManager);
		mContext = context;
		setIsShowSjbCaiGuanJun_private(isShowSjbCaiGuanjun);

	}

	/**
	 * Notifies the pager only when the value really changes, so repeated calls with the same flag
	 * leave the pages alone.
	 */
	public void setIsShowSjbCaiGuanJun(boolean isShowSjbCaiGuanjun) {

		if (mIsShowSjbCaiGuanjun != isShowSjbCaiGuanjun) {
			setIsShowSjbCaiGuanJun_private(isShowSjbCaiGuanjun);
			notifyDataSetChanged();
		}
	}

	private boolean mIsShowSjbCaiGuanjun;

	/**
	 * Keeps mFragmentCount in step with the flag; getCount reads only the count, so the two must
	 * be set together here.
	 */
	private void setIsShowSjbCaiGuanJun_private(boolean isShowSjbCaiGuanjun) {
		mIsShowSjbCaiGuanjun = isShowSjbCaiGuanjun;
		if (mIsShowSjbCaiGuanjun) {
			mFragmentCount = FRAGMENT_COUNT + 1;
		} else {
			mFragmentCount = FRAGMENT_COUNT;
		}
	}
	

	/**
	 * Returns null for position 1, for unknown positions, and for any position the pager has not
	 * yet instantiated.
	 */
	public ShengPingFuFragment getShengPingFuFragment(int pos) {
		ShengPingFuFragment spf;
		switch (pos) {
		case THEPOSITION_RSP:
			spf = mRspFragment;
			break;
		case THEPOSITION_NSP:
			spf = mNspFragment;
			break;
		case THEPOSITION_HUNHEGUOGUAN:
			spf = mHunheGuoguanFragment;
			break;
		case THEPOSITION_GUANJUN:
		default:
			spf = null;
			break;
		}
		return spf;
	}
	public boolean isShowFilterIcon(int pos) {
		boolean isShow;
		switch (pos) {
		case THEPOSITION_RSP:
		case THEPOSITION_NSP:
		case THEPOSITION_HUNHEGUOGUAN:
			isShow = true;
			break;
		case THEPOSITION_GUANJUN:
		default:
			isShow = false;
			break;
		}
		return isShow;
	}
	/**
	 * Unknown positions map to LotteryType.NONE rather than null.
	 */
	public LotteryType getLotteryType(int pos) {
		LotteryType lotteryType;
		switch (pos) {
		case THEPOSITION_GUANJUN:
			lotteryType = LotteryType.SHIJIEBEI;
			break;
		case THEPOSITION_RSP:
			lotteryType = LotteryType.Zucai_RSP;
			break;
		case THEPOSITION_NSP:
			lotteryType = LotteryType.Zucai_NSP;
			break;
		case THEPOSITION_HUNHEGUOGUAN:
			lotteryType = LotteryType.Zucai_HUNHE;
			break;
			
		default:
			lotteryType = LotteryType.NONE;
		}
		return lotteryType;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super returns the fragment the FragmentManager already holds for this position and calls
		// getItem only when there is none, so a fragment restored by the framework never passes
		// through getItem; caching it and calling setLotteryType on every call covers that case.
		Object obj = super.instantiateItem(container, position);
		switch (position) {
		case THEPOSITION_HUNHEGUOGUAN:
			mHunheGuoguanFragment = (ShengPingFuFragment) obj;
			mHunheGuoguanFragment.setLotteryType(LotteryType.Zucai_HUNHE);
			break;
		case THEPOSITION_RSP:
			mRspFragment = (ShengPingFuFragment) obj;
			mRspFragment.setLotteryType(LotteryType.Zucai_RSP);
			break;
		case THEPOSITION_NSP:
			mNspFragment = (ShengPingFuFragment) obj;
			mNspFragment.setLotteryType(LotteryType.Zucai_NSP);
			break;
			
		case THEPOSITION_GUANJUN:
		default:

			break;
		}
		return obj;
	}

	@Override
	public int getCount() {
		return mFragmentCount;
	}

	@Override
	public Fragment getItem(int pos) {
		// With the flag clear, position 1 leaves this null, but the count is then 1, so the pager
		// does not ask for that position.
		RefreshBaseFragment fragment = null;
		switch (pos) {
		case THEPOSITION_GUANJUN:
			if (mIsShowSjbCaiGuanjun) {
				fragment = new SjbCaiGuanjunFragment();
			}
			break;
		case THEPOSITION_RSP:
			fragment = ShengPingFuFragment.newInstance(LotteryType.Zucai_RSP);
			break;
		case THEPOSITION_NSP:
			fragment = ShengPingFuFragment.newInstance(LotteryType.Zucai_NSP);
			break;
		case THEPOSITION_HUNHEGUOGUAN:
			fragment = ShengPingFuFragment
					.newInstance(LotteryType.Zucai_HUNHE);
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String name;
		switch (position) {
		case THEPOSITION_GUANJUN:
			if (mIsShowSjbCaiGuanjun) {
				name = mContext.getString(R.string.sjbcaiguanjun);
			} else {
				// Matches getItem: no optional page means no title for position 1.
				name = "";
			}
			break;
		case THEPOSITION_RSP:
			name = mContext.getString(R.string.rangqiushengpingfu);
			break;
		case THEPOSITION_NSP:
			name = mContext.getString(R.string.shengpingfu);
			break;
		case THEPOSITION_HUNHEGUOGUAN:
			name = mContext.getString(R.string.hunheguoguan);
			break;
		default:
			name = "";
			break;
		}
		return name;
	}

}
