/*
 * Shows the bet list for the LotteryType passed in the launching intent, lets the user set a
 * multiple and the pass options, then checks the bet and opens order confirmation. Bet data lives
 * in the ShengPingFuManager instance for that type. Changes to the multiple or pass selection go
 * to that manager's data change listener, and then the list adapter refreshes its totals or
 * controls. onCreate must create the adapter before the multiple editor and pass selector, since
 * both call it during setup. Submit runs its checks and the login step, and onActivityResult
 * continues after login and closes the screen after payment.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent.EventID;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.RichTextOfRed;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.common.AgreePayLottery2;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.bet.ConfirmOrderActivity;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget.ChuanSelector;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

import java.util.List;
import java.util.Set;

public class ShengPingFuTouZhuActivity extends BaseActivity {

	/**
	 * 本界面可以用于混合过关，胜平负，让球胜平负
	 */
	LotteryType mLotteryType;

	/**
	 * Extra key for the serialized LotteryType. getIntent writes it and onCreate reads it back.
	 */
	private static final String LOTTERY_TYPE = "lottery_type";
	/** 请求码 确认支付*/
	private static final int REQUESTCODE_SUBMIT = 0;
	/** 请求码 登录*/
	private static final int REQUESTCODE_LOGIN = 1;

	private TempTitle mTempTitle;
	private TextView mMyBeTextView;	// 我的投注
	private TextView mBonusTextView;	// 理论奖金
	ShengPingFuTouZhuListViewAdapter mAdapter;	// 投注单

	EditText mBeiShuEditText;
	private ChuanSelector mChuanSelector;

	AgreePayLottery2 mAgreePayLottery;

	/**
	 * Callers must pass a non-null type, because onCreate switches on it and a switch on a null
	 * enum throws NullPointerException.
	 */
	public static Intent getIntent(Context context, LotteryType lotteryType) {
		Intent intent = new Intent(context, ShengPingFuTouZhuActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(LOTTERY_TYPE, lotteryType);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read before initListView, because the adapter is built with this type.
		mLotteryType = (LotteryType) getIntent().getSerializableExtra(LOTTERY_TYPE);
		
		setContentView(R.layout.lottery_activity_shengpingfutouzhu);

		initTitleBar(savedInstanceState);

		mMyBeTextView = (TextView) this.findViewById(R.id.mybet);
		mBonusTextView = (TextView) this.findViewById(R.id.bonus);

		initListView();	// 初始化投注单
		
		initClearListBtn();	// 清空按钮

		findViewById(R.id.continue_add).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView lotteryTitle = (TextView)findViewById(R.id.lottery_type_title);
		// For any other type, the title keeps the text set in the layout.
		switch (mLotteryType) {
		case Zucai_HUNHE:
			lotteryTitle.setText(R.string.hunheguoguan);
			break;
		case Zucai_NSP:
			lotteryTitle.setText(R.string.shengpingfu);
			break;
		case Zucai_RSP:
			lotteryTitle.setText(R.string.rangqiushengpingfu);
			break;
		}

		// initBeiShuEditor sets the text to "1", which fires its watcher and calls mAdapter, so
		// the list must already be set up.
		initBeiShuEditor();	// 投注倍数

		initChuanSelector();	// 过关方式

		initSubmitButton();

		mAgreePayLottery = (AgreePayLottery2) findViewById(R.id.agreement);
		
	}

	private void initTitleBar(Bundle savedInstanceState) {
		mTempTitle = (TempTitle) findViewById(R.id.titlebar);
		mTempTitle.setTitle(getString(R.string.bet_list));
		mTempTitle.setOnTitleClickListener(new TitleClickListener() {
			@Override
			public void onLeftClicked() {
				finish();
			}

			@Override
			public void onRightClicked() {
			
			}
		});

	}

	private void initListView() {
		ListView listView = (ListView) findViewById(R.id.lottery_list);
		// An existing adapter is reused rather than replaced.
		if (mAdapter == null) {
			mAdapter = new ShengPingFuTouZhuListViewAdapter(this, mLotteryType);
		}
		listView.setAdapter(mAdapter);
	}

	/**
	 * 清空按钮
	 */
	private void initClearListBtn() {
		findViewById(R.id.clear_bet_list).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
						getString(R.string.dialog_clear_lottery_title),
						getString(R.string.dialog_clear_touzhu_list));

				dialog.setOnActionClickListener(new AlertDialogFragment.ActionClickListener() {
					@Override
					public void onLeftClicked() {

					}

					@Override
					public void onRightClicked() {
						// Empties the shared basket for this lottery type, then closes the screen.
						ShengPingFuManager.getInstance(mLotteryType).getShengPingFuBasket().clearAll();
						finish();
					}
				});

				dialog.show(getSupportFragmentManager(), "clearTouzhuList");
			}
		});
	}

	/**
	 * 倍数
	 */
	private void initBeiShuEditor() {
		mBeiShuEditText = (EditText) findViewById(R.id.times);
		mBeiShuEditText.setHint("1");
		mBeiShuEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The cursor stays hidden unless the text parses to a positive multiple.
				mBeiShuEditText.setCursorVisible(false);
				if (s != null) {
					int beishu = 0;
					try {
						// Text that does not parse as an int leaves beishu at 0, so the branch
						// below clears it.
						beishu = Integer.valueOf(s.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// An empty field reports multiple 1 to the manager, matching the hint "1".
					if (s.length() == 0) {
						ShengPingFuManager.getInstance(mLotteryType).getDataChangeListener().onBeiShuChanged(1);
						mAdapter.updateBetAndBonusOnlyBeiShuChanged();
					} else if (beishu <= 0) {
						// Clearing the text fires this watcher again with empty text, and that
						// pass reports 1.
						s.replace(0, s.length(), "");
					} else {
						mBeiShuEditText.setCursorVisible(true);
						// For example, typing 12345 shows the toast and replaces the text with
						// "9999". That re-enters the watcher on the valid branch, and 9999 is
						// reported again here.
						if (beishu > 9999) {
							ToastUtil.shortToast(ShengPingFuTouZhuActivity.this,
									getString(R.string.toast_lottery_max_multiple, 9999));
							beishu = 9999;
							s.replace(0, s.length(), beishu + "");
						}
						ShengPingFuManager.getInstance(mLotteryType).getDataChangeListener().onBeiShuChanged(beishu);
						mAdapter.updateBetAndBonusOnlyBeiShuChanged();
					}
				}
			}
		});
		// Setting the text fires the watcher right away, so the manager starts with multiple 1.
		mBeiShuEditText.setText("1");
	}
	
	/**
	 * 过关方式
	 */
	private void initChuanSelector() {
		mChuanSelector = (ChuanSelector) findViewById(R.id.lottery_shengpingfu_chuan_selector);
		// Clears the selector first, then updateChuanSelector sets the allowed range from the
		// current basket.
		mChuanSelector.resetAllEnabled();
		mChuanSelector.resetAllUnSelected();
		// 更新过关方式
		updateChuanSelector();

		// With exactly two rows in the list, pass option 2 starts selected.
		if (mAdapter.getCount() == 2) {
			mChuanSelector.setSelected(2, true);
		}
		mAdapter.updateAllCtrlStatus();

		// Each selection change sends the current selected passes to the manager and refreshes the
		// adapter's controls.
		mChuanSelector.registerListener(new ChuanSelector.SelectorChangedListener() {
			@Override
			public void onSelectedChanged(int selectedItem, List selectedItems) {
				ShengPingFuManager.getInstance(mLotteryType).getDataChangeListener()
						.onChuanChanged(getSelectedChuan());
				mAdapter.updateAllCtrlStatus();
			}
		});
	}
	
	
	/**
	 * 提交投注
	 */
	private void initSubmitButton() {
		TextView view = (TextView) findViewById(R.id.submit);
		if(view != null) {
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Checks run in order: at least two selected matches, a non-empty pass list, a
					// multiple from 1 to 9999, the agreement ticked, bet money at most 20000, then
					// login. The first check that fails shows a toast and stops.
					if (ShengPingFuManager.getInstance(mLotteryType).getShengPingFuBasket().getSelectMatchCount() < 2) {
						ToastUtil.shortToast(ShengPingFuTouZhuActivity.this, R.string.gamePrompt_noselect_toast);
						return;
					}
					List chuanList = ShengPingFuManager.getInstance(mLotteryType).getChuanList();
					if (chuanList == null || chuanList.isEmpty()) {
						ToastUtil.shortToast(ShengPingFuTouZhuActivity.this, R.string.chuanguan_error);
						return;
					}
					if (ShengPingFuManager.getInstance(mLotteryType).getBeiShu() <= 0) {
						ToastUtil.shortToast(ShengPingFuTouZhuActivity.this, R.string.zhushu_error);
						return;
					} else if (ShengPingFuManager.getInstance(mLotteryType).getBeiShu() > 9999) {
						ToastUtil.shortToast(ShengPingFuTouZhuActivity.this, getString(R.string.toast_lottery_max_multiple, 9999));
						return;
					}

					if (!mAgreePayLottery.isAgreementChecked()) {
						ToastUtil.shortToast(ShengPingFuTouZhuActivity.this, R.string.toast_aggrement_unchecked);
						return;
					}

					// Bet money comes from the manager's formatter, built with false.
					if (ShengPingFuManager.getInstance(mLotteryType)
							.getShengPingFuFormatter(false).getBetMoney() > 20000) {
						ToastUtil.shortToast(ShengPingFuTouZhuActivity.this, R.string.toast_not_exceed_2w);
						return;
					}

					// Opens login and stops here. onActivityResult calls confirmTouZhu when login
					// returns RESULT_OK.
					if (!LoginManager.getInstance().hasLogin()) {
						Intent loginIntent = LoginManager.getInstance().loginIntent();
						startActivityForResult(loginIntent, REQUESTCODE_LOGIN);
						return;
					}

					confirmTouZhu();
				}
			});
		}
	}

	/**
	 * 支付
	 */
	final void confirmTouZhu() {
		// The confirmation screen gets the lottery type under "kind" and reports back under
		// REQUESTCODE_SUBMIT.
		Intent payIntent = new Intent();
		payIntent.putExtra("kind", mLotteryType);
		payIntent.setClass(this, ConfirmOrderActivity.class);
		startActivityForResult(payIntent, REQUESTCODE_SUBMIT);

		// Sends a click tracking event for the bet-to-pay step, tagged with the lottery type
		// value.
		MaiDian.sendClickPoint(this, String.valueOf(mLotteryType.getValue()), ConfirmOrderActivity.class, "",
				"confirmTouZhu", EventID.LotteryBet_BettoPay, String.valueOf(mLotteryType.getValue()), null);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful login, confirmTouZhu runs directly without repeating the submit
		// button's checks.
		switch (requestCode) {
		case REQUESTCODE_LOGIN:
			if (resultCode == RESULT_OK) {
				confirmTouZhu();
			}
			break;
		case REQUESTCODE_SUBMIT:
			// A successful order closes this list.
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		}
	}

	/**
	 * Disables every pass option when the list has fewer than two rows or fewer than two matches
	 * are selected. Otherwise the range runs from the dan count plus one up to the match count.
	 * For example, 5 matches with 2 dan gives options 3 to 5. It then pushes the current selection
	 * to the manager. It does nothing until both the adapter and the selector exist.
	 */
	public void updateChuanSelector() {

		if (mAdapter == null || mChuanSelector == null) {
			return;
		}
		
		if (mAdapter.getCount() < 2) {
			mChuanSelector.resetAllDisabled();
			return;
		}

		int matchNumber = ShengPingFuManager.getInstance(mLotteryType).getShengPingFuBasket().getSelectMatchCount();
		if (matchNumber < 2) {
			mChuanSelector.resetAllDisabled();
			return;
		}

		int danSize = 0;

		Set danData = ShengPingFuManager.getInstance(mLotteryType).getDanSet(); 
		if (danData != null) {
			danSize = danData.size();
		}

		// When the dan count is at least the match count, the range and selection stay as they
		// were and nothing is reported.
		if (danSize >= matchNumber) {
			return;
		}

		int minChuan = danSize + 1;
		int maxChuan = matchNumber;

		mChuanSelector.setMinChuanNumber(minChuan);
		mChuanSelector.setMaxChuanNumber(maxChuan);

		ShengPingFuManager.getInstance(mLotteryType).getDataChangeListener().onChuanChanged(getSelectedChuan());
	}
	
	/**
	 * The first argument is shown as the bet count in the text. RichTextOfRed formats the money
	 * with %d and the two bonus bounds with two decimals.
	 */
	public void updateBetAndBonus(long beishu, long totalMoney, double bonus, double bonusWithDraw) {
		// 更新共投多少注， 花费多少元
		{
			if (mMyBeTextView != null) {
				RichTextOfRed rich = new RichTextOfRed(this);
				rich.doFormat("共" + beishu + "注, 共%d元", totalMoney);
				mMyBeTextView.setText(rich.getResult());
			}

		}
		// 更新理论奖金
		{

			if (mBonusTextView != null) {
				RichTextOfRed rich = new RichTextOfRed(this);
				rich.doFormat("理论奖金范围%.2f ~ %.2f元", bonus, bonusWithDraw);
				mBonusTextView.setText(rich.getResult());
			}
		}
	}
	
	/**
	 * Returns null while the adapter or selector is not yet set. Otherwise it returns the
	 * selector's selected passes.
	 */
	final List<Integer> getSelectedChuan() {
		List<Integer> selectedItems = null;
		if (mAdapter != null && mChuanSelector != null)
			selectedItems = mChuanSelector.getSelectedChuan();
		return selectedItems;
	}
}
