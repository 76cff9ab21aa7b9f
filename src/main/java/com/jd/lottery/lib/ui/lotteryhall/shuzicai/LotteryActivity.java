/*
 * Hosts the number-picking screen for one lottery kind passed in the intent. createPanels chooses
 * the panel fragments and the matching play types by kind; the two arrays are kept in parallel and
 * indexed by pager page. The pager, the tab row and every button reach the current panel through
 * that page index. Page changes refresh the bet info and move the shake sensor to the visible
 * panel, while onResume and onPause start and stop the countdown and the sensors. Picks go through
 * the current panel into the shared LotteryBasket, whose count for this kind drives the cart badge
 * and decides whether the confirm list opens.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.common.TimeCounter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.AbsPanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.Fucai3DPanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.Fucai3DZu3Fragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.Fucai3DZu6Fragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.PaiLie3PanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.PaiLie3Zu3Fragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.PaiLie3Zu6Fragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.PaiLie5PanelFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.QiXingCaiPanelFragment;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

/**
 * A number game's picking screen: one page per play of the game (direct pick, group three, group
 * six...), each a picking panel; the bet info under it, and the buttons that add the pick to the
 * basket, clear it, or open the bet list (ConfirmListActivity).
 */
public class LotteryActivity extends BaseActivity {
	/**
	 * Callers must supply the kind, because createPanels switches on it and the title shows its
	 * name.
	 */
	private static final String EXTRA_KIND = "kind";

	LotteryType mKind;
	/**
	 * mPanels and mPlayTypes are parallel: index i of each is page i of the pager, and both have
	 * the same length, which is zero for a kind without panels.
	 */
	private AbsPanelFragment[] mPanels;
	private int[] mPlayTypes;
	private ViewPager mPager;
	private TextView mBetBasicInfo;
	private View mBetBasicInfoRoot;
	/**
	 * Badge with the number of bets of this kind already in the basket; it is hidden when there
	 * are none.
	 */
	private TextView mCountInCart;
	/**
	 * Countdown tied to mKind; it runs only between onResume and onPause.
	 */
	private TimeCounter mTimeCounter;

	public static Intent getIntent(Context context, LotteryType type) {
		Intent intent = new Intent(context, LotteryActivity.class);
		intent.putExtra(EXTRA_KIND, type);
		// NEW_TASK lets a context that is not an activity start this screen; CLEAR_TOP clears any
		// activities above an existing instance of it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.lottery_activity_numbers);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		mKind = (LotteryType) getIntent().getSerializableExtra(EXTRA_KIND);
		// Panels must exist before the pager adapter, the tabs and the button listeners below use
		// mPanels.
		createPanels();

		TempTitle title = (TempTitle) findViewById(R.id.titlebar);
		title.setTitle(mKind.getName());
		title.setOnTitleClickListener(new TitleClickListener() {
			public void onLeftClicked() {
				finish();
			}

			public void onRightClicked() {
				openBetList();
			}
		});
		mTimeCounter = (TimeCounter) findViewById(R.id.time_counter);
		mTimeCounter.setLotteryType(mKind);
		mBetBasicInfo = (TextView) findViewById(R.id.betBasicInfo);
		mBetBasicInfoRoot = findViewById(R.id.betBasicInfoRoot);
		mCountInCart = (TextView) findViewById(R.id.countInCart);

		final LinearLayout titles = (LinearLayout) findViewById(R.id.ball_selector_panel_pager_title);
		mPager = (ViewPager) findViewById(R.id.ball_selector_panel_pager);
		// The adapter returns the fragments built in createPanels by index, so page i corresponds
		// to mPanels[i].
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mPanels[position];
			}

