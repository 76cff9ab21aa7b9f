/*
 * Hosts two child fragments, a QB charge screen (index 2) and a game charge screen (index 3), and
 * switches between them with two tab TextViews. showTab writes the chosen index to a named
 * preference, to the static PhoneChargeActivity.jumpTabType and to currentTab. It then hides both
 * children and shows the chosen one, adding it under its class-name tag if it is not there yet.
 * Activity results and hidden-state changes go to whichever child matches the current tab.
 * onAttach must run before showTab, because the preference store and the click tracking use
 * phoneActivity as their context.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.game.GameChargeFragment;
import com.weltetia.common.phonecharge.game.QBChargeFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

public class QBGameChargeFragment extends Fragment implements View.OnClickListener {

	public TextView qbTab;

	public TextView gameTab;

	/**
	 * Holds 2 or 3 once showTab has run, and 0 before that.
	 */
	private int currentTab;

	QBChargeFragment qbFragment;

	GameChargeFragment gameFragment;

	/**
	 * Set in onAttach. It stays null if the host is not a PhoneChargeActivity.
	 */
	private PhoneChargeActivity phoneActivity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lib_game_charge_qbgame_fragment,
				container, false);

		qbTab = (TextView) view.findViewById(R.id.lib_game_charge_qb_rb);
		qbTab.setOnClickListener(this);

		gameTab = (TextView) view.findViewById(R.id.lib_game_charge_game_rb);
		gameTab.setOnClickListener(this);
		// jumpTabType 3 opens the game tab; any other value falls back to the QB tab.
		if (PhoneChargeActivity.jumpTabType == 3) {
			showTab(PhoneChargeActivity.jumpTabType);
			qbTab.setSelected(false);
			gameTab.setSelected(true);
		} else {
			qbTab.setSelected(true);
			gameTab.setSelected(false);
			showTab(2);
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A failed cast is only logged, and phoneActivity stays null.
			phoneActivity = (PhoneChargeActivity) activity;
		} catch (ClassCastException e) {
			Log.d("QBGameChargeFragment",
					"QBChargeFragment --> ClassCastException");
		}
	}

	private void showTab(int newTabIndex) {
		if (newTabIndex == 2) {
			PreferenceStore.getInstanceWithName(phoneActivity, "qq_game_currentTabIndex1").putInt(
					"qq_game_currentTabIndex1", 2);
			PhoneChargeActivity.jumpTabType = 2;
			QBGameChargeFragment.this.currentTab = 2;
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			String qb_Tag = QBChargeFragment.class.getName();
			// The child is looked up by tag first, so a child the manager already holds is shown
			// again rather than duplicated. A new one is added only when none is found.
			qbFragment = (QBChargeFragment) fm.findFragmentByTag(qb_Tag);
			// Both known children are hidden before the target is shown, so only one is visible at
			// a time.
			hideOtherTabs(ft);
			if (qbFragment != null) {
				ft.show(qbFragment);
				qbFragment.onHiddenChanged(false);
			} else {
				qbFragment = new QBChargeFragment();
				ft.add(R.id.fragment_container, qbFragment, qb_Tag);
			}
			// commitAllowingStateLoss lets the switch commit even after the state has been saved,
			// at the cost of that change possibly being lost on restore.
			ft.commitAllowingStateLoss();
		} else if (newTabIndex == 3) {
			PreferenceStore.getInstanceWithName(phoneActivity, "qq_game_currentTabIndex1").putInt(
					"qq_game_currentTabIndex1", 3);
			PhoneChargeActivity.jumpTabType = 3;
			QBGameChargeFragment.this.currentTab = 3;
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			String game_Tag = GameChargeFragment.class.getName();
			gameFragment = (GameChargeFragment) fm.findFragmentByTag(game_Tag);
			hideOtherTabs(ft);
			if (gameFragment != null) {
				ft.show(gameFragment);
				gameFragment.onHiddenChanged(false);
			} else {
				gameFragment = new GameChargeFragment();
				ft.add(R.id.fragment_container, gameFragment, game_Tag);
			}
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * 隐藏其他选项卡
	 * */
	private void hideOtherTabs(FragmentTransaction ft) {
		if (qbFragment != null) {
			ft.hide(qbFragment);
		}
		if (gameFragment != null) {
			ft.hide(gameFragment);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lib_game_charge_qb_rb:
			JDMtaUtils.onClickWithPageId(phoneActivity,
					"Recharge_ChargeQQ", this.getClass().getName(),
					"Charge_HomeMain");
			qbTab.setSelected(true);
			gameTab.setSelected(false);
			showTab(2);
			// showTab has already told the shown child it is visible (when it already existed).
			// Here the child just hidden is told it is hidden.
			if (null != gameFragment) {
				gameFragment.onHiddenChanged(true);
			}
			break;
		case R.id.lib_game_charge_game_rb:
			JDMtaUtils.onClickWithPageId(phoneActivity,
					"Recharge_ChargeGame", this.getClass().getName(),
					"Charge_HomeMain");
			qbTab.setSelected(false);
			gameTab.setSelected(true);
			showTab(3);
			if (null != qbFragment) {
				qbFragment.onHiddenChanged(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the game child when jumpTabType is 3 and that child exists. Otherwise they
		// go to the QB child, and if neither exists the result is dropped.
		if (PhoneChargeActivity.jumpTabType == 3 && null != gameFragment) {
			gameFragment.onActivityResult(requestCode, resultCode, data);
		} else if (null != qbFragment) {
			qbFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Either the static jumpTabType or the local currentTab being 3 routes the parent's hidden
		// state to the game child.
		if ((PhoneChargeActivity.jumpTabType == 3 || currentTab == 3) && null != gameFragment) {
			gameFragment.onHiddenChanged(hidden);
		} else {
			if (null != qbFragment)
				qbFragment.onHiddenChanged(hidden);
		}
	}
}
