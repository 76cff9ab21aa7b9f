/*
 * Hosts three switchable fragment pages in one container: a QB charge page, a game charge page and
 * a charge record page, chosen by a three-entry tab bar whose layout rows and radio buttons all
 * route clicks to this activity. onCreate reads the "jumpType" extra to pick the starting tab.
 * showTab swaps the fragments and also restyles the tab bar and title, and currentTab remembers
 * the tab last shown. Fragments are looked up with their class name as tag, so each is created at
 * most once and is afterwards only hidden or shown. The record tab is reached only after a network
 * check and the login runnable.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

public class GameChargeMainActivity extends MyActivity implements
		View.OnClickListener {

	private TextView titleView = null;
	private LinearLayout qbLayout = null;
	private LinearLayout gameLayout = null;
	private LinearLayout recordLayout = null;

	private RadioButton qbRadio = null;
	private RadioButton gameRadio = null;
	RadioButton recordRadio = null;

	private TextView qbLabel = null;
	private TextView gameLabel = null;
	private TextView recordLabel = null;
	
	/**
	 * Tab last shown, 1 to 3. It is public so other code can read it, and onCreate overwrites this
	 * default from the intent.
	 */
	public int currentTab = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903435);
		setTitleBack((ImageView) findViewById(2131427447));

		titleView = ((TextView) findViewById(2131427449));
		titleView.setText(getResources().getText(2131559371));
		qbLayout = (LinearLayout) findViewById(2131429631);
		qbRadio = (RadioButton) findViewById(2131429632);
		qbLabel = (TextView) findViewById(2131429633);
		qbLayout.setOnClickListener(this);
		qbRadio.setOnClickListener(this);
		gameLayout = (LinearLayout) findViewById(2131429634);
		gameRadio = (RadioButton) findViewById(2131429635);
		gameLabel = (TextView) findViewById(2131429636);
		gameLayout.setOnClickListener(this);
		gameRadio.setOnClickListener(this);
		recordLayout = (LinearLayout) findViewById(2131429637);
		recordRadio = (RadioButton) findViewById(2131429638);
		recordLabel = (TextView) findViewById(2131429639);
		recordLayout.setOnClickListener(this);
		recordRadio.setOnClickListener(this);

		// jumpType 0 maps to tab 1, 1 to tab 2 and 2 to tab 3; a missing extra reads as 0. Any
		// other value, such as 5, leaves currentTab at its initial 1. For example, jumpType 2
		// opens the record page.
		int tabIndex = getIntent().getIntExtra("jumpType", 0); 
		if (tabIndex == 0)
		{
			currentTab = 1;
		}
		else if (tabIndex == 1) {
			currentTab = 2;
		}
		else if(tabIndex == 2){
			currentTab = 3;
		}
		
		showTab(currentTab);
	}

	final void showTab(int tabNumber) {
		// Closes the soft keyboard before switching, so it does not stay up over the page being
		// shown.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		String qbFragmentName = QBChargeFragment.class.getName();
		String gameFragmentName = GameChargeFragment.class.getName();
		String recordFragmentName = ChargeRecordFragment.class.getName();

		// Every fragment that already exists is hidden first, so after commit only the one chosen
		// below is visible.
		QBChargeFragment qbChargeFragment = (QBChargeFragment) fragmentManager
				.findFragmentByTag(qbFragmentName);
		GameChargeFragment gameChargeFragment = (GameChargeFragment) fragmentManager
				.findFragmentByTag(gameFragmentName);
		ChargeRecordFragment chargeRecordFragment = (ChargeRecordFragment) fragmentManager
				.findFragmentByTag(recordFragmentName);

		if (qbChargeFragment != null) {
			transaction.hide(qbChargeFragment);
		}

		if (gameChargeFragment != null) {
			transaction.hide(gameChargeFragment);
		}

		if (chargeRecordFragment != null) {
			transaction.hide(chargeRecordFragment);
		}

		// A tab seen before is shown again with its existing fragment; a new one is added under
		// its class-name tag so the lookups above find it next time. A number outside 1 to 3
		// leaves every fragment hidden and currentTab unchanged.
		switch (tabNumber) {
		case 1:
			currentTab = 1;
			if (qbChargeFragment != null) {
				
				transaction.show(qbChargeFragment);
			} else {
				
				transaction.add(2131429641, new QBChargeFragment(),
						qbFragmentName);
			}
			break;
		case 2:
			currentTab = 2;
			if (gameChargeFragment != null) {
				transaction.show(gameChargeFragment);
			} else {
				transaction.add(2131429641, new GameChargeFragment(),
						gameFragmentName);
			}
			break;
		case 3:
			currentTab = 3;
			if (chargeRecordFragment != null) {
				transaction.show(chargeRecordFragment);
				
			} else {
				transaction.add(2131429641, new ChargeRecordFragment(),
						recordFragmentName);
			}
			break;
		}

		// All labels and radios are reset to the unselected color and state first, so only the
		// current tab ends up highlighted and checked, and the title follows it.
		int tab = currentTab;
		qbLabel.setTextColor(getResources().getColor(
				2131296571));
		gameLabel.setTextColor(getResources().getColor(
				2131296571));
		recordLabel.setTextColor(getResources().getColor(
				2131296571));

		qbRadio.setChecked(false);
		gameRadio.setChecked(false);
		recordRadio.setChecked(false);

		switch (tab)
		{
		case 1:
			qbLabel.setTextColor(getResources().getColor(
					2131296575));
			titleView.setText(getResources().getText(
					2131559371));
			qbRadio.setChecked(true);
			break;
		case 2:
			gameLabel.setTextColor(getResources().getColor(
					2131296575));
			gameRadio.setChecked(true);
			titleView.setText(getResources().getText(
					2131559349));
			break;
		case 3:
			recordLabel.setTextColor(getResources().getColor(
					2131296575));
			recordRadio.setChecked(true);
			titleView.setText(getResources().getText(
					2131559373));
			break;
		default:
			break;
		}
		// The transaction is only queued here; the fragment manager applies it afterwards.
		transaction.commit();
	}

	/**
	 * Does nothing until the record fragment has been added by showTab(3), because the tag lookup
	 * returns null before that.
	 */
	public final void refreshRecords() {
		ChargeRecordFragment chargeRecordFragment = (ChargeRecordFragment) getSupportFragmentManager()
				.findFragmentByTag(ChargeRecordFragment.class.getName());
		if (chargeRecordFragment != null) {
			chargeRecordFragment.refreshRecords();
		}
	}

	@Override
	public void onClick(View v) {
		// Each radio button forwards to its layout row through performClick, so tab switching and
		// click statistics live only in the row cases.
		switch (v.getId()) {

		case 2131429631:
			ClickStatistics.onClick(this.getBaseContext(),
					"QBGameTabBar_QBCharge", this.getClass().getName());
			showTab(1);
			break;
		case 2131429632:
			qbLayout.performClick();
			break;
		case 2131429634:
			ClickStatistics.onClick(this.getBaseContext(),
					"QBGameTabBar_GameCharge", this.getClass().getName());
			showTab(2);
			break;
		case 2131429635:
			gameLayout.performClick();
			break;
		case 2131429637:
			// The record row does not call showTab itself. The radio is unchecked at once;
			// offline, a toast is shown and the current tab stays. Online, control goes to
			// LoginUser's login runnable with a LoginCallback for this activity.
			recordRadio.setChecked(false);
			if (!NetUtils.isNetworkAvailable()) {
				ToastUtils.showToast(this, "网络在开小差，检查后再试吧");
			} else {
				LoginUser.getInstance().executeLoginRunnable(this,
						new LoginCallback(this));
			}
			break;
		case 2131429638:
			recordLayout.performClick();
			break;
		default:
			break;
		}
	}
}