			@Override
			public int getCount() {
				return mPanels.length;
			}
		});
		// One tab per panel, each with weight 1 and zero width so they share the row evenly;
		// tapping a tab moves the pager to its page.
		for (int i = 0; i < mPanels.length; i++) {
			final int page = i;
			TextView tab = new TextView(this);
			tab.setText(playName(mPlayTypes[i]));
			tab.setPadding(24, 12, 24, 12);
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mPager.setCurrentItem(page);
				}
			});
			titles.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The bet info follows the pick on the panel that just came into view.
				currentPanel().updateBetBasicInfo();
				for (int i = 0; i < titles.getChildCount(); i++) {
					titles.getChildAt(i).setSelected(i == position);
					// Only the visible panel listens to the shake sensor, so a shake affects one
					// pick at a time.
					mPanels[i].setShakeSensorWork(i == position);
				}
			}
		});
		// ViewPager does not call onPageSelected for the initial page, so tab 0 is marked selected
		// here by hand.
		if (titles.getChildCount() > 0) {
			titles.getChildAt(0).setSelected(true);
		}

		findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Guard for kinds with no panels: currentPanel would index an empty array.
				if (mPanels.length == 0) {
					return;
				}
				currentPanel().addLottery();
				// The badge refreshes right away from the basket's count for this kind.
				updateCountInCart();
			}
		});
		findViewById(R.id.clearButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mPanels.length == 0) {
					return;
				}
				// After clearing, the bet info is refreshed so the shown count and price match the
				// emptied panel.
				currentPanel().clean();
				currentPanel().updateBetBasicInfo();
			}
		});
		findViewById(R.id.betButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openBetList();
			}
		});
		// Starts with the info row hidden, because a count of zero means GONE.
		setbetBasicInfoText(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateCountInCart();
		mTimeCounter.start();
		// Only the page in view gets its sensor back; onPause had turned all of them off.
		if (mPanels.length > 0) {
			mPanels[mPager.getCurrentItem()].setShakeSensorWork(true);
		}
	}

	@Override
	protected void onPause() {
		// The counter and every panel's sensor are stopped so none of them runs while the screen
		// is not in front.
		mTimeCounter.stop();
		for (AbsPanelFragment panel : mPanels) {
			panel.setShakeSensorWork(false);
		}
		super.onPause();
	}

	/**
	 * The order in each array sets the tab order: for the two three-digit games, page 0 is
	 * ZHIXUAN, 1 is ZU3_FUSHI and 2 is ZU6.
	 */
	private void createPanels() {
		switch (mKind) {
		case Fucai3D:
			mPanels = new AbsPanelFragment[] { new Fucai3DPanelFragment(), new Fucai3DZu3Fragment(), new Fucai3DZu6Fragment() };
			mPlayTypes = new int[] { PlayType.ZHIXUAN, PlayType.ZU3_FUSHI, PlayType.ZU6 };
			break;
		case PaiLieSan:
			mPanels = new AbsPanelFragment[] { new PaiLie3PanelFragment(), new PaiLie3Zu3Fragment(), new PaiLie3Zu6Fragment() };
			mPlayTypes = new int[] { PlayType.ZHIXUAN, PlayType.ZU3_FUSHI, PlayType.ZU6 };
			break;
		case PaiLieWu:
			mPanels = new AbsPanelFragment[] { new PaiLie5PanelFragment() };
			mPlayTypes = new int[] { PlayType.STANDARD };
			break;
		case QiXingCai:
			mPanels = new AbsPanelFragment[] { new QiXingCaiPanelFragment() };
			mPlayTypes = new int[] { PlayType.STANDARD };
			break;
		default:
			// no picking panel of this game is in this build
			mPanels = new AbsPanelFragment[0];
			mPlayTypes = new int[0];
			// The toast shows only the game's name; the screen stays open with no pages, and each
			// button and onResume check for the empty array.
			ToastUtil.shortToast(this, mKind.getName());
			break;
		}
	}

	/**
	 * Any play type other than ZU3_FUSHI and ZU6, STANDARD included, gets the zhixuan label.
	 */
	private String playName(int playType) {
		switch (playType) {
		case PlayType.ZU3_FUSHI:
			return getString(R.string.zu3);
		case PlayType.ZU6:
			return getString(R.string.zu6);
		default:
			return getString(R.string.zhixuan);
		}
	}

	/**
	 * Indexes by the pager's current page; callers check mPanels.length first, since an empty
	 * array would throw here.
	 */
	AbsPanelFragment currentPanel() {
		return mPanels[mPager.getCurrentItem()];
	}

	/**
	 * Called from both the title's right button and the bet button.
	 */
	final void openBetList() {
		if (mPanels.length == 0) {
			return;
		}
		AbsPanelFragment panel = currentPanel();
		// a pick that the rules allow joins the basket first; a refused one stays on the panel
		if (!panel.isEmpty()) {
			if (!panel.isLegalLottery()) {
				panel.addLottery();
				return;
			}
			panel.addLottery();
		}
		// Even with an empty panel, the list opens if the basket already holds bets of this kind;
		// with none, a toast is shown instead.
		if (LotteryBasket.getInstance().getLotterys(mKind) == 0) {
			ToastUtil.shortToast(this, R.string.zhushu_error);
			return;
		}
		// The play type of the visible page goes along, taken from the same index as the panel.
		ConfirmListActivity.launch(this, mKind, mPlayTypes[mPager.getCurrentItem()]);
	}

	/** The bet info of the pick on the panel: how many bets and what they cost (2 yuan each). */
	public void setbetBasicInfoText(long betCount) {
		// Zero or a negative count hides the whole row; for example, 3 bets show as 3 bets costing
		// 6.
		if (betCount <= 0) {
			mBetBasicInfoRoot.setVisibility(View.GONE);
		} else {
			mBetBasicInfoRoot.setVisibility(View.VISIBLE);
			mBetBasicInfo.setText(getString(R.string.basic_bet_info, betCount, betCount * 2));
		}
	}

	/**
	 * The count is read from the shared basket each time rather than kept here, so bets added or
	 * removed on the confirm list show up when this screen resumes.
	 */
	private void updateCountInCart() {
		int count = LotteryBasket.getInstance().getLotterys(mKind);
		mCountInCart.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		mCountInCart.setText(String.valueOf(count));
	}
}
