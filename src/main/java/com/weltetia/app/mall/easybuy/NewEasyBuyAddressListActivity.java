/*
 * Shows the user's saved addresses in a list, loading them through EasyBuyAddressApi on create and
 * again after a successful add, edit or delete. Every server reply goes through parseAddresses,
 * which also refreshes the address limit, the locate switch and the operation flag from the same
 * JSON. refreshList then posts the parsed list to a runnable that updates the adapter. Adding and
 * editing open EditNewEasyBuyAddressActivity with page types 1 and 2 and the same request codes,
 * which onActivityResult uses to reload. The listener, adapter and task helper classes are each
 * built with this activity as a reference.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.TitleUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public class NewEasyBuyAddressListActivity extends MyActivity {

	ListView mListView;// 地址列表
	LinearLayout listLayout;// 列表
	private Button newAddressButton;// title上新增按钮
	View layoutNoData;// 无数据层
	View createLayout;// 新增布局
	private Button createButton;// 无数据页面的新增按钮
	private boolean isEasyBuy;// 是否是套装跳过来

	/**
	 * Taken from the reply's "Flag" field; onAddressUpdated picks its success or failure toast
	 * from it.
	 */
	boolean operationFlag;
	/**
	 * Zero turns off the limit check in addNewAddress.
	 */
	int addressLimit;// 地址上限
	/**
	 * Read from the last reply and passed to the new-address screen as "show_location".
	 */
	protected boolean isOpenLocate;
	/**
	 * Starts hidden in onCreate; ShowTitleTask, posted by showTitleBar, makes it visible.
	 */
	FillOrderBlankPage titleBar;

	boolean addressEdited;// 地址是否编辑过

	/**
	 * deleteAddress hands this to the API, and it is built with this activity.
	 */
	DeleteAddressCallback deleteListener = new ListAddressDeleteForwarder(this);// 删除地址监听器
	EasyBuyAddressApi addressManager;

	MySimpleAdapter adapter;
	/**
	 * Backing data of the adapter; addNewAddress compares its size with addressLimit.
	 */
	ArrayList<NewEasyBuyAddress> listData = new ArrayList<NewEasyBuyAddress>();

	final void updateAddress(NewEasyBuyAddress address) {
		addressManager.updateAddress(address, new AddressUpdateListener(this));
	}

	/**
	 * A null response gives a null list, which refreshList ignores.
	 */
	final void showAddresses(HttpGroup.HttpResponse response) {
		refreshList(parseAddresses(response));
	}

	// the argument is ignored, the button is always made clickable again
	final void restoreNewButton(boolean unused) {
		setNewButtonClickable(true);
	}

	/**
	 * A null address does nothing. Otherwise this opens the edit screen as page type 2 with the
	 * address and its area explanation, under request code 2 so that onActivityResult reloads the
	 * list.
	 */
	final void editAddress(NewEasyBuyAddress address) {
		if (address != null) {
			UserAddressParameter parameter = new UserAddressParameter();
			JDMtaUtils.onClick(this, "Address_EditAddress", NewEasyBuyAddressListActivity.class.getName());
			Intent intent = new Intent(this, EditNewEasyBuyAddressActivity.class);
			intent.putExtra("PageType", 2);
			intent.putExtra("UserAddress", address);
			parameter.setAreaExplain(SettlementUtils.buildAreaExplain(address.getAreaExplainMsg(), address.getAreaExplainUrl()));
			intent.putExtra("userAddressParameter", parameter);
			startActivityForResultNoException(intent, 2);
		}
	}

	/**
	 * With a non-empty list, the toast reports success only if the reply's Flag was true, and the
	 * list is refreshed either way. With a null or empty list, a failure toast is shown and the
	 * displayed list is kept.
	 */
	final void onAddressUpdated(HttpGroup.HttpResponse response) {
		ArrayList<NewEasyBuyAddress> addressList = parseAddresses(response);
		if (addressList != null && addressList.size() != 0) {
			if (operationFlag) {
				ToastUtils.shortToast(getString(R.string.fill_order_operation_sucess));
			} else {
				ToastUtils.shortToast(getString(R.string.fill_order_operation_fail));
			}
			refreshList(addressList);
		} else {
			ToastUtils.shortToast(getString(R.string.fill_order_operation_fail));
		}
	}

	// the argument is ignored, the flag is always set
	final boolean setAddressEdited(boolean unused) {
		addressEdited = true;
		return true;
	}

	final void addNewAddress() {
		// For example, with a limit of 5 and 5 addresses listed, the toast shows 5, the button is
		// made unclickable, and NewButtonEnableTask is posted with a 2000 delay. A limit of 0
		// never blocks.
		if (addressLimit != 0 && listData.size() >= addressLimit) {
			ToastUtils.longToast(String.format(getString(R.string.new_easy_buy_address_limit_message),
					Integer.valueOf(addressLimit)));
			setNewButtonClickable(false);
			post(new NewButtonEnableTask(this), 2000);
		} else {
			JDMtaUtils.onClick(getBaseContext(), "Address_New", getClass().getName());
			Intent intent = new Intent(this, EditNewEasyBuyAddressActivity.class);
			intent.putExtra("PageType", 1);
			intent.putExtra("show_location", isOpenLocate);
			startActivityForResultNoException(intent, 1);
		}
	}

	/**
	 * The outcome arrives through deleteListener, which is built on this activity.
	 */
	final void deleteAddress(NewEasyBuyAddress address) {
		addressManager.deleteAddress(address, deleteListener);
	}

	final void showTitleBar() {
		post(new ShowTitleTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Log.D) {
			Log.d("NewEasyBuyAddressListActivity", " onCreate -->> ");
		}
		isEasyBuy = getIntent().getBooleanExtra("isEasyBuy", false);
		addressManager = new EasyBuyAddressApi(getHttpGroupaAsynPool());
		setContentView(R.layout.new_easy_buy_address_list);
		titleBar = new FillOrderBlankPage(this);
		titleBar.setOnClickListener(new ListHideClickListener(this));
		// The blank page is placed under the title bar, then hidden until showTitleBar runs.
		titleBar.showBelow(R.id.new_easy_buy_address_list_title);
		titleBar.setVisibility(View.GONE);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		// Arriving from an easy-buy flow selects the second title string.
		int resId = isEasyBuy ? R.string.new_easy_buy_address_title2 : R.string.new_easy_buy_address_title;
		TitleUtil.setTitleFromIntent(titleText, getIntent(), getString(resId));
		setTitleBack((ImageView)findViewById(R.id.title_back));
		mListView = (ListView) findViewById(R.id.listview_new_easy_buy_address_list);
		newAddressButton = (Button) findViewById(R.id.button_new_easy_buy_address_new);
		createButton = (Button) findViewById(R.id.button_new_easy_buy_address_create);
		// One listener instance serves both the title's new button and the create button on the
		// empty page.
		ListRefreshClickListener l = new ListRefreshClickListener(this);
		newAddressButton.setOnClickListener(l);
		createButton.setOnClickListener(l);
		layoutNoData = findViewById(R.id.layout_new_easy_buy_address_no_data);
		createLayout = findViewById(R.id.layout_new_easy_buy_address_create);
		listLayout = (LinearLayout) findViewById(R.id.listview_new_easy_buy_address_list_layout);
		if (Log.D) {
			Log.d("NewEasyBuyAddressListActivity", " setAdapter -->> ");
		}
		// The four keys bind in order to the name, phone, address and payment text views.
		adapter = new AddressListAdapter(this, this, listData, R.layout.new_easy_buy_address_list_item, new String[] {
				"name", "mobile", "showFullAddress", "paymentName" }, new int[] {
				R.id.textview_new_easy_buy_address_list_item_name,
				R.id.textview_new_easy_buy_address_list_item_phone, R.id.textview_new_easy_buy_address_list_item_address, R.id.textview_new_easy_buy_address_list_item_payment });
		mListView.setAdapter(adapter);
		// The first load comes after the adapter is set, so refreshList's adapter check passes for
		// the reply.
		loadAddresses();
	}
	
	final void setNewButtonClickable(boolean clickable) {
		// Guards against a call before onCreate has found the button.
		if (newAddressButton != null) {
			newAddressButton.setClickable(clickable);
		}
	}

	/**
	 * Nothing happens for a null list or before the adapter exists; otherwise the update is posted
	 * as a runnable rather than applied here.
	 */
	final void refreshList(ArrayList<NewEasyBuyAddress> addressList) {
		if (addressList != null && adapter != null) {
			post(new UpdateAddressListRunnable(this, addressList));
		}
	}

	final void loadAddresses() {
		addressManager.fetchAddress(new AddressListHttpListener(this));
	}
	
	/**
	 * Returns null only for a null response. Whenever the reply has a JSON object, it overwrites
	 * addressLimit, isOpenLocate and operationFlag as a side effect. A missing object leaves the
	 * array null before toList.
	 */
	final ArrayList<NewEasyBuyAddress> parseAddresses(HttpGroup.HttpResponse response) {
		ArrayList<NewEasyBuyAddress> addressList = null;
		JSONArrayPoxy array = null;
		if (response != null) {
			JSONObjectProxy listJson = response.getJSONObject();
			if (listJson != null) {
				addressLimit = listJson.optInt("addressLimit");
				isOpenLocate = listJson.optBoolean("isOpenLocate");
				array=listJson.getJSONArrayOrNull("addressList") ;
				operationFlag = listJson.optBoolean("Flag");
			}
			addressList = NewEasyBuyAddress.toList(array);
		}
		return addressList;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reloads. Codes 1 and 2 match addNewAddress and editAddress, and both
		// refresh the list the same way.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 2:{// edit address
				 loadAddresses();
					break;
				}
				case 1:{// new address
					loadAddresses();
					break;
				}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The list reloads only when the call succeeded and the reply's result is TRUE. A null result,
	 * false, or a failed call shows the delete-failed toast. A null info shows nothing.
	 */
	public final void onAddressDeleted(boolean result, EasyBuyDeleteAddress info) {
		if (info != null) {
			if (result) {
				Boolean deleteResult = info.getResult();
				if (deleteResult != null && deleteResult.booleanValue()) {
					loadAddresses();
				} else {
					ToastUtils.shortToast(R.string.edit_order_address_message_delete_failed);
				}
			} else {
				ToastUtils.shortToast(R.string.edit_order_address_message_delete_failed);
			}
		}

    }

}
