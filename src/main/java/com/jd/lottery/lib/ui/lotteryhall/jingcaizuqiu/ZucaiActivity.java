/*
 * Hosts a ViewPager of football betting pages built by ZucaiAdapter, under a title bar with back,
 * rules and match-filter buttons. onCreate builds the title bar, builds the pager without the
 * world cup page, then requests a remote switch. Its cached or fresh response updates the existing
 * adapter through dealWorldCupSwitch. Leaving while the current page's basket holds selections
 * opens a confirm dialog, which clears that basket and then finishes. Most actions go through
 * getLotteryType, which depends on the page currently shown.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.jd.droidlib.annotation.inject.InjectBundleExtra;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.zucai.StatusResponse;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.common.RulesDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.FootballMatchFilterDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.ShengPingFuFragment;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.MatchFilter;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuBasket;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.Right2ClickListener;
import com.weltetia.common.widget.TitleClickListener;

public class ZucaiActivity extends BaseActivity {
	/**
	 * Filled from the extra written by getIntent; the two keys must stay identical.
	 */
	@InjectBundleExtra(key = "title_name")
	private String mTitleName;
	ViewPager mViewPager;
	private PagerTabStrip mPagerTabStrip;
	TempTitle mTempTitle;
	ZucaiAdapter mAdapter;

	public static Intent getIntent(Context context, String titleName) {
		Intent intent = new Intent(context, ZucaiActivity.class);
		intent.putExtra("title_name", titleName);
		return intent;
	}

	/**
	 * Applies only to the current page, and does nothing when the adapter returns no
	 * ShengPingFuFragment for it.
	 */
	public void setMatchFilter(MatchFilter mFilter) {
		ShengPingFuFragment shengPingFuFragment = mAdapter
				.getShengPingFuFragment(mViewPager.getCurrentItem());
		if (shengPingFuFragment != null) {
			shengPingFuFragment.setMatchFilter(mFilter);
		}
	}

	@Override
	public void onPreInject() {
		// onCreate and the helpers it calls look up views in this layout.
		setContentView(R.layout.lottery_activity_zucai);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initTitleBar();
		// Starts with the world cup page hidden; requestIsShowSJB may turn it on later.
		initZucaiLotteryTypes(false);
		requestIsShowSJB();
	}

	/**
	 * 设置是否显示世界杯的开关
	 */
	final void dealWorldCupSwitch(StatusResponse response) {
		// A null response is ignored. Because onCreate always builds mAdapter first, the usual
		// path is the setter branch. It may run twice, once for the cached response and once for
		// the fresh one.
		if (response != null) {
			if (mAdapter == null) {
				initZucaiLotteryTypes(response.isTrue());
			} else {
				mAdapter.setIsShowSjbCaiGuanJun(response.isTrue());
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key is consumed only when the clear-confirm dialog was shown.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (dealExitThis()) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 处理exit本身
	 * 
	 * @return true代表已弹出清空确认对话框，false代表未处理.
	 */
	final boolean dealExitThis() {
		boolean isExit = false;
		if (mAdapter != null) {
			final LotteryType lotteryType = getLotteryType();

			boolean isEmpty = false;
			/**
			 * 如果是世界杯
			 */
			if (lotteryType == LotteryType.SHIJIEBEI) {
				isEmpty = (LotteryBasket.getInstance().getLotterys(lotteryType) == 0);
			} else {
				ShengPingFuBasket basket = ShengPingFuManager.getInstance(
						lotteryType).getShengPingFuBasket();
				isEmpty = (basket == null) || (basket.getSelectMatchCount() == 0);
			}

			if (!isEmpty) {
				AlertDialogFragment adf = AlertDialogFragment
						.newInstance(
								getString(R.string.dialog_clear_lottery_title),
								getString(R.string.dialog_clear_lottery_content_jingcai));

				adf.setOnActionClickListener(new AlertDialogFragment.ActionClickListener() {

					// The right button clears and closes the screen; the left button just
					// dismisses the dialog and stays.
					@Override
					public void onRightClicked() {
						if (lotteryType == LotteryType.SHIJIEBEI) {
							LotteryBasket.getInstance().clear(lotteryType);
						} else {
							ShengPingFuBasket basket = ShengPingFuManager
									.getInstance(lotteryType)
									.getShengPingFuBasket();
							if (basket != null) {
								basket.clearAll();
							}
						}
						finish();
					}

					@Override
					public void onLeftClicked() {
					}
				});
				adf.show(getSupportFragmentManager(), "finishLotteryActivity");
				isExit = true;
			}
		}
		return isExit;
	}

	private void initTitleBar() {
		mTempTitle = (TempTitle) findViewById(R.id.titlebar);
		mTempTitle.setTitle(mTitleName);
		mTempTitle.setOnTitleClickListener(new TitleClickListener() {
			@Override
			public void onRightClicked() {

				// Page 0 shows the mixed-play rules and page 1 the world cup rules; other pages
				// show none.
				if (mViewPager.getCurrentItem() == 0) {
					RulesDialogFragment.newInstance(LotteryType.Zucai_HUNHE)
							.show(getSupportFragmentManager(), "rules");
				} else if (mViewPager.getCurrentItem() == 1) {
					RulesDialogFragment.newInstance(LotteryType.SHIJIEBEI)
							.show(getSupportFragmentManager(), "rules");
				}

			}

			@Override
			public void onLeftClicked() {
				// Closes at once only when nothing is selected; otherwise the confirm dialog
				// decides.
				if (!dealExitThis()) {
					finish();
				}
			}
		});
		mTempTitle.setOnRight2ClickListener(new Right2ClickListener() {
			@Override
			public void onRight2Clicked() {

				// The filter opens only once match data for the current lottery type has loaded.
				if (ShengPingFuManager.getInstance(getLotteryType())
						.getShengpingfuData() != null) {
					try {

						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();

						/*
						 * 可以用来过滤赛事的对话框
						 */
						FootballMatchFilterDialogFragment fmfdf = (FootballMatchFilterDialogFragment) fm
								.findFragmentByTag("football_filter");
						// Looks the dialog up by tag so an existing one is shown again rather than
						// added twice. Any exception while showing it is caught and ignored.
						if (fmfdf == null) {
							FootballMatchFilterDialogFragment
									.newInstance(getLotteryType()).show(ft,
											"football_filter");
						} else {
							ft.show(fmfdf);
							ft.commit();
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}

	/**
	 * Replaces the pager's adapter each time it is called. It runs from onCreate, and again from
	 * dealWorldCupSwitch only if mAdapter is null.
	 */
	private void initZucaiLotteryTypes(boolean isShowSjb) {
		mViewPager = (ViewPager) findViewById(R.id.ball_selector_panel_pager);
		mPagerTabStrip = (PagerTabStrip) findViewById(R.id.ball_selector_panel_pager_title);
		mPagerTabStrip
				.setTabIndicatorColor(getResources().getColor(R.color.title_bg));

		mPagerTabStrip.setDrawFullUnderline(false);
		mPagerTabStrip.setTextColor(getResources().getColor(R.color.title_bg));

		mAdapter = new ZucaiAdapter(getSupportFragmentManager(), this, isShowSjb);

		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// INVISIBLE keeps the filter button's space in the title bar. Visibility is
				// updated only when a page is selected.
				if (mAdapter.isShowFilterIcon(position)) {
					mTempTitle.setRight2Visibility(View.VISIBLE);
				} else {
					mTempTitle.setRight2Visibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Requires mAdapter and mViewPager, which initZucaiLotteryTypes sets up.
	 */
	final LotteryType getLotteryType() {
		return mAdapter.getLotteryType(mViewPager.getCurrentItem());
	}

	private void requestIsShowSJB() {
		RequestManager.getInstance(this).requestWorldCupSwitch(
				new WorldCupSwitchRequestListener());
	}

	/**
	 * Failure and finish are ignored, so the world cup page simply stays as first built.
	 */
	private class WorldCupSwitchRequestListener extends
			RequestManager.SimpleCachedRequestListener<StatusResponse> {

		@Override
		public void onFailure(StatusResponse response, Throwable e) {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(StatusResponse response) {
			dealWorldCupSwitch(response);
		}

		@Override
		public void onCached(StatusResponse response) {
			dealWorldCupSwitch(response);
		}

	}
}
