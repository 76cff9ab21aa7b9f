/*
 * Runs the mobile top-up screen, which switches between a phone-credit tab and a data-package tab.
 * It is the view that PhoneFlowChargePresenter updates, and the listener that its widgets and
 * adapters call back. Typed numbers arrive at onComplete through PhoneNumberTextWatcher, which
 * checks length and prefix, saves history and asks the presenter to query the number. The
 * presenter's charge type, 0 for phone and 1 for data, decides which tab, coupon screen and
 * click-event names apply. The static needRefresh flag, with pendingId, makes onResume reload the
 * current tab once.
 */
package com.weltetia.common.phonecharge.charge.view.fragment;

import com.weltetia.common.phonecharge.phone.ContactsHelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.model.input.PhoneNumberTextWatcher;
import com.weltetia.common.phonecharge.charge.engin.entity.Contact;
import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;
import com.weltetia.common.phonecharge.charge.engin.entity.PczPriceList;
import com.weltetia.common.phonecharge.charge.engin.entity.RscFlowProduct;
import com.weltetia.common.phonecharge.charge.presenter.ContactHistoryManager;
import com.weltetia.common.phonecharge.charge.presenter.PhoneFlowChargePresenter;
import com.weltetia.common.phonecharge.charge.presenter.adapter.FlowListAdapter;
import com.weltetia.common.phonecharge.charge.presenter.adapter.NineGridAdapter;
import com.weltetia.common.phonecharge.charge.presenter.adapter.ProductSelectListener;
import com.weltetia.common.phonecharge.charge.presenter.adapter.SimilarNumberRecyclerAdapter;
import com.weltetia.common.phonecharge.charge.presenter.adapter.FlowSelectListener;
import com.weltetia.common.phonecharge.charge.presenter.navigator.PhoneFlowChargeNavigator;
import com.weltetia.common.phonecharge.charge.presenter.view.PhoneFlowChargeView;
import com.weltetia.common.phonecharge.charge.view.widget.DividerGridItemDecoration;
import com.weltetia.common.phonecharge.charge.view.widget.DividerItemDecoration;
import com.weltetia.common.phonecharge.phone.ChargeMobileUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves every listener interface here: the EditText, both tabs, the bean checkbox and
 * the three adapters all hand their events to it, and the presenter drives the UI back through the
 * PhoneFlowChargeView methods.
 */
