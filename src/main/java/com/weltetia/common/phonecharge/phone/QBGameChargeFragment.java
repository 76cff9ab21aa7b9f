/*
 * Hosts the QB and game charge screens as two child fragments inside R.id.fragment_container and
 * switches between them by hiding one and showing or adding the other in a single child
 * transaction. The selected tab is written in three places: the static
 * PhoneChargeActivity.jumpTabType, the per-instance chargeTabIndex, and the
 * "qq_game_currentTabIndex1" pref. Red-spot pref flags are cleared when a tab is opened, and
 * "red_spot_tab_2" is cleared only once both per-tab flags are false. Host calls such as onHide,
 * onShow, refreshTab and onActivityResult are forwarded to the game child when jumpTabType is 3
 * and it exists, otherwise to the QB child. onAttach must have stored the activity before
 * onCreateView, because prefs and resources are read through it.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.game.GameChargeFragment;
import com.weltetia.common.phonecharge.game.QBChargeFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Hosts the QB and game charge tabs as child fragments. Index 2 selects QB and 3 selects game, and
 * the choice is kept in the static PhoneChargeActivity.jumpTabType and in prefs.
 */
public class QBGameChargeFragment extends Fragment implements View.OnClickListener{
	/**
	 * qbTab is the clickable container; qbTabText inside it is the view that carries the red-spot
	 * drawable.
	 */
	public LinearLayout qbTab;
	public TextView qbTabText;
	public TextView gameTabText;
	/**
	 * Set in onAttach; it stays null if the host is not a PhoneChargeActivity.
	 */
	private PhoneChargeActivity activity = null;
	private PreferenceStore chargePrefs = null;
	/**
	 * Both child references stay null until their tab is first shown, and are refreshed from the
	 * child manager by tag each time a tab is shown.
	 */
	QBChargeFragment qbChargeFragment;
	GameChargeFragment gameChargeFragment;
	/**
	 * Per-instance copy of the shown tab (2 or 3); onHiddenChanged checks it alongside the shared
	 * static.
	 */
	private int chargeTabIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.lib_game_charge_qbgame_fragment, container, false);
		// The store may come back null, so every read and write below is guarded.
		chargePrefs = PreferenceStore.getInstanceWithName(activity, PreferenceStore.mainPrefsName);
		qbTab = (LinearLayout)v.findViewById(R.id.lib_game_charge_qb_rb);
		qbTabText = (TextView)v.findViewById(R.id.lib_game_charge_qb_txt);
		qbTab.setOnClickListener(this);
		//有QQ红点标记则红点显示
		 if (chargePrefs != null && chargePrefs.getBoolean("red_spot_qq", false)) {
			 Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.lib_phone_charge_red_spot);
		     // setCompoundDrawables uses these bounds as given, so they must be set first: 7dp
		     // wide, spanning -5dp to 2dp (7dp tall), which lifts the spot above the text's centre
		     // line.
		     rightDrawable.setBounds(0, -ChargeUtils.dipToPx(activity, 5), ChargeUtils.dipToPx(activity, 7), ChargeUtils.dipToPx(activity, 2));
			 qbTabText.setCompoundDrawables(null, null, rightDrawable, null);
		 }
		 gameTabText = (TextView)v.findViewById(R.id.lib_game_charge_game_rb);
		gameTabText.setOnClickListener(this);
		//有GAME红点标记则红点显示
		 if (chargePrefs != null && chargePrefs.getBoolean("red_spot_game", false)) {
		      Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.lib_phone_charge_red_spot); 
		       rightDrawable.setBounds(0, -ChargeUtils.dipToPx(activity, 5), ChargeUtils.dipToPx(activity, 7), ChargeUtils.dipToPx(activity, 2));  
		      gameTabText.setCompoundDrawables(null, null, rightDrawable, null);  
		  }  
		 // Only 3 opens the game tab; 2, 0 or any other value falls through to the QB tab.
		 if(PhoneChargeActivity.jumpTabType==3){
			 	switchTab(PhoneChargeActivity.jumpTabType);
			 	qbTab.setSelected(false);
				gameTabText.setSelected(true);
				gameTabText.setCompoundDrawables(null, null, null, null);
				// Opening the game tab clears its own spot; the tab-level flag is cleared only if
				// the QQ spot is also gone, so it stays set while either child flag is set.
				if (chargePrefs != null) {
					chargePrefs.putBoolean("red_spot_game", false);
					if (!chargePrefs.getBoolean("red_spot_qq", false)) {
						chargePrefs.putBoolean("red_spot_tab_2", false);
					}
				}
		 }else{
				qbTab.setSelected(true);
				gameTabText.setSelected(false);
				switchTab(2);
				qbTabText.setCompoundDrawables(null, null, null, null);
				if (chargePrefs != null) {
					chargePrefs.putBoolean("red_spot_qq", false);
					if (!chargePrefs.getBoolean("red_spot_game", false)) {
						chargePrefs.putBoolean("red_spot_tab_2", false);
					}
				}
		 }
		return v;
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
			this.activity = (PhoneChargeActivity)activity;
		} catch (ClassCastException e) {
			Log.d("QBGameChargeFragment", "QBChargeFragment --> ClassCastException");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Indexes other than 2 or 3 change no fragment, and sendTabPv then reports nothing for them.
	 */
	private void switchTab(int index) {
		if (index == 2) {
			showQbFragment();
		} else if (index == 3) {
			showGameFragment();
		}
		sendTabPv(index);
	}
	//////////////////////////JDMTA/////////////////////
	 public void sendTabPv(int index){
		  // The QB page view needs the QB fragment to exist; the game fragment is checked below.
		  if (activity == null || (index == 2 && qbChargeFragment == null)) {
			  return;
		  }
		  if(index==2){
			  JDMtaUtils.sendPagePv(activity, qbChargeFragment,"","QQCharge_Main", "");	
		  }else if(index==3){
			  if(gameChargeFragment==null){
				  return;
			  }
			  JDMtaUtils.sendPagePv(activity, gameChargeFragment,"", "GameCharge_Main", "");  
		  }
	  }

	/**
	 * Records tab 2 before the transaction so that forwarding methods that read jumpTabType see
	 * the new tab right away.
	 */
	private void showQbFragment() {
		Log.d("QBGameChargeFragment", "QBGameChargeFragment --> QbShow");
		PhoneChargeActivity.jumpTabType = 2;
		chargeTabIndex = 2;
		PreferenceStore.getInstanceWithName(activity, PreferenceStore.mainPrefsName)
				.putInt("qq_game_currentTabIndex1",2);
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String tag = QBChargeFragment.class.getName();
		// Looking up by tag reuses a child the child manager already holds, for example after
		// recreation, instead of adding a second one.
		qbChargeFragment = (QBChargeFragment) fm.findFragmentByTag(tag);
		// The field was just reassigned, so this queues a hide of the QB child too; the show that
		// follows in the same transaction is applied after it, leaving QB visible.
		hideTabFragments(fm, ft);		
		if (qbChargeFragment != null) {
			ft.show(qbChargeFragment);
			// The child is notified directly, in addition to whatever the show operation triggers.
			qbChargeFragment.onHiddenChanged(false);
		} else {
			qbChargeFragment = new QBChargeFragment();
			ft.add(R.id.fragment_container, qbChargeFragment, tag);
		}
		// Commits even after state has been saved rather than throwing IllegalStateException; the
		// change can then be lost if the activity is restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Queues a hide for each child created so far; children not yet created are skipped.
	 */
	private void hideTabFragments(FragmentManager fm, FragmentTransaction ft) {
		if (qbChargeFragment != null) {
			ft.hide(qbChargeFragment);
		}
		if (gameChargeFragment != null) {
			ft.hide(gameChargeFragment);
		}
	}

	/**
	 * Mirrors showQbFragment for tab 3 and the game child.
	 */
	private void showGameFragment() {
		Log.d("QBGameChargeFragment", "QBGameChargeFragment --> GameShow");
		PhoneChargeActivity.jumpTabType = 3;
		chargeTabIndex = 3;
		PreferenceStore.getInstanceWithName(activity, PreferenceStore.mainPrefsName)
		.putInt("qq_game_currentTabIndex1",3);
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String tag = GameChargeFragment.class.getName();
		gameChargeFragment = (GameChargeFragment) fm.findFragmentByTag(tag);
		hideTabFragments(fm, ft);
		if (gameChargeFragment != null) {
			ft.show(gameChargeFragment);
			gameChargeFragment.onHiddenChanged(false);
		} else {
			gameChargeFragment = new GameChargeFragment();
			ft.add(R.id.fragment_container, gameChargeFragment, tag);
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * Each tab click records a click event, clears that tab's spot under the same both-flags rule
	 * as onCreateView, moves the selection, switches, and then tells the other child it is hidden.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lib_game_charge_qb_rb:
			JDMtaUtils.onClickWithPageId(activity,"Recharge_ChargeQQ",getClass().getName(), "Charge_HomeMain");
			qbTabText.setCompoundDrawables(null, null, null, null);  
			if (chargePrefs != null) {
				chargePrefs.putBoolean("red_spot_qq", false);
				if (!chargePrefs.getBoolean("red_spot_game", false)) {
					chargePrefs.putBoolean("red_spot_tab_2", false);
				}
			}
			qbTab.setSelected(true);
			gameTabText.setSelected(false);
			switchTab(2);
			if(gameChargeFragment!=null){
				gameChargeFragment.onHiddenChanged(true);
			}
			break;
		case R.id.lib_game_charge_game_rb:
			JDMtaUtils.onClickWithPageId(activity,"Recharge_ChargeGame",getClass().getName(), "Charge_HomeMain");
			gameTabText.setCompoundDrawables(null, null, null, null);  
			if (chargePrefs != null) {
				chargePrefs.putBoolean("red_spot_game", false);
				if (!chargePrefs.getBoolean("red_spot_qq", false)) {
					chargePrefs.putBoolean("red_spot_tab_2", false);
				}
			}
			qbTab.setSelected(false);
			gameTabText.setSelected(true);
			switchTab(3);
			if(qbChargeFragment!=null){
				qbChargeFragment.onHiddenChanged(true);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the game tab is active but its child was never created, the result goes to the QB
		// child instead.
		if(PhoneChargeActivity.jumpTabType==3&&gameChargeFragment!=null){
			gameChargeFragment.onActivityResult(requestCode, resultCode, data);
		}else{
			if(qbChargeFragment!=null){
				qbChargeFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	//调用qbChargeFragment.onHide()or gameChargeFragment.onHide()
	public void onHide(){
		if(PhoneChargeActivity.jumpTabType==3&&gameChargeFragment!=null){
			gameChargeFragment.onHide();
		}else{
			if(qbChargeFragment!=null){
				qbChargeFragment.onHide();
			}
		}
	}
	
	public void onShow(){
		if(PhoneChargeActivity.jumpTabType==3&&gameChargeFragment!=null){
			gameChargeFragment.onShow();
		}else{
			if(qbChargeFragment!=null){
				qbChargeFragment.onShow();
			}
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Because jumpTabType is static and shared, chargeTabIndex also keeps the game child
		// selected when this instance last showed it, even if the static has since changed.
		if((PhoneChargeActivity.jumpTabType==3
				||chargeTabIndex==3)&&gameChargeFragment!=null){
			gameChargeFragment.onHiddenChanged(hidden);
		}else{
			if(qbChargeFragment!=null){
				qbChargeFragment.onHiddenChanged(hidden);
			}
		}
	
	}
	
	//调用qbChargeFragment.onChargeClick()or gameChargeFragment.onChargeClick()
	public void refreshTab(){
		if(PhoneChargeActivity.jumpTabType==3&&gameChargeFragment!=null){
			gameChargeFragment.onChargeClick();
		}else{
			if(qbChargeFragment!=null){
				qbChargeFragment.onChargeClick();
			}
		}
	}
	

}
