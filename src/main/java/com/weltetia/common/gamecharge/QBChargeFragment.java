/*
 * Runs the QB charge input page inside GameChargeMainActivity: an account field with prefix
 * suggestions from the saved qq_account history, a phone field, a submit button, and type and
 * denomination pickers. onAttach stores the host activity, whose async HTTP pool carries the
 * getQRecgType and getQRecgInfo requests, so requests need the fragment to be attached.
 * onCreateView restores the last charge from a named PreferenceStore, and saveLogState writes the
 * same keys back. filteredAccounts and accountAdapter are shared between filterAccounts,
 * refreshAccountList and the listener objects built with this fragment.
 */
package com.weltetia.common.gamecharge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class QBChargeFragment extends Fragment {
	EditText accountEdit = null;
	ImageView accountClearIcon = null;
	EditText phoneEdit = null;
	ImageView phoneClearIcon = null;

	GameChargeMainActivity mainActivity = null;

	/**
	 * Accounts shown in the suggestion list; filterAccounts refills it and refreshAccountList
	 * replaces it with the full history.
	 */
	ArrayList filteredAccounts = null;
	Button submitButton = null;

	ScrollView scrollView = null;

	private RelativeLayout layoutA = null;
	private RelativeLayout layoutB = null;
	TextView logNameView = null;
	TextView logTypeView = null;
	TextView logTypeTextView = null;
	TextView logMoneyView = null;
	TextView logMoney1View = null;
	GameChargeFigureView figureView = null;

	/** 查询得到的数组 */
	private ArrayList currentList = new ArrayList();
	/**
	 * Options for the type and denomination pickers; showSelectDialog chooses one of them by
	 * selectKind.
	 */
	ArrayList typeList = new ArrayList();
	ArrayList denominationList = new ArrayList();
	/** 保存当前请求的类型 */
	String selectKind = "";
	/** QB类型的选中index */
	int typeIndex = 0;
	/** QB面额的选中index */
	int denominationIndex = 0;

	// 最后查询的账号
	String lastInput = "";
	// 智能匹配收索
	EditText searchEdit;
	/**
	 * Created on first use by filterAccounts or refreshAccountList, and only updated after that.
	 */
	SuggestionAdapter accountAdapter;
	JDListView accountList;
	boolean hasBrand = false;
	String brandKey = "";
	/** 品牌ID */
	long brandId = -1L;

	/**
	 * Given to each DataLoadTask that showSelectDialog starts.
	 */
	private ChargeCallback selectCallback = new FragmentSelectCallback(this);

	SuggestionListener accountSelectListener = new FragmentAccountSelectListener(
			this);

	/**
	 * Requests charge info for the brand id, always passing 0 as isUpdate.
	 */
	static void requestQRecgInfoForBrand(QBChargeFragment fragment, long id, int isUpdate) {
		fragment.requestQRecgInfo(id, 0);
	}

	/**
	 * Reloads the full qq_account history only when mainActivity is set. It shows the list only if
	 * the history is non-empty, creates the adapter on the first call and refreshes it with
	 * lastInput after that.
	 */
	static void refreshAccountList(QBChargeFragment fragment) {
		if (fragment.mainActivity != null) {
			fragment.filteredAccounts = SearchHistoryHelper.getHistory("qq_account");
		}
		if (fragment.filteredAccounts != null && fragment.filteredAccounts.size() > 0) {
			fragment.accountList.setVisibility(View.VISIBLE);
		} else {
			fragment.accountList.setVisibility(View.GONE);
		}
		if (fragment.accountAdapter == null) {
			fragment.accountAdapter = new SuggestionAdapter(fragment.mainActivity,
					fragment.filteredAccounts, fragment.accountSelectListener,
					fragment.lastInput);
			fragment.accountList.setAdapter(fragment.accountAdapter);
		} else {
			fragment.accountAdapter.update(fragment.filteredAccounts, fragment.lastInput);
			fragment.accountAdapter.notifyDataSetChanged();
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Binds the views and listeners, restores the last charge, queues the first requests and
		// sets the submit button state.
		View qbView = inflater.inflate(R.layout.gamecharge_mainframe_qb,
				container, false);

		figureView = (GameChargeFigureView) qbView
				.findViewById(R.id.gameCharge_figure_inqb);
		figureView.setPage(0);// 设置当前页面

		submitButton = (Button) qbView.findViewById(R.id.gameCharge_confirm);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		// 智能查询替换帐号栏
		accountList = (JDListView) qbView.findViewById(R.id.account_list);
		// Raises the suggestion list in z-order so it is drawn above the fields it overlaps.
		accountList.bringToFront();
		accountList.setOnItemClickListener(new ItemClickListener(this));
		searchEdit = (EditText) qbView.findViewById(R.id.search_btn);
		// 帐号
		accountEdit = (EditText) qbView.findViewById(R.id.account_edit);
		View.OnFocusChangeListener onFocusChangeListener = new AccountFocusListener(
				this);
		accountEdit.setOnFocusChangeListener(onFocusChangeListener);

		accountEdit.setOnTouchListener(new AccountTouchListener(this));

		accountEdit.addTextChangedListener(new AccountTextWatcher(this));

		accountClearIcon = (ImageView) qbView.findViewById(R.id.account_clear);
		accountClearIcon.setOnClickListener(new AccountClearListener(this));
		// 手机
		phoneEdit = (EditText) qbView.findViewById(R.id.phone_edit);
		View.OnFocusChangeListener onFocusChangeListener2 = new PhoneFocusListener(
				this);
		phoneEdit.setOnFocusChangeListener(onFocusChangeListener2);

		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

		phoneEdit.setOnTouchListener(new PhoneTouchListener(this));

		phoneClearIcon = (ImageView) qbView.findViewById(R.id.phone_clear);
		phoneClearIcon.setOnClickListener(new PhoneClearListener(this));

		scrollView = (ScrollView) qbView.findViewById(R.id.scrollView);

		scrollView.setOnClickListener(new ScrollClickListener(this));

		layoutA = (RelativeLayout) qbView.findViewById(R.id.layoutA);

		layoutB = (RelativeLayout) qbView.findViewById(R.id.layoutB);
		// 上次成功充值
		logNameView = (TextView) qbView.findViewById(R.id.gameCharge_qb_logname);
		logTypeView = (TextView) qbView
				.findViewById(R.id.gameCharge_qb_logtype);
		logTypeTextView = (TextView) qbView
				.findViewById(R.id.gameCharge_qb_logtypetext);
		logMoneyView = (TextView) qbView.findViewById(R.id.gameCharge_logmoney);
		logMoney1View = (TextView) qbView
				.findViewById(R.id.fewChargeNumberTextView);

		layoutA.setOnClickListener(new LayoutAClickListener(this));
		layoutB.setOnClickListener(new LayoutBClickListener(this));
		((JDResizeLayout) qbView.findViewById(R.id.gameCharge_qb_resizeLayout))
				.setInputSoftListener(new SoftInputListener(this));
		// Uses the same store name as saveLogState, so the keys read here must match the keys
		// written there.
		PreferenceStore preferenceStore = PreferenceStore.getInstanceWithName(
				getActivity().getApplication(), "com.weltetia.common.gamecharge.QBChargeFragment");

		accountEdit.setText(preferenceStore.getString("QBLogName", ""));
		logTypeTextView.setText(preferenceStore.getString("QBLogType", ""));
		logMoneyView.setText(preferenceStore.getString("QBLogMoney", ""));
		logMoney1View.setText(preferenceStore.getString("QBLogMoney1", ""));
		phoneEdit.setText(preferenceStore.getString("QBLogPhone", ""));
		brandKey = preferenceStore.getString("", "");
		brandId = preferenceStore.getLong("brandId", -1L);

		/** 请求所有的充值类型 */
		if (!(NetUtils.isNetworkAvailable())) {
			ToastUtils.showToast(mainActivity, "网络在开小差，检查后再试吧");
		} else {
			// When a brand was saved earlier, types are requested with isUpdate 1 and that brand's
			// info is fetched for the saved brandId. Otherwise only the types are requested, with
			// isUpdate 0.
			if (!"".equals(preferenceStore.getString("", ""))) {
				requestQRecgType(1);
				requestQRecgInfo(this.brandId, 1);
			} else {
				requestQRecgType(0);
			}

		}
		// 清除智能匹配列表
		accountList.setVisibility(View.GONE);
		// Submit is enabled only when both the restored account and phone hold non-blank text.
		if ((accountEdit.getText().toString().trim().length() == 0)
				|| (phoneEdit.getText().toString().trim().length() == 0)) {
			this.submitButton.setEnabled(false);
		} else {
			this.submitButton.setEnabled(true);
		}
		return qbView;
	}

	/**
	 * 获取QB充值类型
	 */
	private void requestQRecgType(int isUpdate) {
		// Goes through mainActivity's pool, so mainActivity must have been set in onAttach;
		// QRecgTypeListener receives isUpdate.
		HttpSetting httpSettingHF = new HttpSetting();
		httpSettingHF.setFunctionId("getQRecgType");
		httpSettingHF.putJsonParam("appKey", "android");
		httpSettingHF.setEffect(1);
		httpSettingHF
				.setListener(new QRecgTypeListener(this, isUpdate));
		this.mainActivity.getHttpGroupaAsynPool().add(httpSettingHF);
	}

	/**
	 * 按品牌ID请求充值信息
	 * 
	 * @param id
	 *            品牌类型ID
	 */
	final void requestQRecgInfo(long id, int isUpdate) {
		// Sends the brand id as a string; QRecgInfoListener receives the same isUpdate value.
		HttpSetting httpSettingHF = new HttpSetting();
		httpSettingHF.setFunctionId("getQRecgInfo");
		httpSettingHF.setEffect(1);
		httpSettingHF.putJsonParam("brandId", String.valueOf(id));
		httpSettingHF.putJsonParam("appKey", "android");
		httpSettingHF
				.setListener(new QRecgInfoListener(this, isUpdate));
		this.mainActivity.getHttpGroupaAsynPool().add(httpSettingHF);
	}

	/**
	 * Shows history accounts that start with key, and an empty or null key changes nothing. For
	 * example, with history 12345, 12399 and 678, key 123 shows two matches, while key 12345
	 * matches only itself and the list is hidden.
	 */
	protected final void filterAccounts(String key) {
		/** 读取历史帐号列表 */
		ArrayList accounts = SearchHistoryHelper.getHistory("qq_account");
		if (!TextUtils.isEmpty(key)) {
			if (accounts.size() <= 0) {
				accountList.setVisibility(View.GONE);
			} else {
				if (filteredAccounts == null) {
					filteredAccounts = new ArrayList();
				}
				filteredAccounts.clear();
				for (Iterator iterator = accounts.iterator(); iterator.hasNext();) {
					String account = (String) iterator.next();
					if (account.startsWith(key)) {
						filteredAccounts.add(account);
					}
				}
				if (filteredAccounts.size() <= 0) {
					accountList.setVisibility(View.GONE);
				} else if ((filteredAccounts.size() == 1)
						&& (key.equals(filteredAccounts.get(0)))) {
					accountList.setVisibility(View.GONE);
				} else {
					accountList.setVisibility(View.VISIBLE);
					if (accountAdapter == null) {
						accountAdapter = new SuggestionAdapter(mainActivity,
								filteredAccounts, accountSelectListener, key);
						accountList.setAdapter(accountAdapter);
					} else {
						accountAdapter.update(filteredAccounts, key);
						accountAdapter.notifyDataSetChanged();
					}
				}
			}
		}

	}

	/**
	 * selectKind chooses the list and the preselected index. For any other kind, currentList keeps
	 * its earlier contents and selection stays 0, and no task starts when that list is null or
	 * empty.
	 */
	protected final void showSelectDialog(String value) {
		int selection = 0;

		if ("qq_type".equals(selectKind)) {
			selection = typeIndex;
			currentList = typeList;
		} else if ("qq_denomination".equals(selectKind)) {
			selection = denominationIndex;
			currentList = denominationList;
		}

		if ((currentList != null) && (currentList.size() > 0)) {
			new DataLoadTask(mainActivity, currentList, value, selection,
					selectKind, selectCallback);
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * If the host is not a GameChargeMainActivity, the cast fails, only a debug line is logged and
	 * mainActivity stays unset.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mainActivity = ((GameChargeMainActivity) activity);
		} catch (ClassCastException e) {
			Log.d("QBChargeFragment",
					"QBChargeFragment --> ClassCastException");
		}
	}

	public final void hideAccountList() {
		accountList.setVisibility(View.GONE);
	}

	/**
	 * Stores the current account, phone, type and money texts plus the brand key and id under the
	 * keys onCreateView reads back.
	 */
	protected final void saveLogState() {
		PreferenceStore preferenceStore = PreferenceStore.getInstanceWithName(getActivity()
				.getApplication(), "com.weltetia.common.gamecharge.QBChargeFragment");
		preferenceStore.putString("QBLogName", accountEdit.getText().toString());
		preferenceStore
				.putString("QBLogType", logTypeTextView.getText().toString());
		preferenceStore.putString("QBLogMoney", logMoneyView.getText().toString());
		preferenceStore.putString("QBLogMoney1", logMoney1View.getText().toString());
		preferenceStore.putString("QBLogPhone", phoneEdit.getText().toString());

		preferenceStore.putString("", this.brandKey);
		preferenceStore.putLong("brandId", this.brandId);

	}
}