public class PhoneFlowChargeFragment extends MvpBaseFragment implements View.OnClickListener,
		View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener,
		PhoneNumberTextWatcher.OnCompleteListener, SimilarNumberRecyclerAdapter.ContactActionListener,
		ProductSelectListener, FlowSelectListener, PhoneFlowChargeView {

	/**
	 * Starts true so the first empty completion in onComplete shows no toast; onComplete clears
	 * it, and later empty completions do show one.
	 */
	private boolean showInputHint = true;

	/**
	 * Written by setCouponState only while the charge type is 0; the bean pair below is written
	 * only while it is 1.
	 */
	public String couponMessage;
	public boolean couponEnabled = false;

	public String beanMessage;
	public boolean beanEnabled = false;

	/**
	 * Overlay shown while the suggestion dropdown is open or after a grid tap; tapping it closes
	 * the dropdown.
	 */
	View viewMask;
	private SimpleDraweeView deleteNumberIcon;
	private EditText phoneNumberInput;
	private TextView phoneNameText;
	private RecyclerView similarNumberList;
	private SimilarNumberRecyclerAdapter similarNumberAdapter;
	private View listDivider;
	private LinearLayout deleteAllButton;
	private LinearLayout phoneChargeTab;
	private TextView phoneChargeTabText;
	private TextView flowChargeTab;
	private RecyclerView nineGridRecycler;
	NineGridAdapter nineGridAdapter;
	private RecyclerView flowListRecycler;
	private FlowListAdapter flowListAdapter;
	private View couponBeanLayoutView;

	private RelativeLayout charge_bean_layout;
	private RelativeLayout charge_coupon_layout;
	private View pay_line1;
	private TextView phone_charge_coupon_text;
	private TextView phone_charge_bean_text;
	private TextView phone_charge_coupon_content;
	private TextView phone_charge_coupon_content1;
	private TextView phone_charge_coupon_content2;
	private TextView phone_charge_bean_content;
	CheckBox phone_charge_bean_cb;
	private SimpleDraweeView phone_charge_coupon_array;
	private LinearLayout phone_charge_virtual_layout;

	/**
	 * Inflated once and then reused, so the fragment keeps the same widgets and listeners each
	 * time it returns its view.
	 */
	private View rootView;

	/**
	 * Static, so every instance shares it. onResume reloads the active tab when it is true and
	 * then clears it; showRealNameDialog also clears it.
	 */
	public static boolean needRefresh = false;

	/**
	 * Coupon id that setCouponState saves in data mode; onResume passes it to refreshFlowCharge.
	 */
	private long pendingId;


	@Override
	protected BaseNavigator createNavigator() {
		return newNavigator();
	}

	@Override
	@Nullable
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	protected PhoneFlowChargeNavigator newNavigator() {
		return new PhoneFlowChargeNavigator();
	}

	@Nullable
	protected PhoneFlowChargePresenter newPresenter() {
		return new PhoneFlowChargePresenter(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The presenter receives this view before onCreateView runs initView, which calls into the
		// presenter several times.
		super.onCreate(savedInstanceState);

		((PhoneFlowChargePresenter) getPresenter()).attachUI(this);
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and wires the views. Without the null check, each call
		// would build a new tree and attach another text watcher to the new input.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_phone_flow_charge,null,false);
			initView(rootView);
			// The fragment is registered as the watcher's completion listener, so every finished
			// edit reaches onComplete.
			PhoneNumberTextWatcher.attach(phoneNumberInput, new int[]{3, 7}, this);
		}
		return rootView;
	}

	public void initView(View rootView ) {
		Log.d("Charge-PhoneFlowChargeFragment", "initView");
		rootView.findViewById(com.weltetia.common.R.id.root_view).setOnTouchListener(new RootTouchListener(this));
		viewMask = rootView.findViewById(R.id.view_mask);
		viewMask.setOnClickListener(this);
		deleteNumberIcon = (SimpleDraweeView) rootView.findViewById(R.id.iv_pick_delete_number);
		deleteNumberIcon.setOnClickListener(this);
		phoneNumberInput = (EditText) rootView.findViewById(R.id.et_phone_number);
		phoneNumberInput.setOnClickListener(this);
		phoneNumberInput.setOnFocusChangeListener(this);
		phoneNameText = (TextView) rootView.findViewById(R.id.tv_phone_number_msg);
		phoneChargeTab = (LinearLayout) rootView.findViewById(R.id.tab_phone_charge);
		phoneChargeTab.setOnClickListener(this);
		phoneChargeTabText = (TextView) rootView.findViewById(R.id.tab_phone_charge_txt);
		((PhoneFlowChargePresenter) getPresenter()).updateTabTip(phoneChargeTabText, "phone", "show");
		flowChargeTab = (TextView) rootView.findViewById(R.id.tab_flow_charge);
		flowChargeTab.setOnClickListener(this);
		((PhoneFlowChargePresenter) getPresenter()).updateTabTip(flowChargeTab, "flow", "show");
		((PhoneFlowChargePresenter) getPresenter()).updateTabTip(flowChargeTab, "flow", "show");
		similarNumberList = (RecyclerView) rootView.findViewById(R.id.recyclerview_phone_list);
		similarNumberList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		similarNumberList.setHasFixedSize(true);
		similarNumberList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		similarNumberAdapter = new SimilarNumberRecyclerAdapter(getContext());
		similarNumberAdapter.setListener(this);
		similarNumberList.setAdapter(similarNumberAdapter);
		listDivider = rootView.findViewById(R.id.phone_list_divider);
		deleteAllButton = (LinearLayout) rootView.findViewById(R.id.phone_list_delete_all);
		deleteAllButton.setOnClickListener(this);

		couponBeanLayoutView = rootView.findViewById(R.id.coupon_bean_layout);
		((PhoneFlowChargePresenter) getPresenter()).initChargeData();

		// initChargeData has already run before the charge type is read below. Both view groups
		// must exist before the tab choice, because the tab methods reset the coupon widgets and
		// hide the flow list.
		initNineGridViews(rootView);
		initCouponViews(rootView);

		// Type 0 opens the phone tab; any other value opens the data tab.
		if (((PhoneFlowChargePresenter) getPresenter()).getChargeType() == 0) {
			showPhoneChargeTab();
		} else {
			showFlowChargeTab();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Checked on every resume, so the coupon and bean section appears only for a logged-in
		// user.
		if (LoginUser.hasLogin()) {
			couponBeanLayoutView.setVisibility(View.VISIBLE);
		} else {
			couponBeanLayoutView.setVisibility(View.GONE);
		}


		// Only types 0 and 1 refresh. The flag is cleared only on the branch that refreshed, so
		// with any other type it stays set.
		int tag = ((PhoneFlowChargePresenter) getPresenter()).getChargeType();
		if (tag == 0) {
			if (needRefresh) {
				((PhoneFlowChargePresenter) getPresenter()).refreshPhoneCharge();

				needRefresh = false;
			}
		} else if (tag == 1) {
			// The data refresh passes the coupon id that setCouponState saved last.
			if (needRefresh) {
				((PhoneFlowChargePresenter) getPresenter()).refreshFlowCharge(pendingId);

				needRefresh = false;
			}
		}
	}


	private void initNineGridViews(View rootView) {

		// phone nine grid view
		nineGridRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_nine);
		nineGridRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
		nineGridRecycler.setHasFixedSize(true);
		ViewGroup.LayoutParams params = nineGridRecycler.getLayoutParams();
		// Three 60 dp rows plus pixel gaps. This equals what updateFlowNineGrid computes for three
		// rows: dip2px(180) + 3 + 1.
		params.height = DPIUtil.dip2px(180.0F) + 4;
		nineGridRecycler.setLayoutParams(params);
		nineGridRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
		nineGridRecycler.addItemDecoration(new DividerGridItemDecoration(getContext()));
		nineGridAdapter = new NineGridAdapter(getContext());
		nineGridAdapter.setListener(this);
		nineGridRecycler.setAdapter(nineGridAdapter);

		// flow list view
		flowListRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_flow_list);
		// The flow product list stays hidden until showFlowList gets a face value that has
		// products.
		flowListRecycler.setHasFixedSize(true);
		flowListRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		flowListAdapter = new FlowListAdapter(getContext());
		flowListAdapter.setListener(this);
		flowListRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
		flowListRecycler.setAdapter(flowListAdapter);
	}

	private void initCouponViews(View rootView) {
		// coupon and bean views
		phone_charge_coupon_array = (SimpleDraweeView) rootView.findViewById(R.id.phone_charge_coupon_array);
		phone_charge_virtual_layout = (LinearLayout) rootView.findViewById(R.id.phone_charge_virtual_layout);

		charge_coupon_layout = (RelativeLayout) rootView.findViewById(R.id.charge_coupon_layout);
		charge_coupon_layout.setOnClickListener(this);

		charge_bean_layout = (RelativeLayout) rootView.findViewById(R.id.charge_bean_layout);
		pay_line1 = rootView.findViewById(R.id.pay_line1);

		phone_charge_coupon_text = (TextView) rootView.findViewById(R.id.phone_charge_coupon_text);
		phone_charge_bean_text = (TextView) rootView.findViewById(R.id.phone_charge_bean_text);
		phone_charge_coupon_content = (TextView) rootView.findViewById(R.id.phone_charge_coupon_content);
		phone_charge_coupon_content1 = (TextView) rootView.findViewById(R.id.phone_charge_coupon_content1);
		phone_charge_coupon_content2 = (TextView) rootView.findViewById(R.id.phone_charge_coupon_content2);
		phone_charge_bean_content = (TextView) rootView.findViewById(R.id.phone_charge_bean_content);

		phone_charge_bean_cb = (CheckBox) rootView.findViewById(R.id.phone_charge_bean_cb);
		// The listener is set before setChecked(false) below, which fires onCheckedChanged only if
		// it changes the box's state.
		phone_charge_bean_cb.setOnCheckedChangeListener(this);

		// The starting state matches resetCouponsAndBeanUI2: dark labels, empty texts, hidden
		// arrow, and the bean checkbox and row disabled. Unlike the reset, the coupon row is left
		// as the layout sets it.
		phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
		phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
		phone_charge_coupon_content.setText("");
		phone_charge_coupon_content1.setText("");
		phone_charge_coupon_content1.setVisibility(View.GONE);
		phone_charge_coupon_content2.setText("");
		phone_charge_bean_content.setText("");
		phone_charge_bean_cb.setChecked(false);
		phone_charge_bean_cb.setEnabled(false);
		charge_bean_layout.setEnabled(false);

		phone_charge_coupon_array.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves every key to the host.
		return false;
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_pick_delete_number:
				// updateIconByInputState writes this tag. It is 0 while the icon shows the cancel
				// drawable, so a tap clears the number, and 1 otherwise, so a tap picks a contact.
				Integer tag = (Integer) deleteNumberIcon.getTag();
				if (tag == 0) {
					((PhoneFlowChargePresenter) getPresenter()).clearPhoneNumber();
				} else if (tag == 1) {
					((PhoneFlowChargePresenter) getPresenter()).pickContact(getActivity());
				}
				break;
			case R.id.et_phone_number:
				// Tapping an empty input shows the saved numbers and puts the icon in the
				// contact-pick state.
				if (phoneNumberInput.getText().length() == 0) {
					updateIconByInputState(false, false);
					((PhoneFlowChargePresenter) getPresenter()).showHistoryNumbers();
				}
				JDMtaUtils.onClickWithPageId(getActivity(), "Recharge_Phonenum", "PhoneFlowChargeFragment", "Charge_HomeMain");
				break;
			// The number is queried with spaces stripped and normalized, using 1 for the phone tab
			// and 2 for the data tab. The query runs before the tab switch changes the charge
			// type.
			case R.id.tab_phone_charge:
				((PhoneFlowChargePresenter) getPresenter()).queryPhoneInfo(ContactsHelper.normalizePhone(phoneNumberInput.getText().toString().replaceAll(" ", "")), 1);
				showPhoneChargeTab();
				break;
			case R.id.tab_flow_charge:
				((PhoneFlowChargePresenter) getPresenter()).queryPhoneInfo(ContactsHelper.normalizePhone(phoneNumberInput.getText().toString().replaceAll(" ", "")), 2);
				showFlowChargeTab();
				break;
			case R.id.view_mask:
				// A null list hides the dropdown, its divider and the delete-all button.
				updateSimilarNumber(null, 0);
				delayShowMask(500);
				break;
			case R.id.phone_list_delete_all:
				// Clears the stored history, then redraws from the store; an empty list hides the
				// dropdown.
				ContactHistoryManager.getInstance().removeAll();
				updateSimilarNumber(ContactHistoryManager.getInstance().getHistoryList(), 0);
				((PhoneFlowChargePresenter) getPresenter()).deleteHistoryNumber("");
				break;
			// Opens the coupon screen for the current type, then builds a state label for the
			// click event. The order of checks is: a selected coupon gives 已选中, else any usable
			// coupon gives 未使用, else any unusable one gives 有不可用, else 无. A type other than 0 or 1
			// does nothing.
			case R.id.charge_coupon_layout:
				/**
				 * 优惠券
				 */
				if (((PhoneFlowChargePresenter) getPresenter()).getChargeType() == 0) {
					((PhoneFlowChargeNavigator) getNavigator()).openPhoneCoupons(getActivity(),
							((PhoneFlowChargePresenter) getPresenter()).getPhoneUsableCoupons(),
							((PhoneFlowChargePresenter) getPresenter()).getPhoneUnusableCoupons(),
							((PhoneFlowChargePresenter) getPresenter()).getPhoneSelectedCoupon(),
							((PhoneFlowChargePresenter) getPresenter()).getPhoneCouponExtra());

					String couponState = "";
					if (((PhoneFlowChargePresenter) getPresenter()).getPhoneSelectedCoupon() != null && ((PhoneFlowChargePresenter) getPresenter()).isPhoneCouponSelected()) {
						couponState = "已选中";
					} else if (((PhoneFlowChargePresenter) getPresenter()).getPhoneUsableCoupons() != null && ((PhoneFlowChargePresenter) getPresenter()).getPhoneUsableCoupons().size() > 0) {
						couponState = "未使用";
					} else if (((PhoneFlowChargePresenter) getPresenter()).getPhoneUnusableCoupons() != null && ((PhoneFlowChargePresenter) getPresenter()).getPhoneUnusableCoupons().size() > 0) {
						couponState = "有不可用";
					}else{
						couponState = "无";
					}

					JDMtaUtils.onClickWithPageId(getContext(), "Recharge_Coupon", "PhoneFlowChargeFragment", couponState, "Charge_HomeMain");

				} else if (((PhoneFlowChargePresenter) getPresenter()).getChargeType() == 1) {
					/**
					 * 流量优惠券
					 */
					((PhoneFlowChargeNavigator) getNavigator()).openFlowCoupons(getActivity(),
							((PhoneFlowChargePresenter) getPresenter()).getFlowUsableCoupons(),
							((PhoneFlowChargePresenter) getPresenter()).getFlowUnusableCoupons(),
							((PhoneFlowChargePresenter) getPresenter()).getFlowSelectedCoupon(),
							((PhoneFlowChargePresenter) getPresenter()).getFlowCouponExtra());

					// Same order of checks as the phone branch, applied to the data coupon lists.
					String couponState = "";
					if (((PhoneFlowChargePresenter) getPresenter()).getFlowSelectedCoupon() != null && ((PhoneFlowChargePresenter) getPresenter()).isFlowCouponSelected()) {
						couponState = "已选中";
					} else if (((PhoneFlowChargePresenter) getPresenter()).getFlowUsableCoupons() != null && ((PhoneFlowChargePresenter) getPresenter()).getFlowUsableCoupons().size() > 0) {
						couponState = "未使用";
					} else if(((PhoneFlowChargePresenter) getPresenter()).getFlowUnusableCoupons() != null && ((PhoneFlowChargePresenter) getPresenter()).getFlowUnusableCoupons().size() > 0){
						couponState = "有不可用";
					} else {
						couponState = "无";
					}

					JDMtaUtils.onClickWithPageId(getContext(), "DataCharge_Coupon", "PhoneFlowChargeFragment", couponState, "Charge_HomeMain");
				}
				break;
		}
	}

	public void setViewMaskVisible2(boolean visible) {
		Log.d("Charge-PhoneFlowChargeFragment", "setViewMaskVisible()...visible = " + visible);
		// Uses GONE rather than INVISIBLE, so a hidden mask takes no layout space.
		viewMask.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void delayShowMask(int speed) {
		// speed goes to post as its second argument, together with a MaskDelayRunnable for this
		// fragment; the mask tap and showMaskAndDelay both pass 500.
		post(new MaskDelayRunnable(this), speed);
	}

	/**
	 * Records the click and page view, then sets charge type 0. It shows the bean row only if the
	 * presenter reports phone beans visible, clears the coupon and bean widgets, and loads prices,
	 * telling the presenter whether the input is empty. initView also calls it, so the click event
	 * is sent on first display too.
	 */
	private void showPhoneChargeTab() {
		Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneChargeUI()...");

		JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_PhoneChargeButton", thisActivity.getClass().getName(), "Charge_HomeMain");

		JDMtaUtils.sendPagePv(thisActivity, this, "", "PhoneCharge_Main", "");

		((PhoneFlowChargePresenter) getPresenter()).setChargeType(0);

		// isEmpty is true only for a zero-length input.
		boolean isEmpty = phoneNumberInput.getText().length() > 0 ? false : true;
		if (((PhoneFlowChargePresenter) getPresenter()).isPhoneBeanVisible()) {
			charge_bean_layout.setVisibility(View.VISIBLE);
		} else {
			charge_bean_layout.setVisibility(View.GONE);
		}
		resetCouponsAndBeanUI2();

		((PhoneFlowChargePresenter) getPresenter()).loadPhonePrices(isEmpty);

		// The flow list belongs to the data tab, so it is hidden here.
		flowListRecycler.setVisibility(View.GONE);

		phoneChargeTab.setSelected(true);
		flowChargeTab.setSelected(false);
		((PhoneFlowChargePresenter) getPresenter()).onPhoneTabSelected();
		((PhoneFlowChargePresenter) getPresenter()).updateTabTip(phoneChargeTabText, "phone", "hide");
	}

	/**
	 * Same steps as showPhoneChargeTab for the data tab, in a different order: the bean row and
	 * widget reset come before setChargeType(1). loadFlowProducts takes no emptiness flag.
	 */
	private void showFlowChargeTab() {
		Log.d("Charge-PhoneFlowChargeFragment", "updateFlowChargeUI()...");
		JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_DataChargeButton", thisActivity.getClass().getName(), "Charge_HomeMain");
		JDMtaUtils.sendPagePv(thisActivity, this, "", "DataCharge_Main", "");

		if (((PhoneFlowChargePresenter) getPresenter()).isFlowBeanVisible()) {
			charge_bean_layout.setVisibility(View.VISIBLE);
		} else {
			charge_bean_layout.setVisibility(View.GONE);
		}
		resetCouponsAndBeanUI2();
		((PhoneFlowChargePresenter) getPresenter()).setChargeType(1);

		((PhoneFlowChargePresenter) getPresenter()).loadFlowProducts();
		// Hidden again until a face value is chosen and showFlowList shows its products.
		flowListRecycler.setVisibility(View.GONE);

		phoneChargeTab.setSelected(false);
		flowChargeTab.setSelected(true);
		((PhoneFlowChargePresenter) getPresenter()).onFlowTabSelected();
		((PhoneFlowChargePresenter) getPresenter()).updateTabTip(flowChargeTab, "flow", "hide");
	}

	@Override
	public void updatePhoneNumber(String number) {
		Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneNumber()...phoneNumber = " + number);
		phoneNumberInput.setText(number);
	}

	@Override
	public void updatePhoneName(String number) {
		Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneName()..." + number);
		phoneNameText.setText(number);
	}

	/**
	 * A null or empty list hides the dropdown. Otherwise the mask is shown and the list is sized
	 * to its rows: three contacts give 3 * dip2px(50) + 3 pixels, one extra pixel per row.
	 */
	@Override
	public void updateSimilarNumber(List<Contact.ContactBean> contacts, int position) {
		Log.d("Charge-PhoneFlowChargeFragment", "updateSimilarNumber()...");

		if (contacts == null || contacts.size() == 0) {
			similarNumberList.setVisibility(View.GONE);
			listDivider.setVisibility(View.GONE);
			deleteAllButton.setVisibility(View.GONE);
		} else {
			setViewMaskVisible2(true);

			similarNumberList.setVisibility(View.VISIBLE);
			listDivider.setVisibility(View.VISIBLE);
			// A blank input means the list holds saved numbers rather than matches, so only then
			// is delete-all offered; the adapter gets the same blank flag.
			if (TextUtils.isEmpty(phoneNumberInput.getText().toString().replaceAll(" ", ""))) {
				deleteAllButton.setVisibility(View.VISIBLE);
			} else {
				deleteAllButton.setVisibility(View.GONE);
			}
			ViewGroup.LayoutParams layoutParams = similarNumberList.getLayoutParams();
			layoutParams.height = (int) (contacts.size() * DPIUtil.dip2px(50) + contacts.size());
			similarNumberList.setLayoutParams(layoutParams);
			similarNumberAdapter.setContacts(contacts, position, TextUtils.isEmpty(phoneNumberInput.getText().toString().replaceAll(" ", "")));
		}
	}

	@Override
	public void updatePhoneNineGrid(PczPriceList priceList) {
		Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneNineGrid()...");
		ViewGroup.LayoutParams params = nineGridRecycler.getLayoutParams();
		params.height = DPIUtil.dip2px(180.0F) + 4;
		nineGridRecycler.setLayoutParams(params);
		// -1 clears any highlighted price. The position is set before the list, so the adapter
		// already has it when the new prices arrive.
		nineGridAdapter.setSelectedPhonePosition(-1);
		nineGridAdapter.setPriceList(priceList);
	}

	@Override
	public void updatePhoneNineGridSelected(PczPriceList priceList, int position) {
		Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneNineGrid()...x");
		ViewGroup.LayoutParams params = nineGridRecycler.getLayoutParams();
		params.height = DPIUtil.dip2px(180.0F) + 4;
		nineGridRecycler.setLayoutParams(params);
		// Same as updatePhoneNineGrid, but keeps the given position highlighted.
		nineGridAdapter.setSelectedPhonePosition(position);
		nineGridAdapter.setPriceList(priceList);
	}

	@Override
	public void updateFlowNineGrid(RscFlowProduct phoneProduct, int x, int selectedPos) {
		Log.d("Charge-PhoneFlowChargeFragment", "updateFlowNineGrid()...selectedPos = " + selectedPos);
		ViewGroup.LayoutParams params = nineGridRecycler.getLayoutParams();
		// Height follows the row count x: 60 dp per row, plus one pixel per row and one more. So x
		// = 2 gives dip2px(120) + 3.
		params.height = DPIUtil.dip2px(x * 60) + x + 1;
		nineGridRecycler.setLayoutParams(params);
		nineGridAdapter.setSelectedFlowPosition(selectedPos);
		nineGridAdapter.setFlowProduct(phoneProduct);
	}

	@Override
	public void updateCouponsInfo(String canUseCount, String tip3, String tip, boolean needToPay) {
		Log.d("Charge-PhoneFlowChargeFragment", "updateCouponsInfo()...canUseCount="
				+ canUseCount + ", msg=" + tip3 + ", discount=" + tip + ", useBean=" + needToPay);
		// Coupon data has arrived, so the arrow is shown and both labels switch from the dark
		// color set by the reset to the normal text color.
		phone_charge_coupon_array.setVisibility(View.VISIBLE);
		phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_text_color));
		phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_text_color));

		// When needToPay is true, only tip3 is shown and the coupon row is disabled. Otherwise
		// both rows are enabled, canUseCount is shown when not empty, and tip is rendered as HTML.
		if (needToPay) {
			charge_coupon_layout.setEnabled(false);
			phone_charge_coupon_content.setText(tip3);
			phone_charge_coupon_content.setVisibility(View.VISIBLE);
			phone_charge_coupon_content1.setVisibility(View.GONE);
			phone_charge_coupon_content2.setVisibility(View.GONE);
		} else {

			charge_coupon_layout.setEnabled(true);
			charge_bean_layout.setEnabled(true);
			phone_charge_coupon_content.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(canUseCount)) {
				phone_charge_coupon_content1.setText(canUseCount);
				phone_charge_coupon_content1.setVisibility(View.VISIBLE);
			} else {
				phone_charge_coupon_content1.setVisibility(View.GONE);
			}
			phone_charge_coupon_content2.setText(Html.fromHtml(tip));
			phone_charge_coupon_content2.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void updateJdBeanInfo(String msg, boolean noBelowFlag) {
		Log.d("Charge-PhoneFlowChargeFragment", "updateJdBeanInfo()...msg=" + msg + ", enabled=" + noBelowFlag);
		// msg is rendered as HTML. The checkbox is enabled only when noBelowFlag is true, and its
		// checked state is left unchanged.
		phone_charge_bean_content.setText(Html.fromHtml(msg));
		phone_charge_bean_cb.setEnabled(noBelowFlag);
	}

	/**
	 * Hides the suggestions first. For a non-null contact, it passes the number and name to the
	 * presenter and saves the number to history; a null contact only hides the list.
	 */
	@Override
	public void onContactClick(Contact.ContactBean contact) {
		JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_HistoryNum", thisActivity.getClass().getName(), "Charge_HomeMain");

		similarNumberList.setVisibility(View.GONE);
		listDivider.setVisibility(View.GONE);
		deleteAllButton.setVisibility(View.GONE);
		if (contact != null) {
			((PhoneFlowChargePresenter) getPresenter()).setContact(contact.number, contact.name);
			((PhoneFlowChargePresenter) getPresenter()).saveHistoryNumber(contact.number);
		}
	}

	@Override
	public void onDeleteClick(int position) {
		ArrayList<Contact.ContactBean> list = ContactHistoryManager.getInstance().getHistoryList();
		// The history store is indexed in reverse of the displayed list. Displayed position 0
		// removes the last record, and the last position removes record 0.
		ContactHistoryManager.getInstance().removeRecord(list.size() - 1 - position);
		((PhoneFlowChargePresenter) getPresenter()).deleteHistoryNumber(ContactsHelper.normalizePhone(list.get(position).number));
		// The presenter got list.get(position) before this removal, so the same entry is both
		// deleted and dropped. The dropdown then redraws from this list without reading the store
		// again.
		list.remove(position);
		updateSimilarNumber(list, 0);
	}

	@Override
	public void updateIconByInputState(boolean isFocus, boolean needClear) {
		Log.d("Charge-PhoneFlowChargeFragment", "updateIconByInputState()...hasFocus = " + isFocus + ", length = " + phoneNumberInput.length() + ", flag = " + needClear);
		// Example: focused with 5 characters gives the cancel icon and tag 0. An empty or
		// 11-character input, or no focus, gives the contact icon and tag 1, unless needClear
		// forces the cancel state.
		if ((isFocus && phoneNumberInput.length() != 11 && phoneNumberInput.length() != 0)
				|| (needClear)) {
			deleteNumberIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.lib_charge_cancel_normal));
			deleteNumberIcon.setTag(0);
		} else {
			deleteNumberIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.lib_phone_charge_number_btn_flow));
			deleteNumberIcon.setTag(1);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Log.d("Charge-PhoneFlowChargeFragment", "onFocusChange()...hasFocus = " + hasFocus);
		switch (v.getId()) {
			case R.id.et_phone_number:
				updateIconByInputState(hasFocus, false);
				// Losing focus hides the keyboard. Gaining focus on an empty input shows the saved
				// numbers and tells the presenter the input is empty; isEmpty is always true at
				// that point.
				if (!hasFocus) {
					((PhoneFlowChargePresenter) getPresenter()).hideSoftInput();
				}else{

					if (TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
						((PhoneFlowChargePresenter) getPresenter()).showHistoryNumbers();

						boolean isEmpty = phoneNumberInput.getText().length() > 0 ? false : true;
						((PhoneFlowChargePresenter) getPresenter()).setInputEmpty(isEmpty);
					}

				}
				break;
		}
	}

	/**
	 * Runs for each finished edit and decides by length. Under 11 resets the number state; 0 or 11
	 * closes the dropdown and mask; 11 with a leading 1 saves and queries the number; 4 to 10
	 * searches similar numbers.
	 */
	@Override
	public void onComplete(Editable editable) {
		if (editable != null) {
			Log.d("Charge-PhoneFlowChargeFragment", "onComplete...editable.length() = " + editable.length() + ", editable.toString()" + editable.toString());
			// A partial number drops the previous lookup: validity, coupons, operator and area are
			// reset, and the presenter is told whether the input is empty.
			if (editable.length() < 11) {
				((PhoneFlowChargePresenter) getPresenter()).setPhoneValid(false);
				((PhoneFlowChargePresenter) getPresenter()).resetCoupons();
				((PhoneFlowChargePresenter) getPresenter()).setOperatorName("");
				((PhoneFlowChargePresenter) getPresenter()).setAreaName("");

				boolean isEmpty = editable.length() > 0 ? false : true;
				((PhoneFlowChargePresenter) getPresenter()).setInputEmpty(isEmpty);
			}

			if (editable.length() == 0 || editable.length() == 11) {
				similarNumberList.setVisibility(View.GONE);
				listDivider.setVisibility(View.GONE);
				deleteAllButton.setVisibility(View.GONE);
				viewMask.setVisibility(View.GONE);

				if (editable.length() == 11) {
					// Only an 11-character number starting with 1 is saved and queried. Type 0
					// queries with 1 and type 1 with 2; any other type only saves the number and
					// hides the keyboard.
					if (editable.toString().startsWith("1")) {
						((PhoneFlowChargePresenter) getPresenter()).saveHistoryNumber(editable.toString());
						((PhoneFlowChargePresenter) getPresenter()).hideSoftInput();

						int phoneFlowMode = ((PhoneFlowChargePresenter) getPresenter()).getChargeType() ;

						if(phoneFlowMode == 0){
							((PhoneFlowChargePresenter) getPresenter()).queryPhoneInfo(ContactsHelper.normalizePhone(editable.toString()),1);
						}else if(phoneFlowMode == 1){
							((PhoneFlowChargePresenter) getPresenter()).queryPhoneInfo(ContactsHelper.normalizePhone(editable.toString()),2);
						}
					} else {
						showToast(getString(R.string.charge_input_phone_number_hint));
					}
				} else {
					// the first empty input shows no toast
					if (!showInputHint) {
						showToast("请先输入手机号码");
					}
					// Cleared after the check, so only the first empty completion skips the toast.
					showInputHint = false;
					updateIconByInputState(false, false);
					((PhoneFlowChargePresenter) getPresenter()).showHistoryNumbers();
					// Returns early, which skips the step below; its else branch would hide the
					// similar-number list for a length of 0.
					return;
				}
				updateIconByInputState(false, false);
			} else {
				// Lengths 1 to 10 keep focus on the input and put the icon in its focused state.
				phoneNumberInput.requestFocus();
				updateIconByInputState(true, false);
			}

			// Similar numbers are searched only for 4 to 10 characters; 1 to 3 characters and 11
			// hide the list.
			if (editable.length() >= 4 && editable.length() < 11) {
				((PhoneFlowChargePresenter) getPresenter()).searchSimilarNumbers(editable.toString());
			} else {
				similarNumberList.setVisibility(View.GONE);
				listDivider.setVisibility(View.GONE);
				deleteAllButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPhonePriceClick(PczPriceList.SkuListEntity sku, int position) {
		Log.d("Charge-PhoneFlowChargeFragment", "onPhonePriceClick: position = " + position + ", sku = " + ((sku == null) ? "null" : sku.toString()));

		similarNumberList.setVisibility(View.GONE);
		listDivider.setVisibility(View.GONE);
		deleteAllButton.setVisibility(View.GONE);
		showMaskAndDelay();


		// The face price is stored before the number check. Without a number, the price is kept as
		// pending and a toast asks for one; with a number, the sku is selected.
		if (sku != null) {
			((PhoneFlowChargePresenter) getPresenter()).straightPaySku = sku.facePrice;
			if (TextUtils.isEmpty(((PhoneFlowChargePresenter) getPresenter()).getPhoneNumber())) {
				ToastUtils.shortToast(getContext(), "请先输入手机号码");
				((PhoneFlowChargePresenter) getPresenter()).setPendingFacePrice(sku.facePrice);

			} else {
				((PhoneFlowChargePresenter) getPresenter()).selectPhoneSku(sku);
			}
			// The label is the face price followed by _1, so a face price of 50 gives 50_1.
			JDMtaUtils.onClickWithPageId(getContext(), "Recharge_Amount", "PhoneFlowChargeFragment", "" + sku.facePrice + "_1", "Charge_HomeMain");
		}
	}

	@Override
	public void onFlowItemClick(RscFlowProduct.FaceProductsBean faceProduct, boolean needGoto, int position, int selectedPos) {
		Log.d("Charge-PhoneFlowChargeFragment", "onFlowItemClick()... position = " + position + ", faceProduct = " + (faceProduct == null ? "null" : faceProduct.toString()) + ", selectedPos " + selectedPos);
		showMaskAndDelay();

		// needGoto opens the discount package screen with the presenter's package id, area code
		// and mut code, and selects nothing. The label joins the discount flag and whether
		// position equals selectedPos: a discounted item at the selected position gives 1_1.
		if (needGoto) {
			((PhoneFlowChargeNavigator) getNavigator()).openDiscountPackage(getActivity(), ((PhoneFlowChargePresenter) getPresenter()).discountPackageId, ((PhoneFlowChargePresenter) getPresenter()).areaCode, ((PhoneFlowChargePresenter) getPresenter()).mutCode);

			String label = "";
			if (faceProduct != null) {
				label = label + ((faceProduct.havDiscount) ? "1" : "0");
				label = label + "_";
				label = label + ((position == selectedPos) ? "1" : "0");
			} else {
				label = label + "null";
			}
			JDMtaUtils.onClickWithPageId(getContext(), "ChargeHomeMain_DiscountPackage", this.getClass().getName(), label, "Charge_HomeMain");

		} else {
			// Otherwise the face value's products are listed, and the first one is selected by
			// default.
			showFlowList(faceProduct);

			if(faceProduct != null && faceProduct.products != null && faceProduct.products.size()>0){
				FlowProduct product = faceProduct.products.get(0);
				((PhoneFlowChargePresenter) getPresenter()).selectFlowProduct(product);
			}

			String label = "";
			// A faceAmount of 500 without a discount gives 500_1_0; a null face product gives
			// null.
			label = (faceProduct) != null ? (label + faceProduct.faceAmount + "_1_" + ((faceProduct.havDiscount) ? 1 : 0)) : "null";
			JDMtaUtils.onClickWithPageId(getContext(), "DataCharge_DataAmountCheck", "PhoneFlowChargeFragment", label, "Charge_HomeMain");
		}
	}

	/**
	 * Shows the list only for a face product with at least one product, at 64 dp per row: three
	 * products give dip2px(64) * 3. Anything else hides the list.
	 */
	@Override
	public void showFlowList(RscFlowProduct.FaceProductsBean faceProduct) {
		RscFlowProduct.FaceProductsBean flowFaceProduct = faceProduct;
		if (flowFaceProduct != null && flowFaceProduct.products != null && flowFaceProduct.products.size() > 0) {
			flowListAdapter.setProducts(flowFaceProduct.products);
			flowListRecycler.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = flowListRecycler.getLayoutParams();
			params.height = DPIUtil.dip2px(64) * flowFaceProduct.products.size();
			flowListRecycler.setLayoutParams(params);
		} else {
			flowListRecycler.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFlowClick(FlowProduct flowProduct, int x, boolean needGoto) {
		Log.d("Charge-PhoneFlowChargeFragment", "onFlowClick()...position: " + x + ", product: " + (flowProduct == null ? "null" : flowProduct.toString()));
		if (flowProduct != null) {
			((PhoneFlowChargePresenter) getPresenter()).selectFlowProduct(flowProduct);

			String s = "";
			// The label is area, discount and sales sign joined by underscores: areaUsed 1,
			// discounted, with salesSign 2 gives 省内_1_2. An areaUsed other than 0 or 1 leaves the
			// area part empty, and a negative sign becomes 0.
			if (flowProduct.areaUsed == 0) {
				s = "全国";
			} else if (flowProduct.areaUsed == 1) {
				s = "省内";
			}

			if (flowProduct.havDiscount) {
				s = s + "_1";
			} else {
				s = s + "_0";
			}

			if (flowProduct.salesSign < 0) {
				s = s + "_0";
			} else {
				s = s + "_" + flowProduct.salesSign;
			}

			JDMtaUtils.onClickWithPageId(getContext(), "ChargeHomeMain_DataSelect", this.getClass().getName(), s, "Charge_HomeMain");
		}
	}

	@Override
	public void onCustomClick(PczPriceList.SkuListEntity sku, int group, int position) {
		Log.d("Charge-PhoneFlowChargeFragment", "onCustomClick()...+ position = " + position);

		// The presenter handles the custom amount and reports back through a CustomPriceCallback
		// that holds this fragment.
		showMaskAndDelay();

		((PhoneFlowChargePresenter) getPresenter()).handleCustomPrice(group, position, new CustomPriceCallback(this));
	}

	/**
	 * Also fires when setJdBeanChecked or a reset calls setChecked and the state changes, so those
	 * calls also send the click event and reach setUseJdBean.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("Charge-PhoneFlowChargeFragment", "onCheckedChanged()...isChecked = " + isChecked);

		int phoneChargeMode = ((PhoneFlowChargePresenter) getPresenter()).getChargeType();
		if (1 == phoneChargeMode) {
			if (isChecked) {
				JDMtaUtils.onClickWithPageId(thisActivity, "DataCharge_JDBean", thisActivity.getClass().getName(), "on",  "Charge_HomeMain");
			} else {
				JDMtaUtils.onClickWithPageId(thisActivity, "DataCharge_JDBean", thisActivity.getClass().getName(), "off",  "Charge_HomeMain");
			}
		} else if (phoneChargeMode == 0) {
			if (isChecked) {
				JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_JDBean", thisActivity.getClass().getName(), "on",  "Charge_HomeMain");
			} else {
				JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_JDBean", thisActivity.getClass().getName(), "off",  "Charge_HomeMain");
			}
		}
		((PhoneFlowChargePresenter) getPresenter()).setUseJdBean(isChecked);
	}

	@Override
	public void setJdBeanChecked(boolean isChecked) {
		Log.d("Charge-PhoneFlowChargeFragment", "setJdBeanChecked()...isChecked = " + isChecked);
		phone_charge_bean_cb.setChecked(isChecked);
	}

	/**
	 * Puts the coupon and bean widgets back in their empty, disabled state. Each tab switch calls
	 * it before loading data, and unlike initCouponViews it also disables the coupon row.
	 */
	@Override
	public void resetCouponsAndBeanUI2() {
		Log.d("Charge-PhoneFlowChargeFragment", "resetCouponsAndBeanUI()...");
		phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
		phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
		phone_charge_coupon_array.setVisibility(View.GONE);
		phone_charge_coupon_content.setText("");
		phone_charge_coupon_content1.setText("");
		phone_charge_coupon_content1.setVisibility(View.GONE);
		phone_charge_coupon_content2.setText("");
		phone_charge_bean_content.setText("");
		phone_charge_bean_cb.setChecked(false);
		phone_charge_bean_cb.setEnabled(false);
		charge_bean_layout.setEnabled(false);
		charge_coupon_layout.setEnabled(false);
	}

	@Override
	public int getPhoneNumberLength() {
		return phoneNumberInput.length();
	}

	@Override
	public void setCouponState(boolean needGray, String desc, long selectedCouponId) {
		// Stores the values by type. Type 0 fills couponEnabled and couponMessage; type 1 fills
		// beanEnabled and beanMessage and saves selectedCouponId as pendingId for the next
		// refresh. Other types store nothing.
		int phoneChargeMode = ((PhoneFlowChargePresenter) getPresenter()).getChargeType();
		if (phoneChargeMode == 0) {
			couponEnabled = needGray;
			couponMessage = desc;
		} else if (phoneChargeMode == 1) {
			beanEnabled = needGray;
			beanMessage = desc;

			pendingId = selectedCouponId;
		}
	}

	@Override
	public void showRealNameDialog(final Context context, final String phoneNumber) {
		// Cleared first, so the next onResume does not reload the tab unless needRefresh is set
		// again.
		needRefresh = false;
		Dialog dialog = new Dialog(context, R.style.lib_phone_charge_custom_dialog);
		View dialogView = RelativeLayout.inflate(context, R.layout.lib_phone_charge_dialog, null);
		Button cancle = (Button) dialogView.findViewById(R.id.charge_cancel);
		Button confirm = (Button) dialogView.findViewById(R.id.charge_confirm);
		TextView alart = (TextView) dialogView.findViewById(R.id.charge_alart);
		alart.setText("完成实名认证，京豆支付更安全");
		cancle.setText("暂不认证");
		confirm.setText("点此认证");
		// Cancel uses DialogCancelListener, and confirm uses GrayAreaTouchListener with the phone
		// number; both get the dialog. A touch outside the dialog also cancels it.
		cancle.setOnClickListener(new DialogCancelListener(this, dialog));
		confirm.setOnClickListener(new com.weltetia.common.phonecharge.charge.view.fragment.GrayAreaTouchListener(this, phoneNumber, dialog));
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}


	/**
	 * Shows the mask at once, then schedules the same 500 delay that a mask tap uses.
	 */
	public void showMaskAndDelay(){
		viewMask.setVisibility(View.VISIBLE);
		delayShowMask(500);
	}
}
