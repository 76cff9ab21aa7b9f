/*
 * Builds and drives the game-recharge form inside PhoneChargeActivity. The user picks a game, then
 * getGameRecgDetail returns a form description that becomes a vertical stack of input rows
 * (GameCountEditLay) and drop-down rows (GameAreaSrvSelecterLay), all kept in order in
 * layoutViews. Choosing direct or card mode selects a PayProduct and updates price, quantity and
 * form visibility. collectFormValues turns the rows and the coupon and bean choices into the
 * comma-joined strings and integer amounts that resetPayState (getGPPayInfo) and submitOrder
 * (submitGPOrder) send. Form state and recent game ids are persisted in PreferenceStore by
 * saveChargeState and read back by restoreState.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.model.DataLists;
import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.common.phonecharge.model.FormsList;
import com.weltetia.common.phonecharge.model.GameDetail;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.model.PayProduct;
import com.weltetia.common.phonecharge.phone.ChargeMobileUtils;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameChargeFragment extends Fragment implements View.OnClickListener {
	RelativeLayout chooseGameLayout = null;
	private RelativeLayout item4Layout = null;
	private RelativeLayout item5Layout = null;
	RelativeLayout item7Layout = null;
	String extraTag = "";
	/**
	 * Index of the current row in mainProducts, passed to the product dialog as its preselected
	 * item; -1 means none.
	 */
	int firstListIndex = -1;
	/**
	 * Index of the current row in countProducts (the quantity list); fillCountProducts sets it to
	 * the shown quantity minus one.
	 */
	int secondListIndex = -1;
	/**
	 * Index into payProducts of the pay product in use; selectRechargeMode and selectKamiMode move
	 * it to the product whose type matches.
	 */
	int selectedIndex = -1;
	/**
	 * Host activity, cast in onAttach; almost every method reaches it for the submit button, price
	 * label, scroll view and HTTP pool.
	 */
	PhoneChargeActivity chargeActivity = null;
	private int selectedPos = 0;
	private int pendingIndex = 0;
	GameDetail gameDetail = null;
	/**
	 * List handed to ChargeSelectDialog; it is repointed at mainProducts or countProducts before
	 * each dialog opens.
	 */
	ArrayList<GameProduct> mList = new ArrayList<GameProduct>();
	ArrayList<GameProduct> mainProducts = new ArrayList<GameProduct>();
	ArrayList<GameProduct> countProducts = new ArrayList<GameProduct>();
	/**
	 * Pay products of the chosen game; type 2 is direct recharge and type 1 is card recharge,
	 * matching the "type" value submitOrder sends.
	 */
	ArrayList<PayProduct> payProducts = new ArrayList<PayProduct>();
	TextView valueText = null;
	TextView numberText = null;
	TextView priceLabelText = null;
	TextView typeText = null;
	private ScrollView scrollView = null;
	String skuId = "";
	/**
	 * contentHeight and nextY both restart from these values: contentHeight from 8 + 95 + 95 - 1 =
	 * 197 and nextY from 94, each growing by 47.5 per added row.
	 */
	private float baseLineHeight = 8.0f;
	private float contentHeight = 0.0f;
	/**
	 * Top margin for the next form row; rows are placed by margin, not by layout order, so this
	 * value alone sets where a new row appears.
	 */
	private float nextY = 0.0f;
	/**
	 * Form rows in display order; removeAreaLay, insertAreaLay, saveChargeState and
	 * collectFormValues all rely on this order matching the rows' vertical positions.
	 */
	private ArrayList<View> layoutViews = new ArrayList<View>();
	private TextView titleText;
	private String name;
	private String value;
	private String selectedValues;
	private RelativeLayout gameNonullLayout;
	private TextView gameNameText;
	private String priceText;
	TextView gameIdText;
	String unitPriceText;
	private LinearLayout gameNullLayout;
	private String selectedKeys;
	private RelativeLayout resizeLayout;
	private String gameName;
	EditText focusEdit;
	String buyNum;
	TextView delete_click;
	RelativeLayout charge_bean_layout;
	TextView phone_charge_bean_text;
	TextView phone_charge_bean_content;
	CheckBox phone_charge_bean_cb;
	private String payMode = "";
	private int couponAmount;
	/**
	 * Amount still to pay after bean and coupon deductions, in the same integer units as
	 * orderPrice and clamped to zero before display.
	 */
	int payAmount;
	LinearLayout phone_charge_virtual_layout;
	private View payLineView;
	RelativeLayout charge_coupon_layout;
	TextView phone_charge_coupon_text;
	TextView phone_charge_coupon_content1;
	TextView phone_charge_coupon_content2;
	View line7View = null;
	/**
	 * Coupons offered for the order; buildCouponStateTag and the coupon result handler only check
	 * whether it is empty.
	 */
	ArrayList<DxqInfos> couponList = null;
	/**
	 * Coupons that cannot be used; findLowestQuotaCoupon searches this list.
	 */
	ArrayList<DxqInfos> unusableCoupons = null;
	/**
	 * Beans to deduct; onActivityResult derives it as orderPrice * beanRatio / 100, capped by
	 * balance and by payAmount.
	 */
	int extraBeans = 0;
	/**
	 * Order total computed by collectFormValues as the unit price with its "¥" and decimal point
	 * stripped, times the quantity.
	 */
	int orderPrice;
	private boolean couponUsed = false;
	boolean beanUsed = false;
	String couponIds = "";
	private String payCouponType = "";
	private int accountType = 1;
	TextView passwordWrongMessage;
	String url;
	long orderId;
	Dialog safetyDialog;
	JDDialog payPwdDialog;
	int beanRatio = 0;
	int balance = 0;
	int beanAllowedDummy = 0;
	ArrayList<DataLists> areaList = new ArrayList<DataLists>();
	String forgetPwdText = "";
	private Handler handler = new Handler();
	boolean beanAllowed = false;
	int maxCount = 0;
	/**
	 * Comma-separated ids of recently charged games, at most three, newest last; sent to the game
	 * list and persisted under "hot_game_ids".
	 */
	String hotGameIds = "";
	boolean isShown = false;
	/**
	 * Page slot this fragment passes to chargeActivity.setPrice so the shared price label shows
	 * this page's amount.
	 */
	int pageId = 3;
	boolean submitEnabled = false;
	boolean pendingFlag = false;
	boolean hasPayPwd = false;
	
	private AreaSrvSelectCallback areaSelectListener = new AreaSelectorListener(this);
	private ChargeActivityCallback countEditListener = new CountEditCallbackImpl(this);
	private ProductSelectCallback couponListener = new MovieListRefreshListener(this);
	CheckBox rechargeCheck;
	CheckBox kamiCheck;
	RelativeLayout rechargeLayout;
	RelativeLayout kamiLayout;
	String brandId = "";
	
	String password = "";
	
	/**
	 * Known form keys; index 2 ("gamearea") marks the area row whose values are flattened
	 * "area-server" pairs, and submitOrder splits those into indexes 2 and 3. Form keys not found
	 * here are never sent with the order.
	 */
	public static String[] paramKeys = new String[] { "permit",
			"username", "gamearea", "gamesrv", "accounttype", "chargetype",
			"gametype", "gameRole" };
	
	/**
	 * Login state captured when the fragment object is created; onResume compares it with the live
	 * state to refresh pay info once after a login.
	 */
	private boolean loggedIn = LoginUser.hasLogin();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.lib_game_charge_game_fragment,
				container, false);
		
		// The page starts at a zero price with submit disabled until updateSubmitState finds a
		// game id and filled inputs.
		chargeActivity.setPrice(pageId, "¥0.00");
		chargeActivity.submitButton.setEnabled(false);
		submitEnabled = false;
		rootView.findViewById(R.id.line).setVisibility(View.GONE);
		
		titleText = (TextView) rootView.findViewById(R.id.lib_game_txt);
		titleText.setText("游戏充值");
		
		delete_click = (TextView) rootView.findViewById(R.id.delete_click);
		delete_click.setOnClickListener(new EmptyClickListener(this));
		
		rechargeCheck = (CheckBox) rootView.findViewById(R.id.zhichong);
		rechargeLayout = (RelativeLayout) rootView.findViewById(R.id.zhichong_lay);
		rechargeLayout.setVisibility(View.GONE);
		rechargeLayout.setOnClickListener(new DirectPayClickListener(this));
		rechargeCheck.setOnClickListener(new DirectPayButtonClickListener(this));
		
		kamiCheck = (CheckBox) rootView.findViewById(R.id.kami);
		kamiLayout = (RelativeLayout) rootView.findViewById(R.id.kami_lay);
		kamiLayout.setVisibility(View.GONE);
		kamiLayout.setOnClickListener(new CardPayClickListener(this));
		kamiCheck.setOnClickListener(new CardPayButtonClickListener(this));
		
		scrollView = chargeActivity.scrollView;
		
		chooseGameLayout = (RelativeLayout) rootView.findViewById(R.id.lib_game_charge_item_1);
		chooseGameLayout.setOnClickListener(this);
		
		valueText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_4);
		typeText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_6);
		numberText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_7);
		line7View = rootView.findViewById(R.id.line7);
		priceLabelText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_5);
		
		gameNullLayout = (LinearLayout) rootView.findViewById(R.id.game_null);
		gameNonullLayout = (RelativeLayout) rootView.findViewById(R.id.game_nonull);
		
		resizeLayout = (RelativeLayout) rootView.findViewById(R.id.qbcharge_resize_layout);
		resizeLayout.setOnClickListener(new ShowPanelClickListener(this));
		
		item4Layout = (RelativeLayout) rootView.findViewById(R.id.lib_game_charge_item_4);
		item4Layout.setOnClickListener(new DenominationClickListener(this));
		
		item7Layout = (RelativeLayout) rootView.findViewById(R.id.lib_game_charge_item_7);
		item7Layout.setOnClickListener(new ChangeNumClickListener(this));
		
		gameNameText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_1);
		gameIdText = (TextView) rootView.findViewById(R.id.gameid);

		focusEdit = (EditText) rootView.findViewById(R.id.txt_focus);
		
		// Same starting offsets as rebuildForms, so rows restored from prefs line up with rows
		// built from a fresh game detail.
		contentHeight = baseLineHeight + 95f + 95f - 1f;
		nextY = 94f;
		
		// initView must run before restoreState, because restoreState reads the bean and
		// virtual-pay views that initView looks up.
		initView(rootView);
		restoreState(savedInstanceState);
		updateSubmitState();
		
		focusEdit.requestFocus();
		// Runs after restoreState, so the coupon and bean rows start blank and disabled until pay
		// info arrives.
		resetPayViews();
		
		return rootView;
	}
	
	public void onHide() {
		isShown = false;
	}
	
	/**
	 * On becoming visible, only input rows that still hold focus refresh their suggestion lists.
	 */
	public void onShow() {
		isShown = true;
		for (int i = 0; i < layoutViews.size(); i++)
			if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
				if (gameEditLay.isInputFocused())
					gameEditLay.refreshSuggestions();
			}
	}

	// 点击直接充值
    public void selectRechargeMode() {
        rechargeCheck.setChecked(true);
        kamiCheck.setChecked(false);
        for ( int index = 0 ; index < payProducts.size();index++){
            if(payProducts.get(index).type == 2){
                if(selectedIndex != index){
                    setFormsVisible(0);
                }
				selectedIndex = index;
            }
        }
        // The bounds check only covers the upper end; selectedIndex keeps its old value when no
        // product of the wanted type exists.
        if(selectedIndex<payProducts.size()){
            typeText.setText(payProducts.get(selectedIndex).getTypeValue());
            priceLabelText.setText("¥" + ChargeUtils.formatPrice(String.valueOf(payProducts.get(selectedIndex).prize)));
            skuId = payProducts.get(selectedIndex).skuId + "";
            updateSubmitState();

            item7Layout.setVisibility(View.GONE);
            line7View.setVisibility(View.GONE);
            if (LoginUser.hasLogin()) {
                // resetPayState reads the new skuId and price labels through collectFormValues, so
                // it must come after the labels are updated.
                resetPayState();
                phone_charge_virtual_layout.setVisibility(View.VISIBLE);
            }
        }

    }

	// 点击卡密充值
    public void selectKamiMode() {
        rechargeCheck.setChecked(false);
        kamiCheck.setChecked(true);
        for(int index = 0;index<payProducts.size();index++){
			// 卡密充值
			if(payProducts.get(index).type == 1){
				if(selectedIndex != index){
					setFormsVisible(1);
				}
				selectedIndex = index;
			}
        }
        if(selectedIndex<payProducts.size()){
			typeText.setText(payProducts.get(selectedIndex).getTypeValue());
			priceLabelText.setText("¥" + ChargeUtils.formatPrice(String.valueOf(payProducts.get(selectedIndex).prize)));
			skuId = payProducts.get(selectedIndex).skuId + "";
			updateSubmitState();
			// 数量字段显示控制
			item7Layout.setVisibility(View.VISIBLE);
			line7View.setVisibility(View.VISIBLE);
			// 发送请求，限制充值数量
			queryMaxCount(String.valueOf(payProducts.get(selectedIndex).skuId), 0);
			if (LoginUser.hasLogin()) {
				resetPayState();
				phone_charge_virtual_layout.setVisibility(View.VISIBLE);
			}
        }
    }

	/**
	 * Looks up the coupon and bean views and shows the virtual-pay block only to a logged-in user.
	 */
	private void initView(View rootView) {
		phone_charge_virtual_layout = (LinearLayout) rootView
				.findViewById(R.id.phone_charge_virtual_layout);
		charge_coupon_layout = (RelativeLayout) rootView
				.findViewById(R.id.charge_coupon_layout);
		charge_bean_layout = (RelativeLayout) rootView
				.findViewById(R.id.charge_bean_layout);
		phone_charge_coupon_text = (TextView) rootView
				.findViewById(R.id.phone_charge_coupon_text);
		phone_charge_bean_text = (TextView) rootView
				.findViewById(R.id.phone_charge_bean_text);
		phone_charge_coupon_content1 = (TextView) rootView
				.findViewById(R.id.phone_charge_coupon_content1);
		phone_charge_coupon_content2 = (TextView) rootView
				.findViewById(R.id.phone_charge_coupon_content2);
		phone_charge_bean_content = (TextView) rootView
				.findViewById(R.id.phone_charge_bean_content);
		phone_charge_bean_cb = (CheckBox) rootView
				.findViewById(R.id.phone_charge_bean_cb);
		phone_charge_bean_cb
				.setOnCheckedChangeListener(new BeanCheckedListener(this));
		payLineView = rootView.findViewById(R.id.pay_line4);

		if (!LoginUser.hasLogin()) {
			phone_charge_virtual_layout.setVisibility(View.GONE);
		} else {
			phone_charge_virtual_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Enables submit only when a game id is shown and, in "直充" mode, every input row holds
	 * non-blank text; drop-down rows are not checked. The result is mirrored in submitEnabled,
	 * which onHiddenChanged saves.
	 */
	final void updateSubmitState() {
		boolean enabled = true;
		
		if ("".equals(gameIdText.getText())) {
			enabled = false;
		}
		
		if (typeText.getText().toString().trim().equals("直充")) {
			for (int i = 0; i < layoutViews.size(); i++)
				if (layoutViews.get(i) instanceof GameCountEditLay) {
					GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
					if ("".equals(gameEditLay.getValue().trim()))
						enabled = false;
				}
		}
		
		chargeActivity.submitButton.setEnabled(enabled);
		submitEnabled = enabled;
	}
	
	/**
	 * Removes one drop-down row and closes the gap. aboveCount starts at the list size, so nothing
	 * moves until the row with the same levelKey is found; every area or input row after it is
	 * re-added with its top margin 47.5 smaller. With rows at 94, 141.5 and 189, removing the
	 * middle one moves the last to 141.5. nextY and contentHeight are left unchanged.
	 */
	final void removeAreaLay(GameAreaSrvSelecterLay areaLay) {
		int aboveCount = layoutViews.size();
		
		for (int i = 0; i < layoutViews.size(); i++)
			if (layoutViews.get(i) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay gameAreaLay = (GameAreaSrvSelecterLay) layoutViews.get(i);
				if (areaLay.levelKey.equals(gameAreaLay.levelKey))
					aboveCount = i;
				
				if (i > aboveCount) {
					// A row is removed and added back so that the new layout params take effect;
					// its stored offset is changed too so later shifts start from the right value.
					gameNonullLayout.removeView(gameAreaLay);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(
							0,
							ChargeUtils.dipToPx(chargeActivity, gameAreaLay.dimAlpha - 47.5f),
							0, 0);
					gameAreaLay.dimAlpha -= 47.5f;
					gameAreaLay.setLayoutParams(layoutParams);
					gameNonullLayout.addView(gameAreaLay);
				}
			} else if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
				if (i > aboveCount) {
					gameNonullLayout.removeView(gameEditLay);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(
							0,
							ChargeUtils.dipToPx(chargeActivity, gameEditLay.extraOffset - 47.5f),
							0, 0);
					gameEditLay.extraOffset -= 47.5f;
					gameEditLay.setLayoutParams(layoutParams);
					gameNonullLayout.addView(gameEditLay);
				}
			}
		
		gameNonullLayout.removeView(areaLay);
		layoutViews.remove(areaLay);
	}
	
	/**
	 * Inserts a drop-down row at list index aboveCount: every area or input row from that index on
	 * moves down by 47.5 and then areaLay takes the index. The caller must set areaLay's own
	 * margin, because this method only adds it to the parent as the last child.
	 */
	final void insertAreaLay(GameAreaSrvSelecterLay areaLay, int aboveCount) {
		for (int i = aboveCount; i < layoutViews.size(); i++)
			if (layoutViews.get(i) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay gameAreaLay = (GameAreaSrvSelecterLay) layoutViews.get(i);
				gameNonullLayout.removeView(gameAreaLay);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, ChargeUtils.dipToPx(chargeActivity, gameAreaLay.dimAlpha + 47.5f), 0, 0);
				gameAreaLay.dimAlpha += 47.5f;
				gameAreaLay.setLayoutParams(layoutParams);
				gameNonullLayout.addView(gameAreaLay);
			} else if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
				gameNonullLayout.removeView(gameEditLay);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, ChargeUtils.dipToPx(chargeActivity, gameEditLay.extraOffset + 47.5f), 0, 0);
				gameEditLay.extraOffset += 47.5f;
				gameEditLay.setLayoutParams(layoutParams);
				gameNonullLayout.addView(gameEditLay);
			}
		
		gameNonullLayout.addView(areaLay);
		layoutViews.add(aboveCount, areaLay);
	}
	
	/**
	 * rebuild all forms from the game detail
	 */
	final void rebuildForms(GameDetail detail) {
		for (int i = 0; i < layoutViews.size(); i++)
			gameNonullLayout.removeView(layoutViews.get(i));
		
		contentHeight = baseLineHeight + 95f + 95f - 1f;
		nextY = 94f;
		layoutViews = new ArrayList<View>();
		
		ArrayList<FormsList> data = detail.formsList;
		for (int i = 0; i < data.size(); i++)
			addForm(data.get(i));
	}
	
	/**
	 * add forms recursively
	 */
	private void addForm(FormsList formsList) {
		if (formsList != null) {
			if (formsList.type == 1) {
				GameCountListLay countListLay = new GameCountListLay(chargeActivity);
				// The suggestion list is created first because the input row takes it in its
				// constructor; the list itself lives in resizeLayout, not in gameNonullLayout.
				GameCountEditLay countEditLay = new GameCountEditLay(chargeActivity, scrollView, countListLay, countEditListener);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, ChargeUtils.dipToPx(chargeActivity, nextY), 0, 0);
				countEditLay.extraOffset = nextY;
				// scrollOffsetDp receives the running content height, so each row knows how far
				// down the page it sits.
				countEditLay.scrollOffsetDp = contentHeight;
				countEditLay.setLayoutParams(layoutParams);
				countEditLay.regex = formsList.regex;
				countEditLay.inputKey = formsList.name;
				countEditLay.setTitleAndHint(formsList.label, "请输入" + formsList.label);
				countEditLay.setVisibility(View.GONE);
				gameNonullLayout.addView(countEditLay);
				layoutViews.add(countEditLay);
				
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// startX is an int, so each += of 15.5 drops the fraction: a two-character Chinese
				// label gives 12 → 27 → 42, and a label "ID" gives 12 + 11 + 11 = 34.
				int startX=12;
				// 按标签字数估算列表的左边距
				for (int letter = 0; letter < formsList.label.toString().length(); letter++) {
					if(containsChinese(formsList.label.toString().substring(letter, letter+1)))
						startX += 15.5;
					else
						startX += 11;
				}
				// The list is placed 38 + 51 below the row's top; for the first row at nextY 94
				// that is a top margin of 183.
				layoutParams2.setMargins(ChargeUtils.dipToPx(chargeActivity, startX), ChargeUtils.dipToPx(
						chargeActivity, nextY + 38f + 51f), ChargeUtils
						.dipToPx(chargeActivity, 12f), 0);
				countListLay.setLayoutParams(layoutParams2);
				resizeLayout.addView(countListLay);
				
				contentHeight += 47.5f;
				nextY += 47.5f;
			} else if (formsList.type == 2) {
				ArrayList<DataLists> data = formsList.data;

				GameAreaSrvSelecterLay areaLay = new GameAreaSrvSelecterLay(
						chargeActivity, formsList.label, layoutViews,
						areaSelectListener,countEditListener);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0,
						ChargeUtils.dipToPx(chargeActivity, nextY), 0, 0);
				areaLay.dimAlpha = nextY;
				areaLay.setLayoutParams(layoutParams);
				areaLay.levelKey = formsList.name;
				areaLay.setName(formsList.label);
				areaLay.setDataList(data);
				areaLay.selectedPosition = 0;
				// An empty or null option list leaves the row with no preselected value or key.
				if (data != null && data.size() > 0) {
					areaLay.setValue(data.get(0).v);
					areaLay.selectedValue = data.get(0).k;
				}
				areaLay.updateArrow(formsList.name);
				areaLay.setVisibility(View.GONE);
				gameNonullLayout.addView(areaLay);
				layoutViews.add(areaLay);

				contentHeight += 47.5f;
				nextY += 47.5f;

				if (data != null && data.size() > 0) {
					// For the "gamearea" form the two-level area and server tree becomes one list,
					// the title is replaced, and areaList keeps that list; other forms recurse
					// only into the first option's child, so the rows built reflect the default
					// choice.
					if (paramKeys[2].equals(formsList.name)) {
						ArrayList<DataLists> data2 = flattenAreaList(data);
						areaLay.setName("游戏区服");
						areaLay.setDataList(data2);
						areaLay.setValue(data2.get(0).v);
						areaLay.selectedValue = data2.get(0).k;
						areaList = data2;
					} else {
						addForm(data.get(0).element);
					}
				}
			}
		}
	}
	
	// flatten area/server DataLists into one level, joining keys and values with "-"
	public static ArrayList<DataLists> flattenAreaList(ArrayList<DataLists> data2) {
		if (data2 != null) {
			ArrayList<DataLists> result = new ArrayList<DataLists>();
			for (int i = 0; i < data2.size(); i++)
				if (data2.get(i).element != null) {
					ArrayList<DataLists> dataLists = data2.get(i).element.data;
					if (dataLists != null) {
						for (int j = 0; j < dataLists.size(); j++) {
							DataLists dataLists2 = new DataLists();
							dataLists2.k = data2.get(i).k + "-"
									+ dataLists.get(j).k;
							dataLists2.v = data2.get(i).v + "-"
									+ dataLists.get(j).v;
							dataLists2.element = null;
							result.add(dataLists2);
						}
					} else {
						result.add(data2.get(i));
					}
				} else {
					result.add(data2.get(i));
				}
			data2 = result;
		}
		return data2;
	}
	
	// 按保存的表单字段还原布局
	final void restoreForms(GameDetail detail, String value, String paramKey, String selectedNames, String paramName, String paramType, String paramRegex) {
		String[] values = value.split(",,", -1);
		String[] paramKeys = paramKey.split(",,");
		String[] selectedNames0 = selectedNames.split(",,", -1);
		String[] paramNames = paramName.split(",,");
		String[] paramTypes = paramType.split(",,");
		String[] paramRegexes = paramRegex.split(",,");
		ArrayList<FormsList> data = detail.formsList;
		
		for (int i = 0; i < values.length; i++) {
			if ("1".equals(paramTypes[i])) {
				GameCountListLay countListLay = new GameCountListLay(chargeActivity);
				GameCountEditLay countEditLay = new GameCountEditLay(chargeActivity, scrollView, countListLay, countEditListener);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, ChargeUtils.dipToPx(chargeActivity, nextY), 0, 0);
				countEditLay.extraOffset = nextY;
				countEditLay.scrollOffsetDp = contentHeight;
				countEditLay.setLayoutParams(layoutParams);
				countEditLay.inputKey = paramKeys[i];
				// saveChargeState writes the text "null" for rows without a regex, so it maps back
				// to a null regex here.
				if("null".equals(paramRegexes[i].trim()))
					countEditLay.regex = null;
				else
					countEditLay.regex = paramRegexes[i];
				// Input values were stored through ChargeMobileUtils.encodeMobile and are decoded
				// here before being shown.
				countEditLay.setValue(ChargeMobileUtils.decodeMobile(values[i].trim()));
				countEditLay.setTitleAndHint(paramNames[i], "请输入" + paramNames[i]);
				countEditLay.setVisibility(View.GONE);
				gameNonullLayout.addView(countEditLay);
				layoutViews.add(countEditLay);
				
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				int startX=12;
				// 按标签字数估算列表的左边距
				for (int letter = 0; letter < paramNames[i].length(); letter++) {
					if(containsChinese(paramNames[i].substring(letter, letter+1)))
						startX += 15.5;
					else
						startX += 11;
				}
				layoutParams2.setMargins(ChargeUtils.dipToPx(chargeActivity, startX), ChargeUtils.dipToPx(
						chargeActivity, nextY + 38f + 51f), ChargeUtils
						.dipToPx(chargeActivity, 12f), 0);
				countListLay.setLayoutParams(layoutParams2);
				resizeLayout.addView(countListLay);
				
				contentHeight += 47.5f;
				nextY += 47.5f;
				countEditLay.refreshSuggestions();
			} else if ("2".equals(paramTypes[i])) {
				GameAreaSrvSelecterLay areaLay = new GameAreaSrvSelecterLay(
						chargeActivity, paramNames[i], layoutViews,
						areaSelectListener,countEditListener);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0,
						ChargeUtils.dipToPx(chargeActivity, nextY), 0, 0);
				areaLay.dimAlpha = nextY;
				areaLay.setLayoutParams(layoutParams);
				areaLay.levelKey = paramKeys[i];
				areaLay.setName(paramNames[i]);
				// The saved display name and key are set first; the option list and position are
				// attached below only if the detail still has a top-level drop-down with this key.
				areaLay.setValue(selectedNames0[i]);
				areaLay.selectedValue = values[i];
				areaLay.updateArrow(paramKeys[i]);
				areaLay.setVisibility(View.GONE);
				gameNonullLayout.addView(areaLay);
				layoutViews.add(areaLay);
				
				contentHeight += 47.5f;
				nextY += 47.5f;
				
				for (int j = 0; j < data.size(); j++)
					if ((data.get(j).type == 2)
							&& paramKeys[i].equals(data.get(j).name)) {
						ArrayList<DataLists> data2 = data.get(j).data;
						
						// Area lists are flattened again so a saved "area-server" key such as
						// "1-3" can match an entry.
						if (GameChargeFragment.paramKeys[2].equals(paramKeys[i]))
							data2 = flattenAreaList(data2);
						areaLay.setDataList(data2);
						areaList = data2;
						if (data2 != null)
							for (int k = 0; k < data2.size(); k++) {
								if (values[i].equals(data2.get(k).k)) {
									areaLay.selectedPosition = k;
									
									// A flattened area entry has no child form, so matching stops
									// there.
									if (GameChargeFragment.paramKeys[2].equals(paramKeys[i]))
										break;
									
									FormsList element = data2.get(k).element;
									
									// A child drop-down is restored only when the next saved entry
									// has the same key as the chosen option's child form; it is
									// built by restoreAreaForm, and i++ skips that entry in the
									// outer loop. Deeper saved levels fall back to the outer loop,
									// which looks them up among the top-level forms.
									if (i + 1 < values.length && element != null
											&& element.type == 2
											&& paramKeys[i + 1].equals(element.name)) {
										restoreAreaForm(element, values, paramKeys, selectedNames0, paramNames, paramTypes, i + 1);
										i++;
										break;
									}
								}
							}
						break;
					}
			}
		}
		
		updateSubmitState();
	}

	/**
	 * True when s holds at least one character in the CJK range U+4E00 to U+9FA5; used to size
	 * label widths.
	 */
	public boolean containsChinese(String s) {
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher matcher = pattern.matcher(s);
		return matcher.find();
	}

	/**
	 * Builds one nested drop-down row from the saved entry at index aboveCount (an array index
	 * here, not a row count). The option list is attached and the saved key's position selected
	 * only when formsList is a drop-down with the saved key; entries of any other type add
	 * nothing. Unlike addForm and restoreForms, this row's visibility is not set to GONE.
	 */
	private void restoreAreaForm(FormsList formsList, String[] value, String[] paramKey, String[] selectedName, String[] paramName, String[] paramType, int aboveCount) {
		if ("2".equals(paramType[aboveCount])) {
			GameAreaSrvSelecterLay areaLay = new GameAreaSrvSelecterLay(
					chargeActivity, paramName[aboveCount], layoutViews,
					areaSelectListener,countEditListener);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0,
					ChargeUtils.dipToPx(chargeActivity, nextY), 0, 0);
			areaLay.dimAlpha = nextY;
			areaLay.setLayoutParams(layoutParams);
			areaLay.levelKey = paramKey[aboveCount];
			areaLay.setName(paramName[aboveCount]);
			areaLay.setValue(selectedName[aboveCount]);
			areaLay.updateArrow(paramKey[aboveCount]);
			
			if (formsList.type == 2)
				if (paramKey[aboveCount].equals(formsList.name)) {
					ArrayList<DataLists> data2 = formsList.data;
					areaLay.setDataList(formsList.data);
					if (data2 != null)
						for (int j = 0; j < data2.size(); j++)
							if (value[aboveCount].equals(data2.get(j).k)) {
								areaLay.selectedPosition = j;
								break;
							}
				}
			
			areaLay.setValue(selectedName[aboveCount]);
			areaLay.selectedValue = value[aboveCount];
			gameNonullLayout.addView(areaLay);
			layoutViews.add(areaLay);
			
			contentHeight += 47.5f;
			nextY += 47.5f;
		}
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
			// If the host is another activity, the failure is only logged and chargeActivity stays
			// null.
			chargeActivity = (PhoneChargeActivity) activity;
		} catch (ClassCastException e) {
			Log.d("GameChargeFragment", "QBChargeFragment --> ClassCastException");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lib_game_charge_item_1:
				// The game row is disabled while the picker opens so repeated taps do not start it
				// twice; ButtonEnableRunnable is posted 500 ms later.
				chooseGameLayout.setEnabled(false);
				focusEdit.requestFocus();
				JDMtaUtils.onClickWithPageId(this.chargeActivity.getBaseContext(), "GameCharge_ChooseGame", this.chargeActivity.getClass().getName(), "Charge_HomeMain");
				resetEdits();
				if (chargeActivity != null) {
					Intent intent = new Intent(chargeActivity, GameListSelectActivity.class);
					intent.putExtra("hot_game_ids", hotGameIds);
					// Started from the parent fragment with request code 200; the chosen game is
					// handled in the 200 branch of onActivityResult.
					getParentFragment().startActivityForResult(intent, 200);
					chargeActivity.post(new ButtonEnableRunnable(this), 500);
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			if (200 == requestCode) {
				if (NetUtils.isNetworkAvailable()) {
					String gameName = data.getStringExtra("gameName");
					String gameId = data.getStringExtra("gameId");
					// A new game clears the quantity row and the coupon and bean texts; repost 0
					// asks for a fresh form rather than a restore.
					item7Layout.setVisibility(View.GONE);
					line7View.setVisibility(View.GONE);
					phone_charge_coupon_content1.setVisibility(View.GONE);
					phone_charge_coupon_content2.setVisibility(View.GONE);
					phone_charge_bean_content.setText("");
					gameNameText.setText(gameName);
					gameIdText.setText(gameId);
					requestGameRecgDetail(gameId, 0, "", "", "", "", "", "");
					if (LoginUser.hasLogin()) {
						chargeActivity.submitButton.setEnabled(false);
						submitEnabled = false;
					}
				}
			} else if (300 == requestCode) {
				// Coupon amounts use the same integer units as orderPrice. With orderPrice 1000
				// and a coupon of 200, payAmount becomes 800.
				couponIds = data.getStringExtra("couponids");
				couponAmount = data.getIntExtra("pay_youhui", 0);
				payCouponType = data.getStringExtra("payCouponType");
				phone_charge_coupon_content2.setTextColor(getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
				if (couponAmount != 0) {
					couponUsed = true;
					payAmount = orderPrice - couponAmount;
					phone_charge_coupon_content2.setText("-¥" + ChargeUtils.formatPrice(String.valueOf(couponAmount)));
					phone_charge_coupon_content2.setTextColor(0xfff23030);
				} else if (couponList != null && couponList.size() > 0) {
					phone_charge_coupon_content2.setText("未使用");
					payAmount = orderPrice;
					couponUsed = false;
				}
				if (beanAllowed) {
					// Beans are a percentage of the full order, capped by the balance and then by
					// what is left to pay. With orderPrice 1000, beanRatio 50, balance 300 and
					// payAmount 800, beans are 500, then 300; if the box is checked payAmount
					// drops to 500.
					extraBeans = (orderPrice * beanRatio) / 100 ;
					if (extraBeans > balance)
						extraBeans = balance;
					if (extraBeans > payAmount)
						extraBeans = payAmount;
					if (extraBeans <= 0) {
						extraBeans = 0;
						phone_charge_bean_cb.setChecked(false);
						charge_bean_layout.setEnabled(false);
						phone_charge_bean_content.setText("无需使用京豆抵扣");
					} else {
						charge_bean_layout.setEnabled(true);
						phone_charge_bean_cb.setEnabled(true);
						if (charge_bean_layout.isEnabled() && phone_charge_bean_cb.isEnabled() && phone_charge_bean_cb.isChecked())
							payAmount -= extraBeans;
						StringBuilder stringBuilder = new StringBuilder();
						if (phone_charge_bean_cb.isChecked()) {
							// When the box is checked the bean count and its value are wrapped in
							// red font tags, which Html.fromHtml renders.
							stringBuilder.append("可用").append("<font color='#f15353'>")
									.append(extraBeans).append("</font>").append("京豆 抵")
									.append("<font color='#f15353'>")
									.append(ChargeUtils.formatPrice(String.valueOf(extraBeans))).append("</font>").append("元");
						} else {
							stringBuilder.append("可用").append(extraBeans).append("京豆 抵")
									.append(ChargeUtils.formatPrice(String.valueOf(extraBeans))).append("元");
						}
						phone_charge_bean_content.setText(Html.fromHtml(stringBuilder.toString()));
					}
				}
				if(payAmount<0){
					payAmount = 0;
				}
				chargeActivity
						.setPrice(
								pageId,
								"¥"
										+ ChargeUtils
												.formatPrice(String.valueOf(payAmount)));
			} else if (400 == requestCode) {
				String name = data.getStringExtra("areaSrvName");
				String paramValue = data.getStringExtra("areaSrvId");
				// Only the first row keyed "gamearea" receives the picked name and key.
				for (int i = 0; i < layoutViews.size(); i++)
					if (layoutViews.get(i) instanceof GameAreaSrvSelecterLay
							&& paramKeys[2]
									.equals(((GameAreaSrvSelecterLay) layoutViews
											.get(i)).levelKey)) {
						GameAreaSrvSelecterLay lay = (GameAreaSrvSelecterLay) layoutViews
								.get(i);
						lay.setValue(name);
						lay.selectedValue = paramValue;
						break;
					}
			}
		}catch(Exception e){
			return;
		}		
	}
	
	/**
	 * Opens the product picker over mainProducts with the current firstListIndex preselected;
	 * nothing opens for an empty list.
	 */
	protected void showMainProductDialog(String productName) {
		int selectedItem = firstListIndex;
		mList = mainProducts;
		if (mList != null && mList.size() > 0) {
			new ChargeSelectDialog(this.chargeActivity, mList, productName, selectedItem, extraTag, couponListener);
		}
	}
	
	/**
	 * Same as showMainProductDialog but over the quantity list, preselecting secondListIndex.
	 */
	protected void showCountDialog(String productName) {
		int selectedItem = secondListIndex;
		mList = countProducts;
		if (mList != null && mList.size() > 0) {
			new ChargeSelectDialog(this.chargeActivity, mList, productName, selectedItem, extraTag, couponListener);
		}
	}

	final void resetEdits() {
		for (int i = 0; i < layoutViews.size(); i++)
			if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews
						.get(i);
				gameEditLay.refreshSuggestions();
			}
	}
	
	/**
	 * Clears every input row except the one whose inputKey equals except; except must not be null.
	 */
	public void resetOtherEdits(String except) {
		for (int i = 0; i < layoutViews.size(); i++)
			if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
				if (!except.equals(gameEditLay.inputKey))
					gameEditLay.clear();
			}
	}
	
	final void refreshOtherEdits(String except) {
		for (int i = 0; i < layoutViews.size(); i++)
			if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
				if (!except.equals(gameEditLay.inputKey))
					gameEditLay.refreshSuggestions();
			}
	}
	
	/**
	 * Sends getQRecgInfo for the game; pageId goes to OrderRequestListener2 so the response can
	 * tell which caller asked (refreshPayInfo passes 4).
	 */
	final void queryQRecgInfo(String gameId, int pageId) {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getQRecgInfo");
		setting.setEffect(1);
		setting.putJsonParam("brandId", gameId);
		setting.putJsonParam("appKey", "android");
		setting.setListener(new OrderRequestListener2(this, pageId));
		chargeActivity.getHttpGroupaAsynPool().add(setting);
	}
	
	/**
	 * get game form data
	 * 
	 * @param gameId
	 *            游戏id
	 * @param repost
	 *            是不是重新请求 是：1 不是：0
	 * @param paramValue
	 *            //提交游戏数据用的值
	 * @param paramKey
	 *            //提交游戏数据用的键值
	 * @param selectedName
	 *            //下拉框，显示用的值
	 * @param paramName
	 *            //表单项显示用的名称
	 * @param paramType
	 *            //参数类型 1 是输入框 2是下拉框
	 * @param paramRegex
	 *            //参数校验规则
	 */
	private void requestGameRecgDetail(String gameId, int repost,
			String paramValue, String paramKey, String selectedName,
			String paramName, String paramType, String paramRegex) {
		// Also records the game id in brandId, which submitOrder later sends. The listener
		// receives repost and the saved lists: repost 0 comes from picking a game, repost 1 from
		// restoreState with the saved form lists.
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getGameRecgDetail");
		setting.setEffect(1);
		setting.putJsonParam("brandId", brandId = gameId);
		setting.putJsonParam("appKey", "android");
		setting.setListener(new ProductRequestListener(this, repost, paramValue,
				paramKey, selectedName, paramName, paramType, paramRegex));
		chargeActivity.getHttpGroupaAsynPool().add(setting);
	}
	
	/**
	 * Persists the current game, labels and form rows so restoreState can rebuild them. Rows go
	 * into six parallel ",,"-joined lists in layoutViews order: "value" holds keys for drop-downs
	 * and encoded text for inputs, "selname" holds form keys, "showvalue" display text, "name" row
	 * titles, "type" 1 or 2, and "regex" the pattern or "null".
	 */
	protected void saveChargeState() {
		PreferenceStore gamePrefs = PreferenceStore.getInstanceWithName(getActivity()
				.getApplication(), PreferenceStore.gamePrefsName);
		gamePrefs.putString("gameskuId", skuId);
		gamePrefs.putString("gameId", gameIdText.getText().toString());
		gamePrefs.putString("GameName", gameNameText.getText().toString());
		gamePrefs.putString("GameMoney", valueText.getText().toString());
		gamePrefs.putString("GameMoney1", priceLabelText.getText().toString());
		// GameMoney1 and GameMoney2 both hold the unit price label; restoreState shows GameMoney1
		// as the price label and GameMoney2 as the page price.
		gamePrefs.putString("GameMoney2", priceLabelText.getText().toString());
		gamePrefs.putString("GameType", typeText.getText().toString().trim());
		gamePrefs.putString("GameNumber", numberText.getText().toString().trim());
		
		String value = "";
		String selname = "";
		String showvalue = "";
		String name = "";
		String type = "";
		String regex = "";
		for (int i = 0; i < layoutViews.size(); i++)
			if (layoutViews.get(i) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay gameAreaLay = (GameAreaSrvSelecterLay) layoutViews.get(i);
				value += gameAreaLay.selectedValue + ",,";
				selname += gameAreaLay.levelKey + ",,";
				showvalue += gameAreaLay.selectedName + ",,";
				name += gameAreaLay.getName() + ",,";
				regex += "null" + ",,";
				type += "2" + ",,";
				// The chosen area is also remembered per game id through
				// GameUtils.saveAccountsByKey.
				if (paramKeys[2].equals(gameAreaLay.levelKey))
					GameUtils.saveAccountsByKey("game_area_srv", gameIdText.getText().toString(), gameAreaLay.selectedValue);
			} else if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
				value += ChargeMobileUtils.encodeMobile(gameEditLay.getValue()) + ",,";
				selname += gameEditLay.inputKey + ",,";
				showvalue += ChargeMobileUtils.encodeMobile(gameEditLay.getValue()) + ",,";
				regex += (TextUtils.isEmpty(gameEditLay.regex) ? "null" + ",," : gameEditLay.regex + ",,");
				name += gameEditLay.getName() + ",,";
				type += "1" + ",,";
			}
		// 将拼装成选择的参数，添加记录下来
		if (!"".equals(value)) {
			// Each list ends with the ",," separator, so two characters are cut. An empty form
			// writes the lists empty, so the previous values do not stay in the prefs.
			gamePrefs.putString("value", value.substring(0, value.length() - 2));
			gamePrefs.putString("selname", selname.substring(0, selname.length() - 2));
			gamePrefs.putString("showvalue", showvalue.substring(0, showvalue.length() - 2));
			gamePrefs.putString("name", name.substring(0, name.length() - 2));
			gamePrefs.putString("type", type.substring(0, type.length() - 2));
			gamePrefs.putString("regex", regex.substring(0, regex.length() - 2));
		} else {
			gamePrefs.putString("value", "");
			gamePrefs.putString("selname", "");
			gamePrefs.putString("showvalue", "");
			gamePrefs.putString("name", "");
			gamePrefs.putString("type", "");
			gamePrefs.putString("regex", "");
		}
		
		// 最近选择的游戏最多保留三个，当前游戏放在最后
		String gameId = gameIdText.getText().toString();
		// The recent-games list keeps at most three ids with the current game last. Any earlier
		// occurrence is removed first. Then, for example, "a,b,c" plus "d" becomes "b,c,d", while
		// "a" plus "d" becomes "a,d". The match compares whole comma-separated ids.
		String wrappedIds = "," + hotGameIds + ",";
		if (wrappedIds.contains("," + gameId + ",")) {
			wrappedIds = wrappedIds.replace(("," + gameId + ","), ",");
			// The commas added for matching are stripped again: with hotGameIds "a,d,b" and gameId
			// "d" the result is "a,b". When the removed id was the only one, "," remains, so the
			// length check yields an empty string.
			hotGameIds = wrappedIds.length() > 1 ? wrappedIds.substring(1, wrappedIds.length() - 1) : "";
		}
		
		if (hotGameIds == null || "".equals(hotGameIds)) {
			hotGameIds = gameId;
		} else {
			String[] split = hotGameIds.split(",");
			if (split.length < 3) {
				hotGameIds = hotGameIds + "," + gameId;
			} else {
				// A full list drops its oldest id: "a,b,c" plus "d" keeps split[1] and split[2] to
				// give "b,c,d".
				hotGameIds = split[1] + "," + split[2] + "," + gameId;
			}
		}
		gamePrefs.putString("hot_game_ids", hotGameIds);
	}
	
	/**
	 * Restores the saved game only when both a skuId and a game id were saved; it fills the labels
	 * at once and, when online, requests the game detail with repost 1 and the saved lists.
	 * Without a saved game the bean controls are disabled and, on a first creation only,
	 * OpenGameListTask is posted after 1000 ms.
	 */
	private void restoreState(Bundle savedInstanceState) {
		PreferenceStore gamePrefs = PreferenceStore.getInstanceWithName(getActivity()
				.getApplication(), PreferenceStore.gamePrefsName);
		hotGameIds = gamePrefs.getString("hot_game_ids", "");
		skuId = gamePrefs.getString("gameskuId", "");
		if (!"".equals(skuId) && !"".equals(gamePrefs.getString("gameId", "").trim())) {
			gameIdText.setText(gamePrefs.getString("gameId", "").trim());
			gameNameText.setText(gamePrefs.getString("GameName", "").trim());
			valueText.setText(gamePrefs.getString("GameMoney", "").trim());
			priceLabelText.setText(gamePrefs.getString("GameMoney1", "").trim());
			chargeActivity.setPrice(pageId, gamePrefs.getString("GameMoney2", "").trim());
			typeText.setText(gamePrefs.getString("GameType", "").trim());
			numberText.setText(gamePrefs.getString("GameNumber", "").trim());
			
			String value = gamePrefs.getString("value", "");
			String selname = gamePrefs.getString("selname", "");
			String showvalue = gamePrefs.getString("showvalue", "");
			String name = gamePrefs.getString("name", "");
			String type = gamePrefs.getString("type", "");
			String regex = gamePrefs.getString("regex", "");
			if (NetUtils.isNetworkAvailable() && !"".equals(skuId) && !"".equals(gamePrefs.getString("gameId", "").trim())) {
				if (LoginUser.hasLogin()) {
					resetPayState();
					phone_charge_virtual_layout.setVisibility(View.VISIBLE);
				}
				requestGameRecgDetail(gameIdText.getText().toString(), 1, value, selname, showvalue, name, type, regex);
			}
		} else {
			charge_bean_layout.setEnabled(false);
			phone_charge_bean_cb.setEnabled(false);
			if (savedInstanceState == null) {
				chargeActivity.post(new OpenGameListTask(this), 1000);
			}
		}
	}
	
	/**
	 * Builds the quantity list "1" to max for the picker. A max below 1 clears the shown quantity
	 * and leaves an empty list. For pageId2 other than 1 the quantity resets to "1"; for 1 the
	 * shown number is kept and its index recovered, so "3" gives secondListIndex 2, and unparsable
	 * text leaves the index unchanged.
	 */
	public void fillCountProducts(long max, int pageId2) {
		countProducts = new ArrayList<GameProduct>();
		
		if (max < 1) {
			numberText.setText("");
		} else {
			for (int i = 1; i <= max; i++) {
				GameProduct gameProduct = new GameProduct();
				gameProduct.brandName = i + "";
				countProducts.add(gameProduct);
			}
			
			if (pageId2 != 1) {
				secondListIndex = 0;
				numberText.setText("1");
			} else {
				try {
					secondListIndex = Integer.parseInt(numberText.getText().toString().trim()) - 1;
				} catch (Exception e) {
				}
			}
		}
	}
	
	// 0 显示表单，其它值隐藏表单
	public void setFormsVisible(int visibility) {
		// View.VISIBLE is 0, so setFormsVisible(0) shows all area and input rows and any other
		// value hides them with GONE.
		if (visibility != View.VISIBLE) {
			for (int i = 0; i < layoutViews.size(); i++) {
				if (layoutViews.get(i) instanceof GameCountEditLay) {
					GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
					gameEditLay.setVisibility(View.GONE);
				} else if (layoutViews.get(i) instanceof GameAreaSrvSelecterLay) {
					GameAreaSrvSelecterLay gameAreaLay = (GameAreaSrvSelecterLay) layoutViews
							.get(i);
					gameAreaLay.setVisibility(View.GONE);
				}
			}
		} else {
			for (int i = 0; i < layoutViews.size(); i++) {
				if (layoutViews.get(i) instanceof GameCountEditLay) {
					GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews.get(i);
					gameEditLay.setVisibility(View.VISIBLE);
				} else if (layoutViews.get(i) instanceof GameAreaSrvSelecterLay) {
					GameAreaSrvSelecterLay gameAreaLay = (GameAreaSrvSelecterLay) layoutViews
							.get(i);
					gameAreaLay.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Clears bean and coupon choices, recomputes orderPrice through collectFormValues, then asks
	 * getGPPayInfo for coupons and beans at that price. Offline, or with no skuId, only the local
	 * reset happens.
	 */
	final void resetPayState() {
		beanAllowed = beanUsed = false;
		extraBeans = 0;
		couponAmount = 0;
		couponUsed = false;
		couponIds = "";
		phone_charge_bean_cb.setChecked(false);
		collectFormValues();
		if (!NetUtils.isNetworkAvailable() || skuId == null || "".equals(skuId))
			return;
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getGPPayInfo");
		setting.putJsonParam("skuId", skuId);
		setting.putJsonParam("appKey", "android");
		setting.putJsonParam("version", "1.10");
		setting.putJsonParam("rechargeFlag", "game");
		setting.putJsonParam("orderPrice", ChargeUtils.formatPrice(String.valueOf(orderPrice)));
		setting.setEffect(1);
		setting.setListener(new GameDetailRequestListener(this));
		chargeActivity.getHttpGroupaAsynPool().add(setting);
	}
	
	/**
	 * Returns the unusable coupon with the smallest quota, the first one on ties, or null when
	 * there are none.
	 */
	final DxqInfos findLowestQuotaCoupon() {
		DxqInfos temp = null;
		if (unusableCoupons != null && unusableCoupons.size() > 0) {
			temp = unusableCoupons.get(0);
			for (DxqInfos couponInfo : unusableCoupons) {
				if (couponInfo.quota < temp.quota)
					temp = couponInfo;
			}
		}
		return temp;
	}
	
	/**
	 * Recomputes every order value from the rows and labels. Keys, names, values and display
	 * values are comma-joined in row order with the trailing comma removed; values escape "%"
	 * before "," so the "%" of "%2C" is not escaped again, and "a,b%" becomes "a%2Cb%25". payMode
	 * lists "5" for beans, the coupon type for a coupon, and "0" when something is still to pay,
	 * so beans plus a remainder give "5,0".
	 */
	public void collectFormValues() {
		payMode = "";
		selectedKeys = "";
		name = "";
		value = "";
		selectedValues = "";
		// 遍历表单布局，拼接各项的键、名称和值
		for (int i = 0; i < layoutViews.size(); i++) {
			if (layoutViews.get(i) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay gameAreaSrvSelecterLay = (GameAreaSrvSelecterLay) layoutViews
						.get(i);
				selectedKeys += gameAreaSrvSelecterLay.levelKey + ",";
				name += gameAreaSrvSelecterLay.getName() + ",";
				value += gameAreaSrvSelecterLay.selectedValue.trim().replace("%", "%25").replace(",", "%2C") + ",";
				selectedValues += gameAreaSrvSelecterLay.selectedName.trim()
						+ ",";
			} else if (layoutViews.get(i) instanceof GameCountEditLay) {
				GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews
						.get(i);
				selectedKeys += gameEditLay.inputKey + ",";
				name += gameEditLay.getName() + ",";
				value += gameEditLay.getValue().trim().replace("%", "%25").replace(",", "%2C") + ",";
				selectedValues += gameEditLay.getValue().trim() + ",";
			}
		}
		
		gameName = gameNameText.getText().toString();
		priceText = valueText.getText().toString(); // 额度
		unitPriceText = priceLabelText.getText().toString();// 金额
		buyNum = numberText.getText().toString().trim();// 数量
		// 直充时 没有数量展示，并前台不可见，默认数量为1
		if (typeText.getText().toString().trim().equals("直充") || "".equals(buyNum.trim())) {
			buyNum = "1";
		}
		if (!"".equals(unitPriceText.trim())) {
			// 订单总价 = 单价 * 数量
			try {
				// The first character (the "¥") is dropped and the decimal point removed: "¥12.50"
				// with quantity 2 gives 1250 * 2 = 2500. On a parse failure only a toast is shown
				// and orderPrice keeps its previous value.
				orderPrice = Integer.parseInt(unitPriceText.substring(1,unitPriceText.length()).replace(".", ""))
						* Integer.parseInt(buyNum);
			} catch (Exception e) {
				ToastUtils.shortToast("系统错误，请重试");
			}
			payAmount = orderPrice; 
		}

		// Beans count only when their row and box are enabled and the box is checked; extraBeans
		// comes from the coupon result handler.
		if (charge_bean_layout.isEnabled()
				&& phone_charge_bean_cb.isEnabled()
				&& phone_charge_bean_cb.isChecked()) {
			payAmount -= extraBeans;
			payMode += "5,";
		}

		if (couponAmount != 0) {
			payAmount -= couponAmount;
			payMode += payCouponType + ",";
		}

		if (selectedKeys != null && !"".equals(selectedKeys))
			selectedKeys = selectedKeys.substring(0, selectedKeys.length() - 1);

		if (name != null && !"".equals(name))
			name = name.substring(0, name.length() - 1);

		if (value != null && !"".equals(value))
			value = value.substring(0, value.length() - 1);

		if (selectedValues != null && !"".equals(selectedValues))
			selectedValues = selectedValues.substring(0,
					selectedValues.length() - 1);
		if(payAmount<0){
			payAmount = 0;
		}
		if (payAmount > 0) {
			payMode += "0,";
		}

		if (payMode.length() > 0)
			payMode = payMode.substring(0, payMode.length() - 1);
		if (!"".equals(unitPriceText.trim())) {
			chargeActivity.setPrice(pageId,
					"¥" + ChargeUtils.formatPrice(String.valueOf(payAmount)));
		}
	}
	
	/**
	 * Builds and sends submitGPOrder from freshly collected values. The pay password goes
	 * encrypted only when beans or a coupon are used, and form values go out only in direct mode
	 * with accountType 1, each under its own key. setAttempts(1) limits the request to one
	 * attempt; the account suffix built here goes to ChargeHttpListener.
	 */
	final void submitOrder() {
		String account = "";
		collectFormValues();
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("submitGPOrder");
		setting.putJsonParam("skuId", skuId);
		if (buyNum == null || "".equals(buyNum))
			buyNum = "1";
		try {
			setting.putJsonParam("buyNum", Integer.parseInt(buyNum));
		} catch (Exception e) {
			ToastUtils.shortToast("系统错误，请重试");
		}
		setting.putJsonParam("payMode", payMode);
		// && binds tighter than ||, so this is (beans checked and enabled) or a coupon is used.
		if (charge_bean_layout.isEnabled()
				&& phone_charge_bean_cb.isEnabled()
				&& phone_charge_bean_cb.isChecked() || couponUsed) {
			String keyPayPass = ChargeUtils.encryptSafely(password);
			if (!TextUtils.isEmpty(keyPayPass)) {
				setting.putJsonParam("payPwd", keyPayPass);
			}
            if (charge_bean_layout.isEnabled()
                    && phone_charge_bean_cb.isEnabled()
                    && phone_charge_bean_cb.isChecked()) {
                setting.putJsonParam("useBean", extraBeans);
            }
			if (couponUsed)
				setting.putJsonParam("couponIds", couponIds);
		}
		if (accountType == 0) {
			setting.putJsonParam("username", ChargeUtils.encryptSafely(gameName));
			account = "&account=" + gameName;
		}
		if (selectedKeys != null && accountType == 1
				&& typeText.getText().toString().trim().equals("直充")) {

			String[] prePostKeys = selectedKeys.split(",");
			// The escaping done in collectFormValues is undone in reverse order, "%2C" first and
			// then "%25".
			String[] prePostValues = value.split(",");
			for (int v = 0; v < prePostValues.length; v++) {
				prePostValues[v] = prePostValues[v].replace("%2C", ",").replace("%25", "%");
			}
			for (int i = 0; i < prePostKeys.length; i++) {
				for (int j = 0; j < paramKeys.length; j++) {
					if (paramKeys[j].equals(prePostKeys[i])) {
						if (paramKeys[2].equals(prePostKeys[i])) {
							// A flattened area value "1-3" is sent as gamearea "1" and gamesrv
							// "3"; a value without "-" goes out whole as gamearea.
							String[] valuearr = prePostValues[i].split("-");
							if (valuearr != null && valuearr.length > 1) {
								setting.putJsonParam(paramKeys[2], valuearr[0]);
								setting.putJsonParam(paramKeys[3], valuearr[1]);
							} else {
								setting.putJsonParam(paramKeys[2],
										prePostValues[i]);
							}
						} else if (paramKeys[0].equals(prePostKeys[i])
								|| paramKeys[1].equals(prePostKeys[i])) {
							// permit and username values are encrypted; the plain username also
							// becomes the account suffix for the response handler.
							setting.putJsonParam(prePostKeys[i],
									ChargeUtils.encryptSafely(prePostValues[i]));
							if (paramKeys[1].equals(prePostKeys[i]))
								account = "&account=" + prePostValues[i];
						} else {
							setting.putJsonParam(prePostKeys[i],
									prePostValues[i]);
						}
					}
				}
			}
		}

		if (hasPayPwd) {
			setting.putJsonParam("pwdActive", 2);
		} else {
			setting.putJsonParam("pwdActive", 1);
		}
		setting.putJsonParam("brandId", brandId);
		// Card type 1 is sent only when the card row is visible and checked; everything else goes
		// as direct type 2.
		if(kamiLayout.getVisibility() == View.VISIBLE && kamiCheck.isChecked()){
			setting.putJsonParam("type", 1);
		}else{
			setting.putJsonParam("type", 2);
		}

		setting.putJsonParam("appKey", "android");
		setting.putJsonParam("totalPrice", orderPrice + "");
		setting.putJsonParam("version", "1.10");
		setting.setAttempts(1);
		setting.setEffect(1);
		setting.setListener(new ChargeHttpListener(this, account));
		// 提交订单
		chargeActivity.getHttpGroupaAsynPool().add(setting);
	}
	
	/**
	 * Resets pay state, shows the virtual-pay block and re-queries the game's recharge info with
	 * pageId 4.
	 */
	public void refreshPayInfo() {
		resetPayState();
		phone_charge_virtual_layout.setVisibility(View.VISIBLE);
		queryQRecgInfo(gameIdText.getText().toString(), 4);
	}
	
	/**
	 * With a pay password already set, the JD password dialog is used instead. Otherwise a fixed
	 * dialog 304 dp wide with wrap-content height (-2) is built, and its confirm button stays
	 * disabled until ButtonEnableWatcher sees input in the password field.
	 */
	private void showSafetyDialog() {
		if (hasPayPwd) {
			showPayPwdDialog(null);
			return;
		}
		safetyDialog = new Dialog(chargeActivity, R.style.lib_phone_secure_dialog);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DPIUtil.dip2px(304f), -2);

		View mSafetyView = LinearLayout.inflate(chargeActivity,
				R.layout.phone_charge_safety_layout, null);
		safetyDialog.setContentView(mSafetyView, lp);
		safetyDialog.setCanceledOnTouchOutside(false);
		safetyDialog.show();
		final EditText safetyEdit = (EditText) mSafetyView.findViewById(R.id.password_value);
		// Kept in a field so that code outside this method can show a wrong-password message in
		// the open dialog.
		passwordWrongMessage = (TextView) mSafetyView.findViewById(R.id.password_wrong_message);
		TextView forgetSafetyButton = (TextView) mSafetyView.findViewById(R.id.forget_password);
		forgetSafetyButton.setText(forgetPwdText);
		forgetSafetyButton.setOnClickListener(new OpenPasswordUrlListener(this));
		
		Button cancelBtn = (Button) mSafetyView.findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(new CancelClick(this));
		final Button confBtn = (Button) mSafetyView.findViewById(com.weltetia.app.pay.R.id.confirm);
		confBtn.setOnClickListener(new PasswordConfirmListener(this, safetyEdit));
		
		safetyDialog.setOnDismissListener(new SoftInputDismissListener(this));
		
		confBtn.setEnabled(false);
		safetyEdit.addTextChangedListener(new ButtonEnableWatcher(
				this, safetyEdit, confBtn));
	}
	
	/**
	 * Any message other than the default prompt is shown in red, so callers can pass an error
	 * text; a null or empty message uses the default. The soft keyboard is requested 500 ms after
	 * the dialog shows.
	 */
	final void showPayPwdDialog(String message) {
		if (TextUtils.isEmpty(message)) {
			message = "您使用了虚拟资产，请进行安全验证";
		}
		payPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(chargeActivity, "请输入支付密码", message, "忘记密码", new PasswordInputListener(this));
		if (!"您使用了虚拟资产，请进行安全验证".equals(message))
			payPwdDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
		payPwdDialog.tipLayout.setOnClickListener(new OpenPasswordUrlListener(this));
		payPwdDialog.setOnDismissListener(new SoftInputDismissListener(this));
		payPwdDialog.show();
		chargeActivity.post(new ShowSoftInputRunnable(this), 500);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		PreferenceStore gamePrefs = PreferenceStore.getInstanceWithName(chargeActivity, PreferenceStore.gamePrefsName);
		
		if (!hidden) {
			if (LoginUser.hasLogin() && phone_charge_virtual_layout != null
					&& phone_charge_virtual_layout.getVisibility() == View.GONE) {
				refreshPayInfo();
			} else if (LoginUser.hasLogin() && phone_charge_virtual_layout != null && phone_charge_virtual_layout.getVisibility() == View.VISIBLE) {
				resetPayState();
			}
			if (chargeActivity != null && chargeActivity.submitButton != null) {
				chargeActivity
						.setPrice(pageId, gamePrefs.getString(
								"lib_phone_charge_pric3", ""));
				chargeActivity.submitButton.setEnabled(gamePrefs.getBoolean(
						"lib_phone_charge_pric3_submit", false));
				submitEnabled = gamePrefs.getBoolean(
						"lib_phone_charge_pric3_submit", false);
			}
		} else {
			if (typeText != null && layoutViews != null && typeText.getText().toString().trim().equals("直充")) {
				for (int j = 0; j < layoutViews.size(); j++) {
					if (layoutViews.get(j) instanceof GameCountEditLay) {
						GameCountEditLay editLay = (GameCountEditLay) layoutViews
								.get(j);
						if (editLay != null) {
							editLay.refreshSuggestions();
						}
					}
				}
			}
			
			gamePrefs.putBoolean("lib_phone_charge_pric3_submit", submitEnabled);
		}
	}
	
	/**
	 * 查询最大充值份数
	 * 
	 * @param skuId2
	 *            商品skuId
	 * @param type
	 *            0：品类切换初始话数据，1：恢复数据
	 */
	final void queryMaxCount(String skuId2, int type) {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getMaxCount");
		setting.putJsonParam("skuId", skuId2);
		setting.putJsonParam("appKey", "android");
		setting.setEffect(1);
		setting.setListener(new MaxCountRequestListener(this, type));
		chargeActivity.getHttpGroupaAsynPool().add(setting);
	}

	@Override
	public void onResume() {
		super.onResume();

		//直充时刷新输入框
		if (typeText != null && layoutViews != null && typeText.getText().toString().trim().equals("直充")) {
			for (int j = 0; j < layoutViews.size(); j++) {
				if (layoutViews.get(j) instanceof GameCountEditLay) {
					GameCountEditLay editLay = (GameCountEditLay) layoutViews
							.get(j);
					if (editLay != null) {
						editLay.refreshSuggestions();
					}
				}
			}
		}

		// 登录以后自动刷新虚拟资产
		if(!loggedIn && LoginUser.hasLogin()){
            loggedIn = true;
            refreshPayInfo();
		}
	}

	/**
	 * Validates and submits when the shared charge button is pressed. In direct mode each input
	 * must be non-blank, fully match its regex (String.matches) when one is set, and be at most 50
	 * characters after trimming; the first failure shows a toast and stops. A logged-out user is
	 * sent to login with RefreshRunnable to run afterwards.
	 */
	public void onChargeClick(){
		// 点击马上充值
		if(focusEdit != null && chargeActivity != null && chargeActivity.submitButton != null){
			focusEdit.requestFocus();
			resetEdits();
			JDMtaUtils.onClickWithPageId(this.chargeActivity.getBaseContext(), "GameCharge_Charge", this.chargeActivity
							.getClass().getName(), buildCouponStateTag()
							+ "_" + skuId, "Charge_HomeMain");
			if ("".equals(gameIdText.getText())) {
				ToastUtils.shortToast("请选择游戏");
			} else {
				if (typeText.getText().toString().trim().equals("直充")) {
					for (int i = 0; i < layoutViews.size(); i++)
						if (layoutViews.get(i) instanceof GameCountEditLay) {
							GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews
									.get(i);
							if ("".equals(gameEditLay.getValue().trim())) {
								ToastUtils.shortToast("请输入正确的"
										+ gameEditLay.getName());
								return;
							}
							if (gameEditLay.regex != null
									&& !"".equals(gameEditLay.regex.trim())
									&& !gameEditLay.getValue().trim()
											.matches(gameEditLay.regex)) {
								ToastUtils.shortToast("请输入正确的"
										+ gameEditLay.getName());
								return;
							}
							if (gameEditLay.getValue().trim().length() > 50) {
								ToastUtils.shortToast("请输入正确的"
										+ gameEditLay.getName());
								return;
							}
						}
				}
				if (!LoginUser.hasLogin()) {
					LoginUser.getInstance().executeLoginRunnable(chargeActivity,new RefreshRunnable(this));
				} else {
					if (typeText.getText().toString().trim().equals("直充")) {
						for (int i = 0; i < layoutViews.size(); i++)
							if (layoutViews.get(i) instanceof GameCountEditLay) {
								GameCountEditLay gameEditLay = (GameCountEditLay) layoutViews
										.get(i);
								GameUtils.saveAccountLog(gameEditLay.inputKey,
										gameEditLay.getValue());
							}
					}
					// State is saved before submitting, and only when online.
					if (NetUtils.isNetworkAvailable()) {
						/* 点击下单保存现场 */
						saveChargeState();
					}
					// 如果使用京豆或优惠券进行支付，则需要密码安全验证
					if (charge_bean_layout.isEnabled()
							&& phone_charge_bean_cb.isEnabled()
							&& phone_charge_bean_cb.isChecked() || couponUsed) {
						showSafetyDialog();
					} else {
						// 无需验证密码，直接提单
						if (NetUtils.isNetworkAvailable()) {
							// Submit is disabled before the request so a second tap cannot place a
							// second order.
							chargeActivity.submitButton.setEnabled(false);
							submitEnabled = false;
							submitOrder();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Puts the coupon and bean rows in their blank, disabled state with unchecked beans.
	 */
	private void resetPayViews() {
		phone_charge_coupon_text.setTextColor(getResources().getColor(
				R.color.lib_game_charge_dark));
		phone_charge_bean_text.setTextColor(getResources().getColor(
				R.color.lib_game_charge_dark));
		phone_charge_coupon_content1.setText("");
		phone_charge_coupon_content1.setVisibility(View.GONE);
		phone_charge_coupon_content2.setText("");
		phone_charge_bean_content.setText("");
		phone_charge_bean_cb.setChecked(false);
		charge_coupon_layout.setEnabled(false);
		charge_bean_layout.setEnabled(false);
	}
	
	/**
	 * Builds the tracking tag from coupon state, in priority order: a selected coupon, usable
	 * coupons, only unusable ones, or none, plus "_on" or "_off" for the bean box, such as
	 * "未使用_on".
	 */
	final String buildCouponStateTag() {
		String tag = "";
		if (!TextUtils.isEmpty(couponIds)) {
			tag += "已选中";
		} else if (couponList != null && couponList.size() > 0) {
			tag += "未使用";
		} else if (unusableCoupons != null && unusableCoupons.size() > 0) {
			tag += "有不可用";
		} else {
			tag += "无";
		}
		return phone_charge_bean_cb.isChecked() ? tag + "_on" : tag + "_off";
	}
}
